// Stand-in for the IronSource mediation SDK, which no registry serves: only what Methods calls.
package com.ironsource.mediationsdk.logger;

/**
 * These fields have no getters, unlike IronSource's error class.
 */
public class IronSourceError {
    private final int errorCode;
    private final String errorMessage;

    public IronSourceError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}

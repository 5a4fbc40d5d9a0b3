// Stand-in for the IronSource mediation SDK, which no registry serves: only what Methods calls.
package com.ironsource.mediationsdk;

public enum ISBannerSize {
    SMART
}

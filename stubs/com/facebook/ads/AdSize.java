// Stand-in for the Facebook Audience Network SDK, which no registry serves: only what Methods calls.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}

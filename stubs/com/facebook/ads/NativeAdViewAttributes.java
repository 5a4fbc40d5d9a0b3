// Stand-in for the Facebook Audience Network SDK, which no registry serves: only what Methods calls.
package com.facebook.ads;

import android.content.Context;

/**
 * How NativeAdView.render draws an ad. The stand-in's rendering is a plain view, so only the background
 * colour is kept; the text and button colours have nothing to colour.
 */
public class NativeAdViewAttributes {
    int backgroundColor;

    public NativeAdViewAttributes(Context context) {
    }

    public NativeAdViewAttributes setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public NativeAdViewAttributes setTitleTextColor(int color) {
        return this;
    }

    public NativeAdViewAttributes setDescriptionTextColor(int color) {
        return this;
    }

    public NativeAdViewAttributes setButtonBorderColor(int color) {
        return this;
    }

    public NativeAdViewAttributes setButtonTextColor(int color) {
        return this;
    }

    public NativeAdViewAttributes setButtonColor(int color) {
        return this;
    }
}

// Stand-in for the Facebook Audience Network SDK, which no registry serves: only what Methods calls.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A full-screen ad. A load always fills: on the main thread the ad becomes loaded and its listener
 * hears onAdLoaded. show() reports it displayed and then dismissed, after which it is no longer loaded.
 */
public class InterstitialAd implements Ad {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;
    private boolean loaded;
    private boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
    }

    public LoadConfigBuilder<InterstitialAdListener> buildLoadAdConfig() {
        return new LoadConfigBuilder<>();
    }

    public void loadAd(LoadAdConfig<InterstitialAdListener> config) {
        listener = config.listener;
        loadAd();
    }

    /** Loads again with the listener of the last configured load. */
    public void loadAd() {
        handler.post(() -> {
            if (!destroyed) {
                loaded = true;
                listener.onAdLoaded(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        return destroyed;
    }

    public void show() {
        loaded = false;
        listener.onInterstitialDisplayed(this);
        handler.post(() -> listener.onInterstitialDismissed(this));
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
    }
}

// Stand-in for the Facebook Audience Network SDK, which no registry serves: only what Methods calls.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A full-screen ad. A load always fills: on the main thread the ad becomes loaded and its listener
 * hears onAdLoaded. show() reports it displayed and then dismissed, after which it is no longer loaded.
 * A loaded ad that waits longer than an hour expires and reports itself invalidated.
 */
public class InterstitialAd implements Ad {
    private static final long EXPIRY_MILLIS = 60 * 60 * 1000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;
    private boolean loaded;
    private boolean destroyed;
    private long loadedAt;

    /**
     * The placement ID is ignored here; Audience Network requests ads for that placement.
     */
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
                loadedAt = SystemClock.elapsedRealtime();
                listener.onAdLoaded(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        return destroyed || (loaded && SystemClock.elapsedRealtime() - loadedAt > EXPIRY_MILLIS);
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

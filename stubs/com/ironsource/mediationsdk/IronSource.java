// Stand-in for the IronSource mediation SDK, which no registry serves: only what Methods calls.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

/**
 * One interstitial and any banners, as a network that always fills serves them: a load reports back on
 * the main thread, and a shown interstitial reports opened, shown and then closed, after which it is no
 * longer ready.
 */
public class IronSource {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static InterstitialListener interstitialListener;
    private static boolean interstitialReady;

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    /**
     * Never reports onInterstitialAdLoadFailed, which IronSource calls when a load finds no ad.
     */
    public static void loadInterstitial() {
        handler.post(() -> {
            interstitialReady = true;
            if (interstitialListener != null) {
                interstitialListener.onInterstitialAdReady();
            }
        });
    }

    public static void showInterstitial() {
        InterstitialListener listener = interstitialListener;
        if (!interstitialReady) {
            listener.onInterstitialAdShowFailed(new IronSourceError(509, "No ads to show"));
            return;
        }
        interstitialReady = false;
        listener.onInterstitialAdOpened();
        listener.onInterstitialAdShowSucceeded();
        handler.post(listener::onInterstitialAdClosed);
    }

    /**
     * The size is ignored here; IronSource sizes the banner by it.
     */
    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        handler.post(() -> {
            if (!banner.destroyed && banner.listener != null) {
                banner.listener.onBannerAdLoaded();
            }
        });
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        banner.destroyed = true;
    }
}

// Stand-in for the Facebook Audience Network SDK, which no registry serves: only what Methods calls.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** A native ad, drawn by NativeAdView.render. A load always fills and reports on the main thread. */
public class NativeAd implements Ad {
    private boolean loaded;

    public NativeAd(Context context, String placementId) {
    }

    public LoadConfigBuilder<NativeAdListener> buildLoadAdConfig() {
        return new LoadConfigBuilder<>();
    }

    /**
     * Only onAdLoaded is called; Audience Network also reports onMediaDownloaded.
     */
    public void loadAd(LoadAdConfig<NativeAdListener> config) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            config.listener.onAdLoaded(this);
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }
}

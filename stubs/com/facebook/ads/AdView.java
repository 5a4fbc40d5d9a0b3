// Stand-in for the Facebook Audience Network SDK, which no registry serves: only what Methods calls.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

/**
 * A banner: a view that the app adds to its layout. A load always fills and reports onAdLoaded on the
 * main thread.
 */
public class AdView extends RelativeLayout implements Ad {
    private boolean destroyed;

    /**
     * The placement ID and size are ignored here; Audience Network uses both for the request.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public LoadConfigBuilder<AdListener> buildLoadAdConfig() {
        return new LoadConfigBuilder<>();
    }

    public void loadAd(LoadAdConfig<AdListener> config) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed) {
                config.listener.onAdLoaded(this);
            }
        });
    }

    /** Releases the banner: a load still pending no longer reports. */
    public void destroy() {
        destroyed = true;
    }
}

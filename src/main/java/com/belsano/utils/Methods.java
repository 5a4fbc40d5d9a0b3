/*
 * Provides app-wide helpers: a blocking HTTP fetch of JSON text, network and screen queries,
 * window styling, a compact number formatter, a Base64 multipart API request builder, and the
 * placement of Audience Network and IronSource banner, interstitial and native ads. Flags in
 * Constant choose which ad network runs. Interstitial requests pass through showInter or
 * showInterdetails, which either show an ad or call the InterAdListener at once so the caller's
 * action can go ahead. The interstitial and the three native ads live in static fields shared by
 * every instance, while banner views and the overlay layout belong to one instance. The top,
 * middle and bottom home slots first try a remote house banner image through Picasso and fall back
 * to a native ad when the image fails or is turned off.
 */
package com.belsano.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belsano.interfaces.InterAdListener;
import com.belsano.twicewallpaperhd.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class Methods {
    // FACEBOOK ADS VARIABLES
    private AdView adView;
    /**
     * Static, so one interstitial is shared by every Methods instance: loadfbinter replaces it,
     * showfbinter reads it, and showmyads treats any non-null value as a pending ad, loaded or
     * not.
     */
    private static InterstitialAd interstitialAds;
    /**
     * Static like the middle and bottom ads, so a later load from any instance replaces it, and
     * the onAdLoaded identity check then ignores callbacks that belong to the replaced ad.
     */
    private static NativeAd mNativeAdtop;
    private View mAdViewtop;
    static private NativeAd mNativeAdmiddle;
    private View mAdViewmiddle;
    static private NativeAd mNativeAdbottom;
    private View mAdViewbottom;
    private AdListener adListenerdetails;
    private Context context;
    private NativeAdListener nativadlistenertop;
    private NativeAdListener nativadlistenermiddle;
    private NativeAdListener nativadlistenerbottom;
    private InterstitialAdListener myinterAdListener;
    // IRON SOURCE ADS VARIABLES
    IronSourceBannerLayout banner, bannerdetails;
    /**
     * Overlay layout handed in by showInterdetails; showmyads shows it while an interstitial may
     * follow, and gonemyads hides it on show, failure or fallback.
     */
    RelativeLayout myads;
    /**
     * Receives onClick(pos, type) when the caller's action should go ahead, either at once or
     * after an IronSource interstitial closes or fails to show.
     */
    private InterAdListener interAdListener;
    private String bannerPlacementId= "YOUR_FB_BANNER_PLACEMENT_ID"; // BANNER AD UNIT FACEBOOK
    private String bannerDetailsPlacementId= "YOUR_FB_BANNER_DETAILS_PLACEMENT_ID"; // BANNER  DETAILS AD UNIT FACEBOOK
    private String interstitialPlacementId= "YOUR_FB_INTERSTITIAL_PLACEMENT_ID"; // INTERSTITIAL  AD UNIT FACEBOOK
    private String nativeTopPlacementId= "YOUR_FB_NATIVE_TOP_PLACEMENT_ID"; // NATIVE ADS TOP ONE  FACEBOOK
    private String nativeMiddlePlacementId= "YOUR_FB_NATIVE_MIDDLE_PLACEMENT_ID"; //NATIVE ADS MIDDLE TWO FACEBOOK
    private String nativeBottomPlacementId= "YOUR_FB_NATIVE_BOTTOM_PLACEMENT_ID"; //NATIVE ADS BOTTOM TWO FACEBOOK

    // METHOD USED FOR AD INIALISIE  WITH CONTEXT
    public Methods(Context context) {
        // Keeps the context for system services, ad SDK constructors and the package name;
        // interAdListener stays null here, so the interstitial methods, which call it directly,
        // need the two-argument constructor.
        this.context = context;
    }
    // METHOD USED FOR AD INIALISIE  WITH CONTEXT AND INTERSTITALINTERFACE
    public Methods(Context context, final InterAdListener adListener) {
        this.context = context;
        this.interAdListener = adListener;
    }

    // THIS METHOD USE FOR FETCH DATA FROM API URL, RETURNS NULL IF NOT HTTP 200 OR ON ERROR
    public static String getJSONString(String url) {
        // Null is what the caller gets both for a response other than 200 and for any exception
        // caught below, so the two cases cannot be told apart.
        String result = null;
        HttpURLConnection urlConnection = null;
        try {
            // The request runs on the calling thread and blocks; on Android's main thread the
            // platform throws NetworkOnMainThreadException, which the catch below turns into a
            // null result.
            urlConnection = (HttpURLConnection) new URL(url).openConnection();
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream in = urlConnection.getInputStream();
                // 1024 is only the starting capacity; the buffer grows as bytes are copied one at
                // a time until read returns -1 at end of stream.
                ByteArrayOutputStream os = new ByteArrayOutputStream(1024);
                while (true) {
                    int i = in.read();
                    if (i == -1) {
                        break;
                    }
                    os.write(i);
                }
                // The bytes are decoded with the platform default charset, which on Android is
                // UTF-8.
                result = new String(os.toByteArray());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on success, on a non-200 response and after an exception alike, so the
            // connection is always released.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return result;
    }

    // THIS METHOD USE FOR CHECK NETWORK IS AVAILABLE OR NOT
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // False both when there is no active network and when one exists but is not connected yet.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    // THIS METHOD USE FOR SET STATUS BAR COLOR
    public void setStatusColor(Window window) {
        // CHECK IF API IS GREATER THAN LOLLIPOP  SHOW STATUS COLOR
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // SET STATUS BAR COLOR
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // With LAYOUT_FULLSCREEN set above, content is drawn under the status bar and the
            // transparent colour lets it show through; below Lollipop the window is left
            // unchanged.
            window.setStatusBarColor(Color.TRANSPARENT);

        }
    }

    // THIS METHOD USE FOR GET SCREEN HEIGHT
    public int getScreenHeight() {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        return display.getHeight();

    }

    // THIS METHOD USE FOR GET SCREEN WIDTH
    public int getScreenWidth() {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        return display.getWidth();
    }


    // THIS METHOD USE FOR SUPPORT LANGUAGE
    public void forceRTLIfSupported(Window window)
    {
        // The isRTL string resource must read exactly "true"; any other value, or an API level
        // below 17, leaves the layout direction as it is.
        if (context.getResources().getString(R.string.isRTL).equals("true"))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) window.getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
    }

    //THIS METHOD USE FOR LOG A FACEBOOK APP EVENT
    public static void fbAppEvent(Context context, String eventName) {
        try {
            // Any exception from creating the logger or logging the event is caught and printed,
            // so it does not reach the caller.
            AppEventsLogger logger = AppEventsLogger.newLogger(context);
            logger.logEvent(eventName);
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /*
     * ADS CODE
     */

    void showmyads() {
        // Shows the overlay only when an interstitial could follow: an Audience Network
        // interstitial object exists, loaded or not, or IronSource reports one ready.
        if (myads != null) {
            if (interstitialAds != null||IronSource.isInterstitialReady()) {
                myads.setVisibility(View.VISIBLE);
            }
        }
    }

    public void showInterdetails(final int pos, final String type, RelativeLayout myads) {

        // Stored for gonemyads and the ad listeners, which hide it later; each call replaces the
        // overlay held from an earlier call.
        this.myads = myads;

        // Unlike showInter, no click counter is consulted: every call with a network tries an
        // interstitial, Audience Network first when both flags are on. Without a network the
        // action proceeds at once.
        if (isNetworkAvailable()) {
            if (Constant.fbinterstital_isenable) {
                showmyads();
                showfbinter(pos, type);
            } else if (Constant.ironsrcinter_isenable) {
                showmyads();
                showironsrc(pos, type);
            } else {
                interAdListener.onClick(pos, type);
            }
        } else {
            interAdListener.onClick(pos, type);
        }
    }

    public void showInter(final int pos, final String type) {
        // The counter lives in Constant, so it is shared across screens, and it grows on every
        // call, even when there is no network.
        Constant.adCount++;

        // Example: with fbinterstital_countclick 3, calls 3, 6 and 9 try an ad and the rest go
        // straight to onClick. The same count also spaces IronSource ads, and a count of 0 would
        // make the modulo throw ArithmeticException.
        if (Constant.adCount % Constant.fbinterstital_countclick == 0 && isNetworkAvailable()) {
            if (Constant.fbinterstital_isenable) {
                showfbinter(pos, type);
            } else if (Constant.ironsrcinter_isenable) {
                showironsrc(pos, type);
            } else {
                interAdListener.onClick(pos, type);
            }

        } else {
            interAdListener.onClick(pos, type);
        }
    }

    /**
     * Calls onClick in every branch without waiting for the ad, so the caller's next step is never
     * held back by the Audience Network interstitial.
     */
    void showfbinter(final int pos, final String type) {
        // check if interstitial is available
        if (interstitialAds != null && interstitialAds.isAdLoaded()) {
            // An ad that reports itself invalidated is not shown; the caller proceeds at once and a
            // fresh ad is loaded for a later call.
            if (interstitialAds.isAdInvalidated()) {
                interAdListener.onClick(pos, type);
                gonemyads();
                loadfbinter();
            } else {

                // onClick runs before show(), so the caller's next screen opens and the
                // interstitial appears over it.
                interAdListener.onClick(pos, type);
                interstitialAds.show();
                gonemyads();
            }
        } else {
            // A missing or still-loading ad lets the action proceed and starts a new load, which
            // replaces the shared interstitial even if an earlier load was in progress.
            interAdListener.onClick(pos, type);
            gonemyads();
            loadfbinter();
        }
    }

    void showironsrc(final int pos, final String type) {
        // check if interstitial is available
        if (IronSource.isInterstitialReady()) {
            // The global IronSource listener is set just before showing, so onClick for this pos
            // and type is deferred until the ad closes or fails to show; each call replaces the
            // previous listener.
            IronSource.setInterstitialListener(new InterstitialListener() {
                @Override
                public void onInterstitialAdReady() {

                }

                @Override
                public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                    // A load failure only hides the overlay; onClick is not called from here.
                    gonemyads();
                }

                @Override
                public void onInterstitialAdOpened() {

                }

                @Override
                public void onInterstitialAdClosed() {
                    gonemyads();
                    interAdListener.onClick(pos, type);
                    // Loads the next interstitial after the close, so a later call can find one
                    // ready.
                    IronSource.loadInterstitial();
                }

                @Override
                public void onInterstitialAdShowSucceeded() {

                }

                @Override
                public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                    gonemyads();
                    interAdListener.onClick(pos, type);
                }

                @Override
                public void onInterstitialAdClicked() {

                }
            });
            IronSource.showInterstitial();
        } else {
            // Not ready: the action proceeds at once and a load starts for next time; the overlay
            // is not hidden on this path.
            interAdListener.onClick(pos, type);
            IronSource.loadInterstitial();
        }
    }

    public void loadinter() {

        // Preloads with the same priority as the show paths: Audience Network when its flag is on,
        // else IronSource, else nothing.
        if (Constant.fbinterstital_isenable) {
            loadfbinter();
        } else if (Constant.ironsrcinter_isenable) {
            IronSource.loadInterstitial();
        }
    }

    void gonemyads() {
        if (myads != null) {
            myads.setVisibility(View.GONE);
        }
    }

    void loadfbinter() {

        // Each call builds a new interstitial in the static field, so the most recent load is the
        // one showfbinter checks.
        interstitialAds = new InterstitialAd(context, interstitialPlacementId);
        myinterAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

                Log.e("FBAudienceNetwork", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                Log.e("FBAudienceNetwork", "Interstitial ad dismissed hahaha.");
                // Reloads whatever object the shared field holds at dismissal, so a later
                // showfbinter finds it loaded once this request finishes.
                interstitialAds.loadAd();


            }

            @Override
            public void onError(Ad ad, AdError adError) {

                Log.e("FBAudienceNetwork", "Interstitial ad failed to load: " + adError.getErrorMessage());
                // A failed load hides the overlay so it does not stay on screen with no ad coming.
                if (myads != null) {myads.setVisibility(View.GONE);}
            }

            @Override
            public void onAdLoaded(Ad ad) {

                Log.d("FBAudienceNetwork", "Interstitial ad is loaded and ready to be displayed!");

            }

            @Override
            public void onAdClicked(Ad ad) {

                Log.d("FBAudienceNetwork", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {

                Log.d("FBAudienceNetwork", "Interstitial ad impression logged!");
            }
        };

        // initiate a request to load an ad
        interstitialAds.loadAd(interstitialAds.buildLoadAdConfig().withAdListener(myinterAdListener).build());


    }

    public void destroyfbinter() {

        if (interstitialAds != null) {
            // Destroys the shared interstitial, which affects every instance, and this instance's
            // Facebook and IronSource banners.
            interstitialAds.destroy();
        }
        // adView holds only the most recent banner made by showbannerfb or showfbBannerAddetails,
        // so that is the one destroyed.
        if (adView != null) {
            adView.destroy();
        }
        // banner is the last IronSource banner made by showironsrcbanner on this instance.
        if (banner != null) {
            IronSource.destroyBanner(banner);
        }
    }

    /*
     *  MYADS ADS CODE
     * */
    
    public static void Showbannerhome(LinearLayout linearLayout_contentmyads,LinearLayout linearLayout_infomyads) {


        // Only turns the content layout visible; when the flag is off its visibility is left as it
        // was, while the info layout is set either way.
        if(Constant.show_banner_myadsbottom) {
            linearLayout_contentmyads.setVisibility(View.VISIBLE);
        }
        if(Constant.show_info_banner_myadsbottom){
            linearLayout_infomyads.setVisibility(View.VISIBLE);
        }else {
            linearLayout_infomyads.setVisibility(View.GONE);
        }
    }



    /*
     *  FACEBOOOK AND IRONSRC  ADS CODE
     * */
    
    public void showBannerAd(LinearLayout adContainer) {

        // Audience Network wins when both flags are set; with neither flag, the container stays
        // empty.
        if (Constant.fbbanner_isenable) {

            showbannerfb(adContainer);
        } else if (Constant.ironsrcbanner_isenable) {
            showironsrcbanner(adContainer);
        }
    }

    /**
     * Checks only the Audience Network banner flag; IronSource is never tried here.
     */
    public void showBannerAdIn(LinearLayout adContainer) {

        if (Constant.fbbanner_isenable) {
            showbannerfb(adContainer);
        }
    }

    /**
     * Each call creates a new 50dp banner, adds it to the container before it loads and replaces
     * adView, so repeated calls add more banners and only the last is reachable for
     * destroyfbinter.
     */
    void showbannerfb(LinearLayout adContainer) {
        // Create the banner ad view
        adView = new AdView(context, bannerPlacementId, AdSize.BANNER_HEIGHT_50);

        // add the ad view to your activity layout
        adContainer.addView(adView);
        // The listener only logs, so a failed load leaves the empty banner view in the container.
        final AdListener listener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

                Log.e("fbtag", "onError" + adError.getErrorMessage());

            }

            @Override
            public void onAdLoaded(Ad ad) {

                Log.e("fbtag", "onAdLoaded");
            }

            @Override
            public void onAdClicked(Ad ad) {

                Log.e("fbtag", "onAdClicked");

            }

            @Override
            public void onLoggingImpression(Ad ad) {

                Log.e("fbtag", "onLoggingImpression");

            }
        };

        // Request an ad
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(listener).build());
    }

    /**
     * The context cast requires an Activity; any other context throws ClassCastException here.
     */
    void showironsrcbanner(LinearLayout adContainer) {
        // Create the banner ad view
        banner = IronSource.createBanner((Activity) context, ISBannerSize.SMART);

        // The banner is added before loading, and every listener callback is empty, so load
        // success or failure does not change the layout.
        adContainer.addView(banner);
        banner.setBannerListener(new BannerListener() {
            @Override
            public void onBannerAdLoaded() {

            }

            @Override
            public void onBannerAdLoadFailed(IronSourceError ironSourceError) {

            }

            @Override
            public void onBannerAdClicked() {

            }

            @Override
            public void onBannerAdScreenPresented() {

            }

            @Override
            public void onBannerAdScreenDismissed() {

            }

            @Override
            public void onBannerAdLeftApplication() {

            }
        });

        // Request an ad
        IronSource.loadBanner(banner);
    }

    public void showBannerAddetails(LinearLayout adContainer,BottomSheetBehavior bottomSheetBehavior,int PeekHeight) {

        // Only Audience Network serves this slot; no IronSource fallback exists for the detail
        // banner.
        if (Constant.fbbannerdetails_isenable) {

            showfbBannerAddetails(adContainer,bottomSheetBehavior,PeekHeight);
        }
    }

    /**
     * Uses the detail placement but shares adView with showbannerfb, so whichever ran last is what
     * destroyfbinter destroys.
     */
    void showfbBannerAddetails(LinearLayout adContainer, final BottomSheetBehavior bottomSheetBehavior, final int PeekHeight) {
        // Create the banner ad view
        adView = new AdView(context, bannerDetailsPlacementId, AdSize.BANNER_HEIGHT_50);

        // add the ad view to your activity layout
        adContainer.addView(adView);
        adListenerdetails = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

                Log.e("fbtag", "showBannerAddetails onError" + adError.getErrorMessage());

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The peek height is applied only once an ad loads, so when loading fails the
                // bottom sheet keeps its previous peek; BottomSheetBehavior reads the value in
                // pixels.
                bottomSheetBehavior.setPeekHeight(PeekHeight);
            }

            @Override
            public void onAdClicked(Ad ad) {



            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        // Request an ad
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListenerdetails).build());
    }

    public void showSnackBar(View view, String name) {

        // Short duration; the snackbar's default background is replaced by the gradient drawable
        // resource.
        Snackbar snack = Snackbar.make(view, name, Snackbar.LENGTH_SHORT);
        snack.getView().setBackgroundResource(R.drawable.bg_gradient_toolbar);
        snack.show();

    }
    
    public String format(Number number) {
        char[] suffixes = {' ', 'k', 'M', 'B', 'T', 'P', 'E'};
        // Fractions are dropped first: 1234.9 becomes 1234 and prints as "1.2k".
        long value = number.longValue();
        double num = value;
        // For 0, log10 gives negative infinity and for negatives NaN; the casts give
        // Integer.MIN_VALUE and 0, both fail the test, so 0 prints as "0" and -5000 as "-5,000".
        int e = (int) Math.floor(Math.log10(num));
        // Values under 1000 skip this branch, so 999 prints as "999". The largest long is about
        // 9.2e18, giving e 18, index 6 and suffix 'E', so the suffix array is never overrun.
        if (e >= 3 && e < 3 * suffixes.length) {
            int index = e / 3;
            // Scales by the power of 1000 that e falls in: 1500 gives e 3, index 1, 1.5 and
            // "1.5k"; 2500000 gives e 6, index 2, "2.5M". A value that rounds to 1000.0 takes the
            // next unit, so 999999 prints as "1.0M".
            if (num / Math.pow(10, index * 3) >= 999.95) index++;
            // DecimalFormat rounds half-even by default: 1250 gives exactly 1.25, which prints as
            // "1.2k".
            return new DecimalFormat("#0.0").format(num / Math.pow(10, index * 3)) + suffixes[index];
        } else
            return new DecimalFormat("#,##0").format(value);
    }

    /*
     * FACEBOOKS NATIVE ADS
     * */

    public void createAndLoadNativeAdtop(Context context, final ViewGroup mNativeAdContainer,LinearLayout applovinnative) {
        // Nothing is loaded when the flag is off; rendering happens later, in onAdLoaded, once the
        // SDK reports the ad ready.
        if (Constant.fbnativetop_isenable) {
            mNativeAdtop = new NativeAd(context, nativeTopPlacementId);
            nativadlistenertop = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    Log.e("FBAudienceNetwork", "Native ad finished downloading all assets.");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e("FBAudienceNetwork", "Native ad failed to load: " + adError.getErrorMessage());

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.d("FBAudienceNetwork", "Native ad is loaded and ready to be displayed!");
                    // Ignores a callback for an ad that is no longer the shared top ad, such as
                    // one replaced by a later call from any instance.
                    if (mNativeAdtop == null || mNativeAdtop != ad) {
                        return;
                    }
                    // Inflate native ad into container
                    reloadAdContainertop(context, mNativeAdContainer);

                }

                @Override
                public void onAdClicked(Ad ad) {
                    Log.d("FBAudienceNetwork", "Native ad clicked!");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.d("FBAudienceNetwork", "Native ad impression logged!");

                }
            };

            mNativeAdtop.loadAd(mNativeAdtop.buildLoadAdConfig().withAdListener(nativadlistenertop).build());
        }
    }

    private void reloadAdContainertop(Context context, final ViewGroup mNativeAdContainer) {

        // Both guards make a late or stale callback return without touching the container.
        if (context == null) {
            return;
        }
        if (mNativeAdtop == null || !mNativeAdtop.isAdLoaded()) {
            return;
        }

        // Clears the container first so a reload replaces the previous ad view instead of sitting
        // beside it.
        mNativeAdContainer.removeAllViews();


        // Set up the attributes of the ad view.
        NativeAdViewAttributes viewAttributes =
                new NativeAdViewAttributes(context)
                        .setBackgroundColor(0x00000000)
                        .setTitleTextColor(0xffffffff)
                        .setDescriptionTextColor(0xffcccccc)
                        .setButtonBorderColor(0xff000000)
                        .setButtonTextColor(0xff000000)
                        .setButtonColor(0xffffffff);


        // Create a native ad view with the ad data and the ad view attributes.
        mAdViewtop = NativeAdView.render(context, mNativeAdtop, viewAttributes);


        // Add the ad view to the ad container.
        mNativeAdContainer.addView(mAdViewtop, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));

        // Set the ad view height to 250dp.
        updateAdViewParamstop();
    }

    private void updateAdViewParamstop() {
        if (mAdViewtop == null) {
            return;
        }
        // The view was added with height 0, so these are the params set in addView; the real
        // height is written here.
        ViewGroup.LayoutParams adViewParams = mAdViewtop.getLayoutParams();

        float density = Resources.getSystem().getDisplayMetrics().density;
        // Example: density 2.0 gives 500 px, and 2.625 gives 656 after truncating 656.25. The
        // density comes from the system resources, not from the activity.
        adViewParams.height = (int) (250 * density);
        mAdViewtop.setLayoutParams(adViewParams);
        mAdViewtop.requestLayout();
    }


    public void Loadbannerhometop(final Context context, final ImageView bannerimage, final ImageView iconImage, final TextView titleText, final ViewGroup mNativeAdContainer, final LinearLayout linearLayout_contentmyads, final LinearLayout linearLayout_infomyads,final LinearLayout applovinnative) {

        // The single & evaluates both sides, so the URL must be non-null even when the flag is
        // off; an empty URL goes straight to the native ad.
        if (Constant.show_banner_myadstop & !Constant.urlimage_banner_myadstop.isEmpty()) {

            // The content layout becomes visible only after the image loads; a failed load
            // switches the slot to the top native ad instead.
            Picasso.get().load(Constant.urlimage_banner_myadstop).into(bannerimage, new Callback() {
                @Override
                public void onSuccess() {
                    linearLayout_contentmyads.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(Exception e) {
                    createAndLoadNativeAdtop(context, mNativeAdContainer,applovinnative);
                }
            });

            // The info row is filled or hidden right away, whatever the banner image's outcome
            // turns out to be.
            if (Constant.show_info_banner_myadstop) {
                Picasso.get().load(Constant.icon_banner_myadstop).into(iconImage);
                titleText.setText(Constant.title_banner_myadstop);
            } else {
                linearLayout_infomyads.setVisibility(View.GONE);
            }
        } else {
            createAndLoadNativeAdtop(context, mNativeAdContainer,applovinnative);

        }
    }

    /**
     * Same flow as the top slot, with its own flag, placement, static ad and view fields.
     */
    public void createAndLoadNativeAdmiddle(Context context, final ViewGroup mNativeAdContainer) {
        if (Constant.fbnativemiddle_isenable) {
            mNativeAdmiddle = new NativeAd(context, nativeMiddlePlacementId);
            nativadlistenermiddle = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    Log.e("FBAudienceNetwork", "Native ad finished downloading all assets.");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e("FBAudienceNetwork", "Native ad failed to load: " + adError.getErrorMessage());

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.d("FBAudienceNetwork", "Native ad is loaded and ready to be displayed!");
                    // Drops callbacks from a middle ad that has since been replaced in the shared
                    // field.
                    if (mNativeAdmiddle == null || mNativeAdmiddle != ad) {
                        return;
                    }
                    // Inflate native ad into container
                    reloadAdContainermiddle(context, mNativeAdContainer);

                }

                @Override
                public void onAdClicked(Ad ad) {
                    Log.d("FBAudienceNetwork", "Native ad clicked!");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.d("FBAudienceNetwork", "Native ad impression logged!");

                }
            };

            mNativeAdmiddle.loadAd(mNativeAdmiddle.buildLoadAdConfig().withAdListener(nativadlistenermiddle).build());
        }
    }

    private void reloadAdContainermiddle(Context context, final ViewGroup mNativeAdContainer) {

        if (context == null) {
            return;
        }
        if (mNativeAdmiddle == null || !mNativeAdmiddle.isAdLoaded()) {
            return;
        }

        // Removes any earlier middle ad view before rendering the new one.
        mNativeAdContainer.removeAllViews();


        // Set up the attributes of the ad view.
        NativeAdViewAttributes viewAttributes =
                new NativeAdViewAttributes(context)
                        .setBackgroundColor(0x00000000)
                        .setTitleTextColor(0xffffffff)
                        .setDescriptionTextColor(0xffcccccc)
                        .setButtonBorderColor(0xff000000)
                        .setButtonTextColor(0xff000000)
                        .setButtonColor(0xffffffff);


        // Create a native ad view with the ad data and the ad view attributes.
        mAdViewmiddle = NativeAdView.render(context, mNativeAdmiddle, viewAttributes);


        // Add the ad view to the ad container.
        mNativeAdContainer.addView(mAdViewmiddle, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));

        // Set the ad view height to 250dp.
        updateAdViewParamsmiddle();
    }

    private void updateAdViewParamsmiddle() {
        if (mAdViewmiddle == null) {
            return;
        }
        ViewGroup.LayoutParams adViewParams = mAdViewmiddle.getLayoutParams();

        float density = Resources.getSystem().getDisplayMetrics().density;
        // Same 250dp sizing as the top slot, again using system display density.
        adViewParams.height = (int) (250 * density);
        mAdViewmiddle.setLayoutParams(adViewParams);
        mAdViewmiddle.requestLayout();
    }

    public void Loadbannerhomemiddle(final Context context, final ImageView bannerimage, final ImageView iconImage, final TextView titleText, final ViewGroup mNativeAdContainer, final LinearLayout linearLayout_contentmyads, final LinearLayout linearLayout_infomyads) {

        // As in the top slot, both operands are evaluated, and an empty URL means the native ad is
        // used directly.
        if (Constant.show_banner_myadsmiddle & !Constant.urlimage_banner_myadsmiddle.isEmpty()) {

            Picasso.get().load(Constant.urlimage_banner_myadsmiddle).into(bannerimage, new Callback() {
                @Override
                public void onSuccess() {
                    linearLayout_contentmyads.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(Exception e) {
                    Log.e("dataapionError",e.getMessage());
                    // On image failure, the slot falls back to the middle native ad, which still
                    // needs its own flag to load.
                    createAndLoadNativeAdmiddle(context, mNativeAdContainer);
                }
            });

            if (Constant.show_info_banner_myadsmiddle) {
                Picasso.get().load(Constant.icon_banner_myadsmiddle).into(iconImage);
                titleText.setText(Constant.title_banner_myadsmiddle);
            } else {
                linearLayout_infomyads.setVisibility(View.GONE);
            }
        } else {
            createAndLoadNativeAdmiddle(context, mNativeAdContainer);

        }
    }

    /**
     * Same flow as the top and middle slots, using the bottom placement and its static ad.
     */
    public void createAndLoadNativeAdbottom(Context context, final ViewGroup mNativeAdContainer) {
        if (Constant.fbnativebottom_isenable) {
            mNativeAdbottom = new NativeAd(context, nativeBottomPlacementId);
            nativadlistenerbottom = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    Log.e("FBAudienceNetwork", "Native ad finished downloading all assets.");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e("FBAudienceNetwork", "Native ad failed to load: " + adError.getErrorMessage());

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.d("FBAudienceNetwork", "Native ad is loaded and ready to be displayed!");
                    // Drops callbacks from a bottom ad that has since been replaced in the shared
                    // field.
                    if (mNativeAdbottom == null || mNativeAdbottom != ad) {
                        return;
                    }
                    // Inflate native ad into container
                    reloadAdContainerbottom(context, mNativeAdContainer);

                }

                @Override
                public void onAdClicked(Ad ad) {
                    Log.d("FBAudienceNetwork", "Native ad clicked!");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.d("FBAudienceNetwork", "Native ad impression logged!");

                }
            };

            mNativeAdbottom.loadAd(mNativeAdbottom.buildLoadAdConfig().withAdListener(nativadlistenerbottom).build());
        }
    }

    private void reloadAdContainerbottom(Context context, final ViewGroup mNativeAdContainer) {

        if (context == null) {
            return;
        }
        if (mNativeAdbottom == null || !mNativeAdbottom.isAdLoaded()) {
            return;
        }

        // Removes any earlier bottom ad view before rendering the new one.
        mNativeAdContainer.removeAllViews();


        // Set up the attributes of the ad view.
        NativeAdViewAttributes viewAttributes =
                new NativeAdViewAttributes(context)
                        .setBackgroundColor(0x00000000)
                        .setTitleTextColor(0xffffffff)
                        .setDescriptionTextColor(0xffcccccc)
                        .setButtonBorderColor(0xff000000)
                        .setButtonTextColor(0xff000000)
                        .setButtonColor(0xffffffff);


        // Create a native ad view with the ad data and the ad view attributes.
        mAdViewbottom = NativeAdView.render(context, mNativeAdbottom, viewAttributes);


        // Add the ad view to the ad container.
        mNativeAdContainer.addView(mAdViewbottom, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));

        // Set the ad view height to 250dp.
        updateAdViewParamsbottom();
    }

    private void updateAdViewParamsbottom() {
        if (mAdViewbottom == null) {
            return;
        }
        ViewGroup.LayoutParams adViewParams = mAdViewbottom.getLayoutParams();

        float density = Resources.getSystem().getDisplayMetrics().density;
        // Same 250dp sizing as the other slots.
        adViewParams.height = (int) (250 * density);
        mAdViewbottom.setLayoutParams(adViewParams);
        mAdViewbottom.requestLayout();
    }

    public void Loadbannerhomebottom(final Context context, final ImageView bannerimage, final ImageView iconImage, final TextView titleText, final ViewGroup mNativeAdContainer, final LinearLayout linearLayout_contentmyads, final LinearLayout linearLayout_infomyads) {

        if (Constant.show_banner_myadsbottom & !Constant.urlimage_banner_myadsbottom.isEmpty()) {

            Picasso.get().load(Constant.urlimage_banner_myadsbottom).into(bannerimage, new Callback() {
                @Override
                public void onSuccess() {
                    linearLayout_contentmyads.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(Exception e) {
                    Log.e("dataapionError",e.getMessage());
                    // On image failure, the slot falls back to the bottom native ad, subject to
                    // its own flag.
                    createAndLoadNativeAdbottom(context, mNativeAdContainer);
                }
            });

            if (Constant.show_info_banner_myadsbottom) {
                Picasso.get().load(Constant.icon_banner_myadsbottom).into(iconImage);
                titleText.setText(Constant.title_banner_myadsbottom);
            } else {
                linearLayout_infomyads.setVisibility(View.GONE);
            }
        } else {
            createAndLoadNativeAdbottom(context, mNativeAdContainer);

        }
    }

    /**
     * The exit slot has no native fallback: a failed image or a disabled flag leaves the layouts
     * as they are, except that the info row is hidden when its flag is off.
     */
    public void Loadbannerhomeexit(final ImageView bannerimage, final ImageView iconImage, final TextView titleText, final LinearLayout linearLayout_contentmyads, final LinearLayout linearLayout_infomyads) {

        if (Constant.show_banner_myadsexit & !Constant.urlimage_banner_myadsexit.isEmpty()) {

            Picasso.get().load(Constant.urlimage_banner_myadsexit).into(bannerimage, new Callback() {
                @Override
                public void onSuccess() {
                    linearLayout_contentmyads.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(Exception e) {

                }
            });

            if (Constant.show_info_banner_myadsexit) {
                Picasso.get().load(Constant.icon_banner_myadsexit).into(iconImage);
                titleText.setText(Constant.title_banner_myadsexit);
            } else {
                linearLayout_infomyads.setVisibility(View.GONE);
            }
        }
    }

    /*
     * BUILD MULTIPART REQUEST BODY FOR API CALL
     * */

    public RequestBody getAPIRequest(String methodName,int page, String device_id, String cat_id,String searchtext,String wallpaperid,String rate) {

        // Starts from whatever fields Gson serializes from a fresh API object, then adds
        // method_name and package_name; a method name outside the switch sends only these base
        // fields.
        JsonObject jsonObject = new Gson().toJsonTree(new API()).getAsJsonObject();
        jsonObject.addProperty("method_name", methodName);
        jsonObject.addProperty("package_name", context.getPackageName());

        // A switch on a null String throws NullPointerException, so methodName must be non-null.
        switch (methodName) {

            case "get_latest":
                // Page numbers are sent as strings, e.g. 2 becomes "2".
                jsonObject.addProperty("page",String.valueOf(page));
                break;

            case "get_wallpaper_most_viewed":
                jsonObject.addProperty("page",String.valueOf(page));
                break;

            case "get_wallpaper_most_rated":
                jsonObject.addProperty("page",String.valueOf(page));
                break;

            case "get_wallpaper":
                jsonObject.addProperty("page",String.valueOf(page));
                jsonObject.addProperty("cat_id",cat_id);
                break;

            case "search_wallpaper":
                jsonObject.addProperty("search_text",searchtext);
                break;

            case "download_wallpaper":
                jsonObject.addProperty("wallpaper_id",wallpaperid);
                break;

            case "get_single_wallpaper":
                jsonObject.addProperty("wallpaper_id",wallpaperid);
                break;

            case "wallpaper_rate":
                // The rating call sends the wallpaperid argument under the key post_id, together
                // with device_id and rate.
                jsonObject.addProperty("post_id",wallpaperid);
                jsonObject.addProperty("device_id",device_id);
                jsonObject.addProperty("rate",rate);

                break;

            case "get_wallpaper_rate":
                // Same keys as wallpaper_rate but without rate.
                jsonObject.addProperty("post_id",wallpaperid);
                jsonObject.addProperty("device_id",device_id);


                break;
        }

        // The whole JSON text goes through API.toBase64 and is sent as a single form field named
        // data; e.g. get_wallpaper with page 2 and cat_id "5" adds page "2" and cat_id "5" before
        // encoding.
        return new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("data", API.toBase64(jsonObject.toString()))
                .build();
    }

}

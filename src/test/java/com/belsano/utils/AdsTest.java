/*
 * Checks, under Robolectric with the real Methods, how interstitials are shown around clicks and
 * how banners and native ads are placed into views. The ad classes post their loads, closes and
 * dismissals to the main looper, which Robolectric keeps paused, so each test idles it to let them
 * happen. Facebook progress is read back from the messages Methods logs under the
 * FBAudienceNetwork tag. Each test turns on only the switches it needs, and tearDown turns them
 * off again.
 */
package com.belsano.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belsano.twicewallpaperhd.R;
import com.facebook.ads.AdView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private Activity activity;
    private Methods methods;
    /**
     * Each click is stored as position followed by type, so onClick(1, "a") becomes "1a". Tests
     * compare the whole list to check the order and that every click arrives exactly once.
     */
    private final List<String> clicks = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        methods = new Methods(activity, (pos, type) -> clicks.add(pos + type));
        // These counters are static and survive between tests, so each test starts from zero
        // clicks and a period of 3.
        Constant.adCount = 0;
        Constant.fbinterstital_countclick = 3;
    }

    @After
    public void tearDown() {
        methods.destroyfbinter();
        // The switches are static, so one left on would change the path the next test takes.
        Constant.fbinterstital_isenable = Constant.ironsrcinter_isenable = false;
        Constant.fbbanner_isenable = Constant.ironsrcbanner_isenable = Constant.fbbannerdetails_isenable = false;
        Constant.fbnativetop_isenable = Constant.show_banner_myadstop = Constant.show_banner_myadsexit = false;
    }

    private static void idle() {
        // Runs every task already due on the paused main looper, such as posted ad loads, without
        // moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static long logs(String text) {
        // Counts every log line under that tag that contains the text, so an expected 2 means two
        // events so far, not two since the last check.
        return ShadowLog.getLogsForTag("FBAudienceNetwork").stream().filter(log -> log.msg.contains(text)).count();
    }

    @Test
    public void showInterTriesFacebookOnEveryCountthClick() {
        Constant.fbinterstital_isenable = true;
        methods.loadinter();
        idle();
        assertEquals(1, logs("is loaded"));

        // With adCount at 0 and a period of 3, the first two clicks are only counted and the third
        // tries the loaded ad.
        methods.showInter(1, "a");
        methods.showInter(2, "b");
        assertEquals(0, logs("ad displayed"));
        methods.showInter(3, "c");
        assertEquals(1, logs("ad displayed"));
        // Every click reaches the listener in click order, including the one that showed an ad.
        assertEquals(List.of("1a", "2b", "3c"), clicks);

        // Idling delivers the posted dismissal, after which Methods loads again; that load is the
        // second "is loaded".
        idle();
        assertEquals(2, logs("is loaded"));

        // An ad that expires before its turn is skipped, and a fresh one is loaded for the next turn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(2));
        // Clicks 4 to 6 reach the next turn, but the ad is past its one-hour expiry, so the number
        // of shows stays at 1.
        for (int i = 0; i < 3; i++) methods.showInter(i, "x");
        assertEquals(1, logs("ad displayed"));
        idle();
        // Clicks 7 to 9 reach the turn after, with the ad that was reloaded during the idle above.
        for (int i = 0; i < 3; i++) methods.showInter(i, "y");
        assertEquals(2, logs("ad displayed"));
    }

    @Test
    public void showInterWithIronSourceClicksOnceTheAdCloses() {
        Constant.ironsrcinter_isenable = true;
        // A period of 1 makes every click a turn for an ad.
        Constant.fbinterstital_countclick = 1;
        methods.loadinter();
        idle();
        methods.showInter(4, "d");
        // The ad is open, so the click waits. It is delivered only when the close that IronSource
        // posted runs.
        assertEquals(List.of(), clicks);
        idle();
        assertEquals(List.of("4d"), clicks);
    }

    @Test
    public void showInterdetailsHidesTheOverlayOnlineAndClicksAtOnceOffline() {
        Constant.fbinterstital_isenable = true;
        RelativeLayout overlay = new RelativeLayout(activity);
        methods.loadinter();
        idle();
        methods.showInterdetails(5, "e", overlay);
        assertEquals(1, logs("ad displayed"));
        assertEquals(View.GONE, overlay.getVisibility());

        // Clearing the active network makes Methods treat the device as offline.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        overlay.setVisibility(View.INVISIBLE);
        methods.showInterdetails(6, "f", overlay);
        // Offline, no ad is tried and the overlay keeps whatever visibility it had, yet the click
        // is still delivered at once.
        assertEquals(View.INVISIBLE, overlay.getVisibility());
        assertEquals(1, logs("ad displayed"));
        assertEquals(List.of("5e", "6f"), clicks);
    }

    @Test
    public void bannersAreAddedToTheContainer() {
        LinearLayout container = new LinearLayout(activity);
        Constant.fbbanner_isenable = true;
        methods.showBannerAd(container);
        methods.showBannerAdIn(container);
        Constant.fbbanner_isenable = false;
        Constant.ironsrcbanner_isenable = true;
        methods.showBannerAd(container);
        methods.showBannerAdIn(container);

        // With Facebook on, both methods add an AdView. With IronSource on, only showBannerAd adds
        // a banner, so there are three children, not four.
        assertEquals(3, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AdView);
        assertTrue(container.getChildAt(1) instanceof AdView);
        assertTrue(container.getChildAt(2) instanceof IronSourceBannerLayout);
    }

    @Test
    public void detailsBannerSetsThePeekHeightOnceLoaded() {
        Constant.fbbannerdetails_isenable = true;
        LinearLayout container = new LinearLayout(activity);
        BottomSheetBehavior<View> sheet = new BottomSheetBehavior<>();
        sheet.setPeekHeight(10);
        methods.showBannerAddetails(container, sheet, 120);
        // The peek height changes only in the load callback, which stays queued until the idle.
        assertEquals(10, sheet.getPeekHeight());
        idle();
        assertEquals(120, sheet.getPeekHeight());
        assertTrue(container.getChildAt(0) instanceof AdView);
    }

    @Test
    public void homeBannerOffShowsANativeAd250dpHigh() {
        Constant.fbnativetop_isenable = true;
        FrameLayout container = new FrameLayout(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setVisibility(View.GONE);
        methods.Loadbannerhometop(activity, new ImageView(activity), new ImageView(activity), new TextView(activity),
                container, content, new LinearLayout(activity), new LinearLayout(activity));
        idle();

        assertEquals(1, container.getChildCount());
        float density = Resources.getSystem().getDisplayMetrics().density;
        // 250 dp in pixels: at a density of 2 this is 500. The cast drops any fraction, and the
        // test expects the same.
        assertEquals((int) (250 * density), container.getChildAt(0).getLayoutParams().height);
        // The custom top banner is off, so its row stays hidden while the native ad fills the
        // container.
        assertEquals(View.GONE, content.getVisibility());
    }

    @Test
    public void customBannersShowTheirRowsOnceTheImageLoads() throws Exception {
        // Registering Picasso's provider under the app's authority gives Picasso a context to
        // start from.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.belsano.twicewallpaperhd.com.squareup.picasso");
        byte[] png;
        try (InputStream in = activity.getResources().openRawResource(R.drawable.bg_gradient_toolbar)) {
            png = in.readAllBytes();
        }
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets the same image with status 200, so one URL serves both the image and the
        // icon.
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/banner.png";
        // The top banner gets its info row; the exit banner gets its image only.
        Constant.show_banner_myadstop = Constant.show_info_banner_myadstop = Constant.show_banner_myadsexit = true;
        Constant.urlimage_banner_myadstop = Constant.icon_banner_myadstop = Constant.urlimage_banner_myadsexit = url;
        Constant.title_banner_myadstop = "Top";
        Constant.show_info_banner_myadsexit = false;

        FrameLayout container = new FrameLayout(activity);
        LinearLayout topContent = new LinearLayout(activity), topInfo = new LinearLayout(activity);
        LinearLayout exitContent = new LinearLayout(activity), exitInfo = new LinearLayout(activity);
        TextView title = new TextView(activity);
        // Picasso holds its targets weakly, as a layout's views would be held, so these stay referenced.
        ImageView topImage = new ImageView(activity), exitImage = new ImageView(activity);
        topContent.setVisibility(View.GONE);
        exitContent.setVisibility(View.GONE);
        // The finally block stops the server even if a load call throws.
        try {
            methods.Loadbannerhometop(activity, topImage, new ImageView(activity), title, container,
                    topContent, topInfo, new LinearLayout(activity));
            methods.Loadbannerhomeexit(exitImage, new ImageView(activity), new TextView(activity),
                    exitContent, exitInfo);
            // Picasso loads on its own threads and delivers after a delay on the paused clock.
            long end = System.currentTimeMillis() + 10000;
            // Waits up to 10 seconds of real time for both rows. Each pass moves the looper clock
            // 50 ms and sleeps 20 ms so Picasso's threads can work.
            while ((topContent.getVisibility() != View.VISIBLE || exitContent.getVisibility() != View.VISIBLE)
                    && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
        } finally {
            server.stop(0);
        }
        assertEquals(View.VISIBLE, topContent.getVisibility());
        assertNotNull(topImage.getDrawable());
        assertEquals(View.VISIBLE, topInfo.getVisibility());
        assertEquals("Top", title.getText().toString());
        // The custom top banner is on, so no native ad is added.
        assertEquals(0, container.getChildCount());
        assertEquals(View.VISIBLE, exitContent.getVisibility());
        assertNotNull(exitImage.getDrawable());
        // The exit banner's info switch is off, so that row stays hidden although the image
        // loaded.
        assertEquals(View.GONE, exitInfo.getVisibility());
    }

    @Test
    public void showbannerhomeShowsTheRowsByTheirSwitches() {
        LinearLayout content = new LinearLayout(activity), info = new LinearLayout(activity);
        content.setVisibility(View.GONE);
        Constant.show_banner_myadsbottom = true;
        Constant.show_info_banner_myadsbottom = false;
        // Showbannerhome reads the bottom banner's switches and sets the visibility at once, with
        // no idle needed.
        Methods.Showbannerhome(content, info);
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, info.getVisibility());

        Constant.show_info_banner_myadsbottom = true;
        Methods.Showbannerhome(content, info);
        assertEquals(View.VISIBLE, info.getVisibility());
    }
}

/*
 * Tests the Methods helpers that don't show ads, under Robolectric. They cover the JSON fetch
 * against a local HTTP server, the network check, the window and screen helpers, request building,
 * the snackbar, the Facebook app event and count formatting. Each test builds its own Activity and
 * a Methods whose listener ignores clicks.
 */
package com.belsano.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belsano.twicewallpaperhd.R;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.internal.FacebookInitProvider;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import okhttp3.MultipartBody;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class MethodsTest {
    private Activity activity;
    private Methods methods;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        methods = new Methods(activity, (pos, type) -> { });
    }

    @Test
    public void getJSONStringGivesTheBodyOf200AndNullOtherwise() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"status\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            // Only /api answers 200; any other path gets 404 with the same body. A null result for
            // /missing therefore shows that a non-200 body is dropped.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/api") ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            assertEquals("{\"status\":\"ok\"}", Methods.getJSONString(base + "/api"));
            assertNull(Methods.getJSONString(base + "/missing"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void isNetworkAvailableFollowsTheActiveNetwork() {
        assertTrue(methods.isNetworkAvailable());
        // With no active network reported, the check returns false.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(methods.isNetworkAvailable());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void windowHelpers() {
        methods.setStatusColor(activity.getWindow());
        assertEquals(Color.TRANSPARENT, activity.getWindow().getStatusBarColor());
        // Only these two bits are compared, since the decor view may carry other flags.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        assertEquals(flags, activity.getWindow().getDecorView().getSystemUiVisibility() & flags);
        assertEquals(1280, methods.getScreenHeight());
        assertEquals(720, methods.getScreenWidth());

        methods.forceRTLIfSupported(activity.getWindow());
        // In this test's default configuration the direction stays left-to-right.
        assertEquals(View.LAYOUT_DIRECTION_LTR, activity.getWindow().getDecorView().getLayoutDirection());
    }

    /**
     * Unpacks a request from getAPIRequest. It must hold exactly one form part, whose body is
     * Base64 text that decodes back to the JSON.
     */
    private String requestJson(MultipartBody body) throws Exception {
        assertEquals(1, body.size());
        assertEquals(MultipartBody.FORM.type(), body.contentType().type());
        Buffer data = new Buffer();
        body.part(0).body().writeTo(data);
        // DEFAULT decoding also accepts the unwrapped text that API.toBase64 produces.
        return new String(Base64.decode(data.readUtf8(), Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    private void assertRequest(String expected, MultipartBody body) throws Exception {
        // Comparing parsed JSON means only keys and values must match, not key order or spacing.
        assertEquals(JsonParser.parseString(expected), JsonParser.parseString(requestJson(body)));
    }

    @Test
    public void getAPIRequestSendsTheMethodsFieldsAsBase64Data() throws Exception {
        String app = "\"package_name\":\"com.belsano.twicewallpaperhd\"";
        // The arguments are the same each time, and the method name picks the fields.
        // get_wallpaper sends page 2 and cat_id 5, download_wallpaper only wallpaper ID 9, and
        // wallpaper_rate post 9, device dev and rate 4. None of them sends "q", and numbers go as
        // strings.
        assertRequest("{\"method_name\":\"get_wallpaper\"," + app + ",\"page\":\"2\",\"cat_id\":\"5\"}",
                (MultipartBody) methods.getAPIRequest("get_wallpaper", 2, "dev", "5", "q", "9", "4"));
        assertRequest("{\"method_name\":\"download_wallpaper\"," + app + ",\"wallpaper_id\":\"9\"}",
                (MultipartBody) methods.getAPIRequest("download_wallpaper", 2, "dev", "5", "q", "9", "4"));
        assertRequest("{\"method_name\":\"wallpaper_rate\"," + app + ",\"post_id\":\"9\",\"device_id\":\"dev\",\"rate\":\"4\"}",
                (MultipartBody) methods.getAPIRequest("wallpaper_rate", 2, "dev", "5", "q", "9", "4"));
    }

    @Test
    public void showSnackBarShowsTheTextOnTheToolbarBackground() {
        FrameLayout content = activity.findViewById(android.R.id.content);
        View view = new View(activity);
        content.addView(view);
        methods.showSnackBar(view, "Saved");
        shadowOf(Looper.getMainLooper()).idle();

        // Child 0 is the view added above, so the snackbar is child 1 of the content frame.
        ViewGroup snack = (ViewGroup) content.getChildAt(1);
        TextView text = snack.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Saved", text.getText().toString());
        assertEquals(R.drawable.bg_gradient_toolbar, shadowOf(snack.getBackground()).getCreatedFromResId());
    }

    @Test
    public void fbAppEventReachesTheAppEventsLogger() {
        // Registering the SDK's init provider starts the Facebook SDK as an app launch would.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.belsano.twicewallpaperhd.FacebookInitProvider");
        FacebookSdk.setIsDebugEnabled(true);
        // Debug mode with APP_EVENTS logging makes the SDK log each event it creates, which the
        // assertion searches.
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        Methods.fbAppEvent(activity, "wallpaper_opened");
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log ->
                log.msg.contains("Created app event") && log.msg.contains("wallpaper_opened")));
    }

    @Test
    public void formatScalesCounts() {
        assertEquals("999", methods.format(999));
        assertEquals("1.5k", methods.format(1500));
        assertEquals("2.5M", methods.format(2500000));
        // 999999 comes out as 1.0M rather than 1000.0k, and 0 gets neither a suffix nor a decimal.
        assertEquals("1.0M", methods.format(999999));
        assertEquals("0", methods.format(0));
    }
}

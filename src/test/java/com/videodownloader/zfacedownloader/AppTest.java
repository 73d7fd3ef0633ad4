/*
 * Base class for the app's Robolectric tests. Each test starts with Pump's download records
 * cleared and ends with its local HTTP server stopped. Helpers reach the app as a user would, from
 * the launcher intent through the splash's skip to MainActivity, and find tabs by the ViewPager2
 * tag "f" plus position. They call private listeners by reflection where Robolectric offers no
 * gesture. await waits for work on other threads by alternating main looper time with real sleeps.
 */
package com.videodownloader.zfacedownloader;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.huxq17.download.Pump;
import com.huxq17.download.core.DownloadInfo;
import com.sun.net.httpserver.HttpServer;
import com.videodownloader.zfacedownloader.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.browser.BrowserFragment;

/** Starts the app as Android does, and the looks-up and waits the tests share. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static final Application app = RuntimeEnvironment.getApplication();
    HttpServer server;

    @Before
    public void forgetDownloads() {
        // Deleting every record keeps downloads from an earlier test out of the link tab's list.
        for (DownloadInfo info : Pump.getAllDownloadList()) Pump.deleteById(info.getId());
    }

    @After
    public void stopServer() {
        // server is null when the test never called serveVideo. stop(0) closes at once without
        // waiting for open exchanges.
        if (server != null) server.stop(0);
    }

    /** The manifest's launcher activity, started as the launcher does. */
    static ActivityController<SplashActivity> launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, intent).setup();
    }

    /** The main screen, opened by the splash's skip button. */
    static ActivityController<MainActivity> startApp() {
        SplashActivity splash = launch().get();
        splash.findViewById(R.id.skip_btn).performClick();
        // The skip click only records the intent, and MainActivity is started from it so it gets
        // exactly what the splash sent.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        // Drains posted work, such as the link tab's list setup, before the test touches the tabs.
        idle();
        return main;
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T tab(MainActivity main, int position) {
        // This finds only tabs that have already been created.
        return (T) main.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper and the clock run until work on other threads makes the condition hold. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 2000 rounds of 10 ms looper time plus a 5 ms real sleep before the
        // assertion fails. That comes to about 20 s of looper time and 10 s of real time.
        for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // The real sleep lets threads outside the looper, such as the server's, make progress.
            Thread.sleep(5);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** What a swipe down on the layout runs. */
    static void pull(SwipeRefreshLayout layout) throws Exception {
        ((SwipeRefreshLayout.OnRefreshListener) field(SwipeRefreshLayout.class, "mListener", layout)).onRefresh();
    }

    /** A back key press as the view's key listener gets it; whether it was handled. */
    static boolean pressBack(View view) throws Exception {
        // Reads View's private listener holder. If the view never had a listener, the holder is
        // null and the next line throws.
        Object listeners = field(View.class, "mListenerInfo", view);
        View.OnKeyListener listener = (View.OnKeyListener) field(listeners.getClass(), "mOnKeyListener", listeners);
        // Sends only the down event; no up event follows.
        return listener.onKey(view, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    static Object field(Class<?> type, String name, Object of) throws Exception {
        Field field = type.getDeclaredField(name);
        // setAccessible is needed because the fields read this way are private to framework
        // classes.
        field.setAccessible(true);
        return field.get(of);
    }

    static String lastUrl(WebView view) {
        // The shadow records the URL of the latest loadUrl, including the error page when offline.
        return shadowOf(view).getLastLoadedUrl();
    }

    static void goOffline() {
        // With no active network, isNetworkAvailable returns false and the next load goes to the
        // error page.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** The page script of a tab reporting a video, and the dialog that it opens. */
    static Dialog reportVideo(BrowserFragment tab, String vidData, String vidID) {
        ((BrowserFragment) shadowOf(tab.webView).getJavascriptInterface("VideoTab")).onVideo(vidData, vidID);
        // Runs the UI-thread runnable that onVideo posted, so the dialog exists before it is
        // looked up.
        idle();
        return ShadowDialog.getLatestDialog();
    }

    static Notification notification(int id) {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    /** Serves the test's sample video on this machine; returns its URL. */
    String serveVideo() throws IOException {
        byte[] video = getClass().getResourceAsStream("/sample.mp4").readAllBytes();
        // Port 0 lets the system pick a free port, and a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/video.mp4", exchange -> {
            // Sending the exact length makes the client read a fixed-length body rather than
            // chunks.
            exchange.sendResponseHeaders(200, video.length);
            exchange.getResponseBody().write(video);
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/video.mp4";
    }

    /** Downloads a video as the watch tab's dialog does, and waits for its notification to say it is done. */
    static void download(MainActivity main, String url, String id) throws InterruptedException {
        // The watch tab's dialog forwards to MainActivity, which downloads in the link tab.
        reportVideo(tab(main, 0), url, id).findViewById(R.id.download_btn).performClick();
        // The notification id is the last five characters of the video id read as a number; for
        // example "1234567890" gives 67890. An id shorter than five characters, or ending in
        // non-digits, throws.
        int notificationId = Integer.parseInt(id.substring(id.length() - 5));
        await(() -> notification(notificationId) != null
                && "Download complete".equals(notification(notificationId).extras.getString(Notification.EXTRA_TEXT)));
    }
}

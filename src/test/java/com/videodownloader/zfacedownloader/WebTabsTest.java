/*
 * Covers the browser tabs. Watch and home load their start pages with JavaScript on, pulling
 * refreshes them, and offline loads go to the bundled error page. Back follows WebView history,
 * and search loads a video query. A video reported by any of tabs 0 to 3 opens a dialog whose
 * close, download and watch buttons are each checked.
 */
package com.videodownloader.zfacedownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.huxq17.download.Pump;
import com.huxq17.download.core.DownloadInfo;

import org.junit.Test;

import app.browser.BrowserFragment;
import app.browser.SearchFragment;

public class WebTabsTest extends AppTest {
    /**
     * The asset page that tabs load when offline. LinkTabTest uses it as well.
     */
    static final String ERROR_PAGE = "file:///android_asset/error.html";

    @Test
    public void tabsLoadTheirPagesRefreshAndGoToTheErrorPageOffline() throws Exception {
        MainActivity main = startApp().get();
        BrowserFragment watch = tab(main, 0), home = tab(main, 1);
        assertEquals("https://m.facebook.com/watch/", lastUrl(watch.webView));
        assertEquals("https://m.facebook.com/", lastUrl(home.webView));
        assertTrue(watch.webView.getSettings().getJavaScriptEnabled());
        pull(watch.swipeRefresh);
        // Pulling the watch tab loads the watch URL without the trailing slash that its first load
        // had.
        assertEquals("https://m.facebook.com/watch", lastUrl(watch.webView));

        // After a finished page load, pulling home reloads the home URL even though about:blank is
        // open. Idle then lets the spinner stop, and the script that calls VideoTab.onVideo has
        // been evaluated.
        shadowOf(home.webView).performSuccessfulPageLoadClientCallbacks();
        home.webView.loadUrl("about:blank");
        // The spinner is set on by hand, so the test can see the end of the load turn it off.
        home.swipeRefresh.setRefreshing(true);
        pull(home.swipeRefresh);
        assertEquals("https://m.facebook.com/", lastUrl(home.webView));
        idle();
        assertFalse(home.swipeRefresh.isRefreshing());
        assertTrue(shadowOf(home.webView).getLastEvaluatedJavascript().contains("VideoTab.onVideo(d.src,"));

        goOffline();
        for (int position = 0; position <= 1; position++) {
            BrowserFragment tab = tab(main, position);
            pull(tab.swipeRefresh);
            assertEquals(ERROR_PAGE, lastUrl(tab.webView));
        }
        SearchFragment search = tab(main, 3);
        search.getEdt().setText("cats");
        search.getView().findViewById(R.id.search_btn).performClick();
        assertEquals(ERROR_PAGE, lastUrl(search.webView));
    }

    @Test
    public void backGoesBackInAWebViewWithHistory() throws Exception {
        WebView view = ((BrowserFragment) tab(startApp().get(), 1)).webView;
        // With no history, back is not consumed. Once the shadow reports that it can go back, back
        // is consumed and goBack runs exactly once.
        assertFalse(pressBack(view));
        shadowOf(view).setCanGoBack(true);
        assertTrue(pressBack(view));
        assertEquals(1, shadowOf(view).getGoBackInvocations());
    }

    @Test
    public void searchLoadsTheQueryAndClearEmptiesTheField() throws Exception {
        SearchFragment search = tab(startApp().get(), 3);
        search.getEdt().setText("funny cats");
        search.getView().findViewById(R.id.search_btn).performClick();
        assertEquals("https://m.facebook.com/search/videos/?q=funny+cats", lastUrl(search.webView));
        assertTrue(search.swipeRefresh.isRefreshing());

        search.getView().findViewById(R.id.clear_btn).performClick();
        assertEquals("", search.getEdt().getText().toString());
        // With the field empty, neither the search button nor a pull loads anything, and the
        // spinner stays off.
        search.webView.loadUrl("about:blank");
        search.getView().findViewById(R.id.search_btn).performClick();
        pull(search.swipeRefresh);
        assertEquals("about:blank", lastUrl(search.webView));
        assertFalse(search.swipeRefresh.isRefreshing());
    }

    @Test
    public void aVideoReportedByAPageOpensItsTabsDialog() {
        MainActivity main = startApp().get();
        // Each tab uses its own id, 1000 followed by its position. Since downloads are listed in
        // the order they were chosen, index position finds this tab's entry.
        for (int position = 0; position <= 3; position++) {
            BrowserFragment tab = tab(main, position);
            // The loopback URL on port 1 is only passed along here: close hides the dialog,
            // download queues the URL and watch hands it to the player.
            Dialog dialog = reportVideo(tab, "http://127.0.0.1:1/v.mp4", "1000" + position);
            assertTrue(dialog.isShowing());
            dialog.findViewById(R.id.close_btn).performClick();
            assertFalse(dialog.isShowing());

            reportVideo(tab, "http://127.0.0.1:1/v.mp4", "1000" + position).findViewById(R.id.download_btn).performClick();
            DownloadInfo chosen = Pump.getAllDownloadList().get(position);
            assertEquals("1000" + position, chosen.getId());
            // The download is saved in the Z Face folder, named by its id with .mp4.
            assertTrue(chosen.getFilePath().endsWith("/Z Face/1000" + position + ".mp4"));

            reportVideo(tab, "http://127.0.0.1:1/v.mp4", "1000" + position).findViewById(R.id.watch_btn).performClick();
            Intent play = shadowOf(main).getNextStartedActivity();
            assertEquals(ExoActivity.class.getName(), play.getComponent().getClassName());
            assertEquals("http://127.0.0.1:1/v.mp4", play.getStringExtra("uri"));
        }
    }
}

/*
 * Exercises the link field of the tab at position 2. Pasting from the clipboard swaps the paste
 * button for the clear button, and clearing swaps them back. The go button and a pull to refresh
 * both load the field's text only when it contains .com, and then start the refresh spinner. When
 * offline, go ends on the shared error page.
 */
package com.videodownloader.zfacedownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import org.junit.Test;

import app.browser.DownloadFragment;

public class LinkTabTest extends AppTest {
    @Test
    public void pasteAndClearSwapTheirButtons() {
        DownloadFragment link = tab(startApp().get(), 2);
        View paste = link.getView().findViewById(R.id.paste_btn), clear = link.getView().findViewById(R.id.clear_btn);
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("link", "https://m.example.com/v/1"));
        paste.performClick();
        assertEquals("https://m.example.com/v/1", link.getEdt().getText().toString());
        assertEquals(View.GONE, paste.getVisibility());
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        assertEquals("", link.getEdt().getText().toString());
        assertEquals(View.VISIBLE, paste.getVisibility());
        assertEquals(View.GONE, clear.getVisibility());
    }

    @Test
    public void goAndRefreshLoadOnlyWhatContainsDotCom() throws Exception {
        DownloadFragment link = tab(startApp().get(), 2);
        View go = link.getView().findViewById(R.id.go_btn);
        // Runs the same checks once through the go button and once through a pull. The WebView is
        // reset to about:blank each time, so lastUrl shows whether anything new was loaded.
        for (boolean pull : new boolean[] {false, true}) {
            link.webView.loadUrl("about:blank");
            // Text without .com must load nothing and leave the spinner off.
            link.getEdt().setText("funny cats");
            if (pull) pull(link.swipeRefresh); else go.performClick();
            assertEquals("about:blank", lastUrl(link.webView));
            assertFalse(link.swipeRefresh.isRefreshing());
            link.getEdt().setText("m.example.com/v/1");
            if (pull) pull(link.swipeRefresh); else go.performClick();
            assertEquals("m.example.com/v/1", lastUrl(link.webView));
            assertTrue(link.swipeRefresh.isRefreshing());
        }
        goOffline();
        go.performClick();
        assertEquals(WebTabsTest.ERROR_PAGE, lastUrl(link.webView));
    }
}

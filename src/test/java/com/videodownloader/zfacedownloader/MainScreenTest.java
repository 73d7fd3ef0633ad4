/*
 * Tests the main activity's shell. Each bottom navigation item must select the matching pager page
 * and fragment type. The toolbar action does the job of whichever tab is shown, and back asks
 * before finishing. A shared text link must open in the link tab whether it arrives at creation,
 * while the activity runs, or between create and start.
 */
package com.videodownloader.zfacedownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.browser.DownloadFragment;
import app.browser.SearchFragment;
import app.browser.VideoPageFragment;
import app.browser.WebViewFragment;

public class MainScreenTest extends AppTest {
    @Test
    public void eachNavigationItemShowsItsPage() {
        MainActivity main = startApp().get();
        // The expected fragment class for each pager position. Positions 2 and 4 both hold a
        // DownloadFragment.
        Class<?>[] pages = {WebViewFragment.class, VideoPageFragment.class, DownloadFragment.class, SearchFragment.class, DownloadFragment.class};
        // Walking from 4 down to 0 means each click moves the selection away from the item chosen
        // before, starting from the default item 0.
        for (int position = 4; position >= 0; position--) {
            View item = main.binding.bottomNav.getChildAt(position);
            item.performClick();
            idle();
            assertEquals(position, main.binding.viewPager.getCurrentItem());
            assertTrue(item.isSelected());
            assertTrue(pages[position].isInstance(tab(main, position)));
        }
    }

    @Test
    public void theToolbarActionRunsTheShownTabsAction() {
        MainActivity main = startApp().get();
        // The toolbar action view has the id max_slots, and what it does depends on the pager's
        // current item.
        View action = main.findViewById(R.id.max_slots);
        WebViewFragment watch = tab(main, 0);
        watch.webView.loadUrl("https://m.facebook.com/somewhere");
        action.performClick();
        // On the watch tab the action loads the watch URL with its trailing slash and starts the
        // spinner, whatever page was open before.
        assertEquals("https://m.facebook.com/watch/", lastUrl(watch.webView));
        assertTrue(watch.swipeRefresh.isRefreshing());

        main.binding.viewPager.setCurrentItem(1, false);
        action.performClick();
        // On tab 1 the action only reloads the WebView, once.
        assertEquals(1, shadowOf(((VideoPageFragment) tab(main, 1)).webView).getReloadInvocations());

        main.binding.viewPager.setCurrentItem(2, false);
        DownloadFragment link = tab(main, 2);
        // On the link tab, text that is not a link loads nothing and leaves the spinner off.
        link.getEdt().setText("not a link");
        action.performClick();
        assertFalse(link.swipeRefresh.isRefreshing());
        link.getEdt().setText("https://m.example.com/v/1");
        action.performClick();
        assertEquals("https://m.example.com/v/1", lastUrl(link.webView));

        main.binding.viewPager.setCurrentItem(3, false);
        // Moving the pager directly must also move the navigation selection.
        assertTrue(main.binding.bottomNav.getChildAt(3).isSelected());
        SearchFragment search = tab(main, 3);
        search.getEdt().setText("funny cats");
        action.performClick();
        // On the search tab the query is form-encoded, with the space becoming a plus, into the
        // video search URL.
        assertEquals("https://m.facebook.com/search/videos/?q=funny+cats", lastUrl(search.webView));
    }

    @Test
    public void backAsksBeforeLeaving() {
        MainActivity main = startApp().get();
        // Negative keeps the activity open and positive finishes it, so finishing is only checked
        // after both.
        for (int button : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            assertFalse(main.isFinishing());
            main.onBackPressed();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
            idle();
        }
        assertTrue(main.isFinishing());
    }

    @Test
    public void aSharedLinkShowsInTheLinkTab() {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "https://m.example.com/v/1");
        // The manifest must route a plain-text ACTION_SEND to MainActivity.
        String receiver = app.getPackageManager().queryIntentActivities(share, 0).get(0).activityInfo.name;
        assertEquals(MainActivity.class.getName(), receiver);
        ActivityController<MainActivity> started = Robolectric.buildActivity(MainActivity.class, share).setup();
        idle();
        assertLinkShown(started.get(), "https://m.example.com/v/1");

        ActivityController<MainActivity> running = startApp();
        // newIntent on a running activity must also switch to the link tab and load the link.
        running.newIntent(new Intent(share).putExtra(Intent.EXTRA_TEXT, "https://m.example.com/v/2"));
        assertLinkShown(running.get(), "https://m.example.com/v/2");

        // The activity is created but not yet started when the link arrives through newIntent. The
        // link must still be shown once the activity is resumed.
        ActivityController<MainActivity> building = Robolectric.buildActivity(MainActivity.class).create();
        building.newIntent(new Intent(share).putExtra(Intent.EXTRA_TEXT, "https://m.example.com/v/3"));
        building.start().resume().visible();
        idle();
        assertLinkShown(building.get(), "https://m.example.com/v/3");
    }

    /**
     * Requires the pager to be on position 2 and the link to appear both in the field and as the
     * WebView's last loaded URL.
     */
    private static void assertLinkShown(MainActivity main, String link) {
        assertEquals(2, main.binding.viewPager.getCurrentItem());
        DownloadFragment tab = tab(main, 2);
        assertEquals(link, tab.getEdt().getText().toString());
        assertEquals(link, lastUrl(tab.webView));
    }
}

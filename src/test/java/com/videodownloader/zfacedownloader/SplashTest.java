/*
 * Tests the intro screen. The first page must show its title and picture with skip visible, and
 * next steps through pages 1 and 2. Skip, or the visible start button on the last page, must start
 * MainActivity and finish the splash. A touch on the pager passes its y coordinate into every
 * liquid swipe provider.
 */
package com.videodownloader.zfacedownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jem.liquidswipe.clippathprovider.LiquidSwipeClipPathProvider;
import com.videodownloader.zfacedownloader.splash.SplashActivity;

import org.junit.Test;

public class SplashTest extends AppTest {
    @Test
    public void showsAPageThatNextMovesOn() {
        SplashActivity splash = launch().get();
        ViewPager pager = splash.findViewById(R.id.viewpager);
        assertEquals("Browse the videos you like", ((TextView) pager.findViewById(R.id.title)).getText().toString());
        assertNotNull(((ImageView) pager.findViewById(R.id.picture)).getDrawable());
        assertTrue(splash.findViewById(R.id.skip_btn).isShown());
        // Each click of next moves one page, first to 1 and then to 2.
        for (int page = 1; page <= 2; page++) {
            splash.findViewById(R.id.next_btn).performClick();
            assertEquals(page, pager.getCurrentItem());
        }
    }

    @Test
    public void skipAndTheLastPagesStartOpenTheMainScreen() {
        SplashActivity skipped = launch().get();
        skipped.findViewById(R.id.skip_btn).performClick();
        SplashActivity started = launch().get();
        ViewPager pager = started.findViewById(R.id.viewpager);
        pager.setCurrentItem(2, false);
        // The pager keeps neighbouring pages as children too, so only a start button that is
        // visible is clicked. This test expects that to be the last page's button.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View start = pager.getChildAt(i).findViewById(R.id.start_btn);
            if (start.getVisibility() == View.VISIBLE) start.performClick();
        }
        for (SplashActivity splash : new SplashActivity[] {skipped, started}) {
            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(splash.isFinishing());
        }
    }

    @Test
    public void aTouchHandsItsHeightToEveryPage() {
        SplashActivity splash = launch().get();
        // An ACTION_DOWN at x 10, y 123. Every provider's waveCenterY must then equal 123 exactly,
        // as the delta of 0 requires.
        splash.findViewById(R.id.viewpager).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 123, 0));
        for (LiquidSwipeClipPathProvider provider : splash.providers) assertEquals(123, provider.waveCenterY, 0);
    }
}

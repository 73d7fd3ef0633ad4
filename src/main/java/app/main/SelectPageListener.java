/*
 * Links the bottom navigation to the pager: picking an item moves the activity's viewPager to the
 * same position. MainActivity's page callback updates the navigation when the pager is swiped.
 */
package app.main;

import android.view.View;

import com.gauravk.bubblenavigation.listener.BubbleNavigationChangeListener;
import com.videodownloader.zfacedownloader.MainActivity;

/**
 * Keeps the activity passed at construction; the reference is never reassigned.
 */
public final class SelectPageListener implements BubbleNavigationChangeListener {
    public final MainActivity activity;
    public SelectPageListener(final MainActivity activity) {
        this.activity = activity;
    }

    /** Shows the page of the navigation item chosen. */
    @Override
    public void onNavigationChanged(final View view, final int position) {
        // binding must already be set, and MainActivity assigns it before registering this
        // listener.
        activity.binding.viewPager.setCurrentItem(position);
    }
}

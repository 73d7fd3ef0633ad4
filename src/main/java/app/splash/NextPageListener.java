/*
 * Moves the splash screen's liquid swipe pager forward one page on click, jumping without the
 * smooth scroll animation because the second argument is false.
 */
package app.splash;

import android.view.View;

import com.jem.liquidswipe.LiquidSwipeViewPager;
import com.videodownloader.zfacedownloader.R;
import com.videodownloader.zfacedownloader.splash.SplashActivity;

public final class NextPageListener implements View.OnClickListener {
    public final SplashActivity activity;

    public NextPageListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final SplashActivity activity = this.activity;
        // The pager is looked up by id in the activity on every click rather than held in a field.
        LiquidSwipeViewPager vp = activity.findViewById(R.id.viewpager);
        vp.setCurrentItem(vp.getCurrentItem() + 1, false);
    }
}

/*
 * Onboarding screen with one liquid-swipe page per string in R.array.splash_titles, each page
 * showing its title and the picture at the same index in PICTURES. The pager's touch listener
 * works on the providers array, which holds one clip-path provider per page. The next button, the
 * skip button and the last page's start button each get a listener holding this activity.
 */
package com.videodownloader.zfacedownloader.splash;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.jem.liquidswipe.LiquidSwipeViewPager;
import com.jem.liquidswipe.clippathprovider.LiquidSwipeClipPathProvider;
import com.videodownloader.zfacedownloader.R;

import app.splash.EnterMainListener;
import app.splash.NextPageListener;
import app.splash.SkipToMainListener;
import app.splash.TouchOffsetListener;

/** The onboarding pages; the last one's start button, or skip, goes on to MainActivity */
public class SplashActivity extends AppCompatActivity {
    /**
     * Indexed by page position, so it needs at least as many entries as splash_titles has strings.
     */
    private static final int[] PICTURES = {R.drawable.splash_1, R.drawable.splash_2, R.drawable.splash_3};

    public LiquidSwipeClipPathProvider[] providers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        final String[] titles = getResources().getStringArray(R.array.splash_titles);
        // Sized from the titles, so there is one provider per page.
        providers = new LiquidSwipeClipPathProvider[titles.length];
        for (int i = 0; i < providers.length; i++) providers[i] = new LiquidSwipeClipPathProvider();
        LiquidSwipeViewPager pager = findViewById(R.id.viewpager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page view is its own key, because instantiateItem returns the inflated view
                // itself.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Inflated with attachToRoot false and added further down, because this adapter
                // must add the page to the container itself.
                View page = getLayoutInflater().inflate(R.layout.splash_page, container, false);
                ((TextView) page.findViewById(R.id.title)).setText(titles[position]);
                ((ImageView) page.findViewById(R.id.picture)).setImageResource(PICTURES[position]);
                View start = page.findViewById(R.id.start_btn);
                // Example: with three titles, only position 2 shows the start button. The listener
                // is set on every page but can be clicked only where the button is visible.
                start.setVisibility(position == titles.length - 1 ? View.VISIBLE : View.GONE);
                start.setOnClickListener(new EnterMainListener(SplashActivity.this));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes the view added in instantiateItem, so the pager can create it again
                // later.
                container.removeView((View) object);
            }
        });
        // The touch listener gets the same providers array that was filled above.
        pager.setOnTouchListener(new TouchOffsetListener(providers));
        findViewById(R.id.next_btn).setOnClickListener(new NextPageListener(this));
        findViewById(R.id.skip_btn).setOnClickListener(new SkipToMainListener(this));
    }
}

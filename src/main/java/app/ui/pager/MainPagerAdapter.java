/*
 * Supplies the fragments of the main view pager: five pages, each created fresh whenever the pager
 * asks for one.
 */
package app.ui.pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.videodownloader.zfacedownloader.MainActivity;

import app.browser.DownloadFragment;
import app.browser.SearchFragment;
import app.browser.VideoPageFragment;
import app.browser.WebViewFragment;

public class MainPagerAdapter extends FragmentStateAdapter {
    public MainPagerAdapter(final MainActivity fragmentActivity) {
        super(fragmentActivity);
    }


    @Override
    public int getItemCount() {
        // Fixed at five, so the pager asks only for positions 0 to 4.
        return 5;
    }

    /** Watch, home, link, search, and the link tab's downloads again at 4. */
    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Only positions 0, 1 and 3 have their own case. Positions 2 and 4 both fall to default,
        // so each gets its own new download fragment instance.
        switch (position) {
            case 0:
                return new WebViewFragment();
            case 1:
                return new VideoPageFragment();
            case 3:
                return new SearchFragment();
            default:
                return new DownloadFragment();
        }
    }

}

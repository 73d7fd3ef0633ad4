package app.ui.pager;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.videodownloader.zfacedownloader.MainActivity;

public class MainPagerAdapter extends FragmentStateAdapter {
    public MainPagerAdapter(final MainActivity fragmentActivity) {
        super(fragmentActivity);
    }


    /**
     * The page count is fixed at five, so only positions 0 to 4 exist.
     */
    @Override
    public int getItemCount() {
        return 5;
    }


}

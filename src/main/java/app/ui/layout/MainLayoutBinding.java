/*
 * Holds the views of the main layout that callers reach: the root constraint layout, the bottom
 * bubble navigation bar and the view pager. The constructor receives every view of that layout,
 * including the toggle buttons, the slot views and the toolbar. It keeps the root, the navigation
 * bar and the pager as final fields.
 */
package app.ui.layout;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.gauravk.bubblenavigation.BubbleNavigationConstraintView;
import com.gauravk.bubblenavigation.BubbleToggleView;
import com.google.android.material.appbar.MaterialToolbar;

public final class MainLayoutBinding {
  /**
   * All three stored views are marked non-null and are fixed at construction.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final BubbleNavigationConstraintView bottomNav;

  @NonNull
  public final ViewPager2 viewPager;

  public MainLayoutBinding(@NonNull final ConstraintLayout rootLayout,
      @NonNull final BubbleNavigationConstraintView bottomNav,
      @NonNull final BubbleToggleView btnDownload, @NonNull final BubbleToggleView btnDownloading,
      @NonNull final BubbleToggleView btnPlaylist, @NonNull final BubbleToggleView btnSearch,
      @NonNull final BubbleToggleView btnWebVideo, @NonNull final ImageView maxSlots,
      @NonNull final TextView numSlots, @NonNull final MaterialToolbar toolbar,
      @NonNull final ViewPager2 viewPager) {
    this.rootLayout = rootLayout;
    this.bottomNav = bottomNav;
    this.viewPager = viewPager;

  }
}

// Stand-in for the liquid-swipe library (not served): its pager, here a plain ViewPager; the liquid
// wave between pages is not drawn.
package com.jem.liquidswipe;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class LiquidSwipeViewPager extends ViewPager {
    public LiquidSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

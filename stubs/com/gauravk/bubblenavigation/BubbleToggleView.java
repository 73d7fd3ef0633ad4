// Stand-in for the bubble-navigation library (not served): one item of the bottom navigation, a
// label whose selected state shows which item is active; the bubble animation is not rebuilt.
package com.gauravk.bubblenavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class BubbleToggleView extends TextView {
    public BubbleToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

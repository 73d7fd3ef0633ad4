// Stand-in for the bubble-navigation library (not served): what the bottom navigation tells when
// an item is chosen.
package com.gauravk.bubblenavigation.listener;

import android.view.View;

public interface BubbleNavigationChangeListener {
    void onNavigationChanged(View view, int position);
}

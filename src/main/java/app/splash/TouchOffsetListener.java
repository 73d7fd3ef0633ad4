/*
 * Makes the liquid swipe wave follow the finger vertically by copying each touch's y coordinate
 * into the shared clip path providers.
 */
package app.splash;

import android.view.MotionEvent;
import android.view.View;

import com.jem.liquidswipe.clippathprovider.LiquidSwipeClipPathProvider;

public final class TouchOffsetListener implements View.OnTouchListener {
    public final LiquidSwipeClipPathProvider[] providers;

    public TouchOffsetListener(LiquidSwipeClipPathProvider[] providers) {
        this.providers = providers;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        final LiquidSwipeClipPathProvider[] providers = this.providers;
        float y = event.getY();
        // Hand the touch height to every clip path provider
        for (LiquidSwipeClipPathProvider provider : providers) {
            provider.waveCenterY = y;
        }
        // Returning false leaves the event unconsumed, so the view still handles the swipe itself.
        return false;
    }
}

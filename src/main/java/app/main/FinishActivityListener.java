/*
 * Dialog button handler that finishes the main activity given at construction, whatever button was
 * pressed; the code itself makes no call to dismiss the dialog.
 */
package app.main;

import android.app.Activity;
import android.content.DialogInterface;

import com.videodownloader.zfacedownloader.MainActivity;

/** Listener that exits current activity */
public final class FinishActivityListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public FinishActivityListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void  onClick(final DialogInterface dialog, final int button) {
        final Activity activity = this.activity;
        activity.finish();
    }
}

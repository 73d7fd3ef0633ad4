/*
 * Dialog button handler that cancels the dialog it is attached to, whatever button was pressed;
 * one shared instance is exposed.
 */
package app.main;

import android.content.DialogInterface;

/** Listener that cancels dialog */
public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public static final CancelDialogListener instance = new CancelDialogListener();

    @Override
    public final void onClick(final DialogInterface dialog, final int button) {
        dialog.cancel();
    }
}

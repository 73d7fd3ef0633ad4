/*
 * Click handler that dismisses the dialog given at construction whenever the view it is attached
 * to is clicked.
 */
package app.browser;

import android.app.Dialog;
import android.view.View;

/** Listener that dismisses dialog */
public final class HideDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public HideDialogListener(final Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        final Dialog dialog = this.dialog;

        dialog.dismiss();
    }
}

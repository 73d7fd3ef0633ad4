/*
 * Dialog button handler that ignores every click; one shared instance is exposed so callers need
 * not create new ones.
 */
package app.browser;

import android.content.DialogInterface;

/** Listener that does nothing */
public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogListener instance = new NoOpDialogListener();


    @Override
    public final void onClick(final DialogInterface dialog, final int button) {
        // Do nothing
    }
}

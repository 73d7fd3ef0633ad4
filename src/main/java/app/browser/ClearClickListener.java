/*
 * Empties the download fragment's text field when clicked and shows the paste button in place of
 * the clear button.
 */
package app.browser;

import android.view.View;
import android.widget.Button;

public final class ClearClickListener implements View.OnClickListener {
    public final DownloadFragment fragment;
    public final Button clearButton;
    public final Button pasteButton;

    public ClearClickListener(DownloadFragment fragment, Button clearButton, Button pasteButton) {
        this.fragment = fragment;
        this.clearButton = clearButton;
        this.pasteButton = pasteButton;
    }

    @Override
    public final void onClick(View view) {
        final DownloadFragment fragment = this.fragment;
        final Button clearButton = this.clearButton;
        final Button pasteButton = this.pasteButton;
        fragment.getEdt().setText("");
        // GONE rather than INVISIBLE frees the button's layout space; PasteClickListener makes the
        // opposite swap, so after either click just one of the pair is shown.
        clearButton.setVisibility(View.GONE);
        pasteButton.setVisibility(View.VISIBLE);
    }
}

/*
 * Fills the download fragment's text field with the clipboard's text and shows the clear button in
 * place of the paste button, the reverse of ClearClickListener.
 */
package app.browser;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Button;

public final class PasteClickListener implements View.OnClickListener {
    public final Button pasteButton;
    public final Button clearButton;
    public final DownloadFragment fragment;

    public PasteClickListener(Button pasteButton, Button clearButton, DownloadFragment fragment) {
        this.pasteButton = pasteButton;
        this.clearButton = clearButton;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        final Button pasteButton = this.pasteButton;
        final Button clearButton = this.clearButton;
        final DownloadFragment fragment = this.fragment;
        // The buttons swap before the clipboard is read, so they change even when nothing is
        // pasted.
        pasteButton.setVisibility(View.GONE);
        clearButton.setVisibility(View.VISIBLE);
        Activity activity = fragment.getActivity();
        // A fragment no longer attached to an activity gets no activity, so the clipboard lookup
        // is skipped.
        Object service = activity == null ? null : activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipboardManager clipboard = service instanceof ClipboardManager ? (ClipboardManager) service : null;
        // Stays empty when there is no clipboard, no primary clip or a first item without text, so
        // in those cases the field ends up cleared.
        CharSequence pasteData = "";
        if (clipboard != null) {
            ClipData clip = clipboard.getPrimaryClip();
            if (clip != null) {
                ClipData.Item item = clip.getItemAt(0);
                if (item != null && item.getText() != null) pasteData = item.getText();
            }
        }
        fragment.getEdt().setText(pasteData);
    }
}

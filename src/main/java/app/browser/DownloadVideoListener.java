/*
 * Handles the download button of the search tab's video dialog. It closes the dialog, then passes
 * the video's data and id to the activity listener that SearchFragment kept in onAttach.
 * MainActivity routes that to the link tab's download.
 */
package app.browser;

import android.app.Dialog;
import android.view.View;

/** Dismisses the dialog and hands the video to the fragment's listener */
public final class DownloadVideoListener implements View.OnClickListener {
    public final Dialog dialog;
    public final SearchFragment fragment;
    public final String vidData;
    public final String vidID;

    /**
     * All four values are fixed at construction, one listener per dialog.
     */
    public DownloadVideoListener(final Dialog dialog, final SearchFragment fragment, final String vidData, final String vidID) {
        this.dialog = dialog;
        this.fragment = fragment;
        this.vidData = vidData;
        this.vidID = vidID;
    }

    @Override
    public final void onClick(final View view) {
        final Dialog dialog = this.dialog;
        final SearchFragment fragment = this.fragment;
        final String vidData = this.vidData;
        final String vidID = this.vidID;
        // Dismissed first, so the dialog closes even when no listener is set.
        dialog.dismiss();
        // The listener is read at click time; when it is null, the click only closes the dialog.
        final VideoCallbacks.OnVideoActionListener listener = fragment.videoActionListener;
        if (null != listener) {
            listener.onVideoAction(vidData, vidID);
        }
    }
}

/*
 * Confirms a download from a dialog: on click it closes the dialog and passes the stored video
 * data and id to whatever request listener the download fragment holds at that moment.
 */
package app.browser;

import android.app.Dialog;
import android.view.View;

public final class DownloadConfirmListener implements View.OnClickListener {
    public final Dialog dialog;
    public final DownloadFragment fragment;
    public final String videoData;
    public final String videoId;

    public DownloadConfirmListener(Dialog dialog, DownloadFragment fragment, String videoData, String videoId) {
        this.dialog = dialog;
        this.fragment = fragment;
        this.videoData = videoData;
        this.videoId = videoId;
    }

    @Override
    public final void onClick(View view) {
        final Dialog dialog = this.dialog;
        final DownloadFragment fragment = this.fragment;
        final String videoData = this.videoData;
        final String videoId = this.videoId;
        dialog.dismiss();
        DownloadFragment.DownloadRequestListener downloadRequestListener = fragment.listener;
        // The fragment's listener may be unset, in which case the click only closes the dialog.
        if (downloadRequestListener != null) downloadRequestListener.onDownloadRequest(videoData, videoId);
    }
}

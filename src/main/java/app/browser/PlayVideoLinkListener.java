/*
 * Handles the watch button of the link tab's video dialog. Because no "file" extra is added,
 * ExoActivity treats the reported video data as a URL to stream.
 */
package app.browser;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.videodownloader.zfacedownloader.ExoActivity;

/**
 * Closes the dialog and opens the video in ExoActivity.
 */
public final class PlayVideoLinkListener implements View.OnClickListener {
    public final Dialog dialog;
    public final DownloadFragment fragment;
    public final String videoData;

    public PlayVideoLinkListener(Dialog dialog, DownloadFragment fragment, String videoData) {
        this.dialog = dialog;
        this.fragment = fragment;
        this.videoData = videoData;
    }

    @Override
    public final void onClick(View view) {
        final Dialog dialog = this.dialog;
        final DownloadFragment fragment = this.fragment;
        final String videoData = this.videoData;
        // The dialog is dismissed before the activity starts, so the non-cancelable dialog is not
        // still over the tab on return.
        dialog.dismiss();
        // The video data travels under the extra key "uri"; the receiving side must read that same
        // key.
        fragment.startActivity(new Intent(fragment.getActivity(), ExoActivity.class).putExtra("uri", videoData));
    }
}

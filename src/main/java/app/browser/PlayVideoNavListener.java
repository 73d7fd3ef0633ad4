/*
 * Click handler for a video dialog shown from the video page fragment: it dismisses the dialog,
 * then starts the player activity from that fragment with the stored video data in the "uri"
 * extra.
 */
package app.browser;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.videodownloader.zfacedownloader.ExoActivity;

/** Dismisses the dialog and plays the video */
public final class PlayVideoNavListener implements View.OnClickListener {
    public final Dialog dialog;
    public final VideoPageFragment fragment;
    public final String vidData;

    public PlayVideoNavListener(final Dialog dialog, final VideoPageFragment fragment, final String vidData) {
        this.dialog = dialog;
        this.fragment = fragment;
        this.vidData = vidData;
    }

    @Override
    public final void onClick(final View view) {
        final Dialog dialog = this.dialog;
        final VideoPageFragment fragment = this.fragment;
        final String vidData = this.vidData;

        dialog.dismiss();
        // No "file" extra is set here, so the player receives only the uri string.
        fragment.startActivity(new Intent(fragment.getActivity(), ExoActivity.class).putExtra("uri", vidData));

    }
}

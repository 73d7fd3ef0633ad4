/*
 * Click handler for a download row that opens the player activity on the row's downloaded file.
 */
package app.browser;

import android.content.Intent;
import android.view.View;

import com.videodownloader.zfacedownloader.ExoActivity;

/** Clicking a video from the list should play it */
public final class OpenFileListener implements View.OnClickListener {
    public final DownloadFragment.DownloadViewHolder fragment;

    public OpenFileListener(final DownloadFragment.DownloadViewHolder fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        final DownloadFragment.DownloadViewHolder fragment = this.fragment;

        assert fragment.downloadInfo!=null;
        // The file path goes in the "uri" extra. The "file" extra, set to the string "true", is
        // what sets this launch apart from the player launches that pass only "uri".
        view.getContext().startActivity(new Intent(view.getContext(), ExoActivity.class)
                .putExtra("uri", fragment.downloadInfo.getFilePath())
                .putExtra("file", "true"));
    }
}

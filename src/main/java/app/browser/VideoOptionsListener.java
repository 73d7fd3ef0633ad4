/*
 * Click handler for a download row. It builds a File from the row's download path and shows a
 * four-item options list. The index of the tapped item, 0 to 3 in the order given, goes to the
 * options dialog handler along with the file, view, holder and adapter.
 */
package app.browser;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.io.File;

/** Shows the options dialog for a downloaded video */
public final class VideoOptionsListener implements View.OnClickListener {


    public final DownloadFragment.DownloadViewHolder fragment;
    public final DownloadFragment.DownloadAdapter adapter;

    public VideoOptionsListener(final DownloadFragment.DownloadViewHolder fragment, final DownloadFragment.DownloadAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(final View view) {
        final DownloadFragment.DownloadViewHolder fragment = this.fragment ;
        final DownloadFragment.DownloadAdapter adapter = this.adapter;
        File file = new File(fragment.downloadInfo == null ? null : fragment.downloadInfo.getFilePath());

        new AlertDialog.Builder(view.getContext())
                .setItems(new String[] {"Play With", "Share", "Delete", "cancel"}, new VideoOptionsDialogListener(file,view,fragment,adapter))
                .create()
                .show();
    }
}

/*
 * Dialog button handler that deletes one download: it first removes the row's holder from the
 * adapter, then asks Pump to delete the download whose id is carried by the holder's download
 * info.
 */
package app.browser;

import android.content.DialogInterface;

import com.huxq17.download.Pump;

/** Removes the item from the list and deletes its download by id */
public final class DeleteItemListener implements DialogInterface.OnClickListener {
    public final DownloadFragment.DownloadAdapter adapter;
    public final DownloadFragment.DownloadViewHolder fragment;

    public DeleteItemListener(final DownloadFragment.DownloadAdapter adapter, final DownloadFragment.DownloadViewHolder fragment) {
        this.adapter = adapter;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        final DownloadFragment.DownloadAdapter adapter = this.adapter;
        final DownloadFragment.DownloadViewHolder fragment = this.fragment;
        // The row leaves the list before the download is deleted, so the id is read from the
        // holder after it has been removed.
        adapter.removeItem(fragment);
        assert fragment.downloadInfo!=null;
        String downloadId = fragment.downloadInfo.getId();
        Pump.deleteById(downloadId);
    }
}

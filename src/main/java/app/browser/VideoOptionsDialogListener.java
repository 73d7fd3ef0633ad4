/*
 * Handles a choice from a downloaded video's options list, using the index of the item picked.
 * Index 0 opens the file in an app that views mp4 video. Index 1 shares it through a media store
 * entry. Index 2 removes the row and deletes the download, and index 3 only closes the dialog.
 * Open and share need the file to exist; when it does not, the dialog stays open and a short toast
 * says the file is not yet downloaded.
 */
package app.browser;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.huxq17.download.Pump;

import java.io.File;

/** Handles the choice made in a downloaded video's options dialog */
public final class VideoOptionsDialogListener implements DialogInterface.OnClickListener {
    public final File file;
    public final View view;
    public final DownloadFragment.DownloadViewHolder fragment;
    public final DownloadFragment.DownloadAdapter adapter;

    public VideoOptionsDialogListener(final File file, final View view, final DownloadFragment.DownloadViewHolder fragment, final DownloadFragment.DownloadAdapter adapter) {
        this.file = file;
        this.view = view;
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        final File file = this.file;
        final View view = this.view;
        final DownloadFragment.DownloadViewHolder fragment = this.fragment;
        final DownloadFragment.DownloadAdapter adapter = this.adapter;
        // which is the zero-based position of the tapped item in the array given to the dialog
        // builder.
        switch (which) {
            case 0:
                if (file.exists()) {
                    dialog.dismiss();
                    // setDataAndType on the next line replaces the data set here with the same
                    // file path and adds the mp4 type, so only apps that take video are offered.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.downloadInfo==null ? null : fragment.downloadInfo.getFilePath()));
                    intent.setDataAndType(Uri.parse(fragment.downloadInfo !=null ? fragment.downloadInfo.getFilePath() : null), "video/mp4");
                    view.getContext().startActivity(intent);
                    return;
                }
                // break, unlike return, leads on to the toast after the switch.
                break;
            case 1:
                if(file.exists()){
                    dialog.dismiss();
                    String videoPath = file.getAbsolutePath();
                    // Capacity 4 is only a size hint. Three columns are filled: the add time in
                    // whole seconds (12345 ms gives 12), the mime type, and the absolute path in
                    // _data, which the query below matches on.
                    ContentValues values = new ContentValues(4);
                    values.put("date_added", System.currentTimeMillis() / 1000);
                    values.put("mime_type", "video/mp4");
                    values.put( "_data", videoPath);
                    ContentResolver resolver = view.getContext().getContentResolver();
                    // A file shared before keeps its row; else insert returns the new row's URI,
                    // which is sent as the shared stream.
                    Cursor row = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[] {"_id"}, "_data=?", new String[] {videoPath}, null);
                    // moveToFirst is false when no row has this path, so insert runs only in that
                    // case.
                    Uri uri = row != null && row.moveToFirst() ? ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row.getLong(0)) : resolver.insert( MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                    if (row != null) row.close();
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("video/*");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Hey this is the video subject");
                    intent.putExtra(Intent.EXTRA_TEXT, "Hey this is the video text");
                    // The content URI, not the file path, is sent as the stream; if insert failed
                    // it is null.
                    intent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
                    // createChooser makes the system show the app picker on every share.
                    view.getContext().startActivity(Intent.createChooser(intent, "Share Video"));
                    return;
                }
                break;
            case 2:
                dialog.dismiss();
                // The row is removed before the download is deleted, in the same order as the
                // delete button handler.
                adapter.removeItem(fragment);
                assert fragment.downloadInfo != null;
                String downloadId = fragment.downloadInfo.getId();
                Pump.deleteById(downloadId);
                return;
            case 3:
                dialog.dismiss();
                return;
            case 5:
                if(file.exists()){
                    dialog.dismiss();
                    final EditText taskEditText = new EditText(view.getContext());

                    assert fragment.downloadInfo != null;
                    String name = (fragment.downloadInfo.getFilePath());
                    String s = name.substring(file.getAbsolutePath().lastIndexOf("/") + 1);
                    taskEditText.setText(s);
                    new AlertDialog.Builder(view.getContext())
                            .setTitle("Rename File")
                            .setMessage("What do you want to do next?")
                            .setView(taskEditText)
                            .setPositiveButton("ok",new RenameFileListener(taskEditText,file,fragment))
                            .setNegativeButton("Cancel", null)
                            .create()
                            .show();


                    return;
                }

                break;
            // Indices with no case return without showing the toast.
            default:
                return;
        }

        Toast.makeText(view.getContext(), "File not yet downloaded", Toast.LENGTH_SHORT).show();
    }
}

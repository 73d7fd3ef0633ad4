/*
 * Dialog button handler that renames a downloaded file to the text typed in the edit field and
 * moves it into a fixed public storage folder. It then shows the new name in the row and closes
 * the dialog.
 */
package app.browser;

import android.content.DialogInterface;
import android.os.Environment;
import android.widget.EditText;

import java.io.File;

/** Renames the downloaded file to the entered name */
public final class RenameFileListener implements DialogInterface.OnClickListener {
    public final EditText editText;
    public final File file;
    public final DownloadFragment.DownloadViewHolder fragment;

    public RenameFileListener(final EditText editText, final File file, final DownloadFragment.DownloadViewHolder fragment) {
        this.editText = editText;
        this.file = file;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        final EditText taskEditText = this.editText;
        final File file = this.file;
        final DownloadFragment.DownloadViewHolder fragment = this.fragment;

        String task = taskEditText.getText().toString();
        // A name with no ".mp4" anywhere gets it appended, so "clip" becomes "clip.mp4", while
        // "a.mp4.old" is kept as it is.
        if (!task.contains(".mp4")) {
            task = task + ".mp4";
        }
        final String path = Environment.getExternalStoragePublicDirectory("Z Face").getAbsolutePath().toString();
        final File newFile = new File(path + "/" + task);
        file.renameTo(newFile);
        fragment.nameView.setText(task);
        dialog.dismiss();
    }
}

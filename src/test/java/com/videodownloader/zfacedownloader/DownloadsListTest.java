/*
 * Checks the downloads list on tab 2. Setup registers a fake media store, downloads two videos and
 * opens the tab. The tests then tap a row to play it, and use the options dialog to view, share,
 * cancel or delete. They also remove a file behind the list to see the warning, and confirm a
 * long-press delete. Options are picked by index through choose: as the assertions show, 0 views,
 * 1 shares, 2 deletes and 3 closes the dialog.
 */
package com.videodownloader.zfacedownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.browser.DownloadFragment;

public class DownloadsListTest extends AppTest {
    MainActivity main;
    RecyclerView list;

    /**
     * These hold the values the fake media store last received in insert and how many inserts it
     * has seen. Its query matches only against this one record.
     */
    ContentValues shared;
    int inserts;

    @Before
    public void twoDownloads() throws Exception {
        // The media store as a legacy-storage app finds it: Robolectric's own refuses a file path.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public Uri insert(Uri uri, ContentValues values) {
                inserts++;
                shared = values;
                // Every insert answers with id 1, which is why the shared stream is expected to be
                // EXTERNAL_CONTENT_URI with id 1 appended.
                return ContentUris.withAppendedId(uri, 1);
            }

            public boolean onCreate() {
                return true;
            }

            // Returns one row with id 1 only when the first selection argument equals the stored
            // _data path, and an empty cursor otherwise. Because of this, a second share finds the
            // file already registered and does not insert it again.
            public Cursor query(Uri uri, String[] projection, String selection, String[] arguments, String order) {
                MatrixCursor rows = new MatrixCursor(new String[] {"_id"});
                if (shared != null && shared.getAsString("_data").equals(arguments[0])) rows.addRow(new Object[] {1});
                return rows;
            }

            public String getType(Uri uri) {
                return null;
            }

            public int delete(Uri uri, String selection, String[] arguments) {
                return 0;
            }

            public int update(Uri uri, ContentValues values, String selection, String[] arguments) {
                return 0;
            }
        });
        String url = serveVideo();
        main = startApp().get();
        download(main, url, "1111111111");
        download(main, url, "2222222222");
        // Bottom navigation child 2 opens the downloads tab. Idle lets the list lay out, so its
        // rows have view holders.
        main.binding.bottomNav.getChildAt(2).performClick();
        idle();
        list = ((DownloadFragment) tab(main, 2)).recyclerView;
    }

    /**
     * Returns null for a position that has not been laid out, because
     * findViewHolderForAdapterPosition only sees attached rows.
     */
    DownloadFragment.DownloadViewHolder row(int position) {
        return (DownloadFragment.DownloadViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    /**
     * Opens the options dialog of the first row and clicks the item at the given index, then idles
     * so the chosen action runs. The dialog is returned so a test can check whether it closed.
     */
    AlertDialog choose(int option) {
        row(0).optionsView.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, option, option);
        idle();
        return dialog;
    }

    @Test
    public void theListShowsEachDownloadAndATapPlaysIt() {
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("1111111111.mp4", row(0).nameView.getText().toString());
        assertEquals("2222222222.mp4", row(1).nameView.getText().toString());
        // A finished download shows full progress, 100.
        assertEquals(100, row(1).progressBar.getProgress());
        row(0).itemView.performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(ExoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(DownloadTest.downloaded("1111111111.mp4").getPath(), play.getStringExtra("uri"));
        // The player gets the local path as the uri extra, and the string true in file.
        assertEquals("true", play.getStringExtra("file"));
    }

    @Test
    public void optionsPlayWithShareDeleteOrCancel() {
        choose(0);
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("video/mp4", view.getType());
        assertEquals(DownloadTest.downloaded("1111111111.mp4").getPath(), view.getData().getPath());

        choose(1);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 1), stream);
        assertEquals(DownloadTest.downloaded("1111111111.mp4").getPath(), shared.getAsString("_data"));
        // Sharing again must give the same stream and leave inserts at 1, because the fake query
        // finds the stored path.
        choose(1);
        assertEquals(stream, ((Intent) shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(1, inserts);

        // Option 3 closes the dialog and leaves both rows in place.
        assertFalse(choose(3).isShowing());
        assertEquals(2, list.getAdapter().getItemCount());

        choose(2);
        assertEquals(1, list.getAdapter().getItemCount());
        assertFalse(DownloadTest.downloaded("1111111111.mp4").exists());
    }

    @Test
    public void playOrShareOfAFileThatIsGoneSaysSo() {
        // The list still has its entry while the file is gone, so view and share must each raise
        // the toast.
        assertTrue(DownloadTest.downloaded("1111111111.mp4").delete());
        for (int option = 0; option <= 1; option++) {
            // Resetting makes each pass read only the toast that its own choice raised.
            ShadowToast.reset();
            choose(option);
            assertEquals("File not yet downloaded", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aLongPressAsksBeforeDeleting() {
        // Negative comes first, and the file must survive it. Positive then removes the row and
        // the file.
        for (int button : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            assertTrue(DownloadTest.downloaded("1111111111.mp4").exists());
            row(0).itemView.performLongClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
            idle();
        }
        assertEquals(1, list.getAdapter().getItemCount());
        assertFalse(DownloadTest.downloaded("1111111111.mp4").exists());
    }
}

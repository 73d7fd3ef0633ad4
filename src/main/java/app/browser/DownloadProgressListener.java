/*
 * Pump download callback for one download, tied to a download fragment and to the activity passed
 * to the base listener. On each progress report it reloads the fragment's download list and
 * reposts the fragment's shared notification builder with the new value. On success it switches
 * that notification to a completed state. Both paths post under the same id, so the completion
 * notice replaces the progress one. Failure reports are ignored.
 */
package app.browser;

import android.app.NotificationManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.fragment.app.FragmentActivity;

import com.huxq17.download.core.DownloadListener;

/** Refreshes the download list and the progress notification of one download */
public final class DownloadProgressListener extends DownloadListener {
    public final DownloadFragment fragment;
    public final String downloadId;

    public DownloadProgressListener(final DownloadFragment fragment, final String downloadId, final FragmentActivity activity) {
        super(activity);
        this.fragment = fragment;
        this.downloadId = downloadId;
    }

    @Override
    public void onFailed() {

    }

    @Override
    public void onProgress(int progress) {
        Log.i("123321", "140:" + progress);
        fragment.loadDownloadList(fragment.rootView, fragment.recyclerView);
        NotificationCompat.Builder builder = fragment.notificationBuilder;
        assert builder !=null;
        // A max of 100 makes progress a percentage, shown as a determinate bar.
        builder.setProgress(100, progress, false);
        assert fragment.notificationBuilder != null;
        fragment.notificationBuilder.setOnlyAlertOnce(true);
        NotificationManager notificationManager = fragment.notificationManager;
        assert notificationManager!=null;
        // The notification id is the last five characters of the download id parsed as an int: id
        // "dl-00042" gives "00042" and then 42. An id shorter than five characters, or one with
        // non-digits in those places, throws.
        String notificationId = downloadId.substring(downloadId.length() - 5);
        assert fragment.notificationBuilder !=null;
        notificationManager.notify(Integer.parseInt(notificationId), fragment.notificationBuilder.build());
    }

    @Override
    public void onSuccess() {
        Log.i("123321", "145: done");
        assert fragment.notificationBuilder!=null;
        fragment.notificationBuilder.setContentText("Download complete");
        // Zero max and zero progress take the bar off the completed notification.
        fragment.notificationBuilder.setProgress(0, 0, false);
        NotificationManager notificationManager = fragment.notificationManager;
        assert notificationManager != null;
        String notificationId = downloadId.substring(downloadId.length() - 5);
        assert fragment.notificationBuilder!=null;
        notificationManager.notify(Integer.parseInt(notificationId),  fragment.notificationBuilder.build());

    }
}

package app.browser;

import android.app.NotificationManager;
import android.util.Log;

import c.h.b.h_2;
import c.l.b.p;
import e.i.a.e.g_2;

/** Refreshes the download list and the progress notification of one download */
public final class DownloadProgressListener extends g_2 {
    public final DownloadFragment fragment;
    public final String downloadId;

    public DownloadProgressListener(final DownloadFragment fragment, final String downloadId, final p p) {
        super(p);
        this.fragment = fragment;
        this.downloadId = downloadId;
    }

    @Override
    public void a() {

    }

    /**
     * Reloads the whole download list on every progress update, then refreshes the notification.
     */
    @Override
    public void b(int progress) {
        StringBuilder sb = new StringBuilder();
        sb.append("140:");
        sb.append(progress);
        Log.i("123321", sb.toString());
        fragment.loadDownloadList(fragment.rootView, fragment.recyclerView);
        h_2 builder = fragment.notificationBuilder;
        assert builder !=null;
        builder.c(100, progress, false);
        assert fragment.notificationBuilder != null;
        fragment.notificationBuilder.q = true;
        NotificationManager notificationManager = fragment.notificationManager;
        assert notificationManager!=null;
        String duration;
        // The notification id is the last five characters of the download id parsed as an int,
        // e.g. "abc12345" gives 12345; parseInt throws unless they are digits.
        duration = downloadId.substring(downloadId.length() - 5);
        assert fragment.notificationBuilder !=null;
        // Both callbacks derive the same notification id.
        notificationManager.notify(Integer.parseInt(duration), fragment.notificationBuilder.a());
    }

    @Override
    public void c() {
        Log.i("123321", "145: done");
        assert fragment.notificationBuilder!=null;
        fragment.notificationBuilder.b("Download complete");
        fragment.notificationBuilder.c(0, 0, false);
        NotificationManager notificationManager = fragment.notificationManager;
        assert notificationManager != null;
        String duration;
        // The same id as in the progress callback, so completion updates that notification instead
        // of adding another.
        duration = downloadId.substring(downloadId.length() - 5);
        assert fragment.notificationBuilder!=null;
        notificationManager.notify(Integer.parseInt(duration),  fragment.notificationBuilder.a());

    }
}

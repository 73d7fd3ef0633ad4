package app.browser;

import androidx.fragment.app.FragmentActivity;

import com.huxq17.download.core.DownloadRequest;

import okhttp3.Request;

/** Builds and submits the download request, then reloads the download list */
public final class DownloadTask implements Runnable {
    public final String source;
    public final String fullpath;
    public final DownloadFragment fragment;
    public final String id;

    public DownloadTask(final String source, final String fullpath, final DownloadFragment fragment, final String id) {
        this.source = source;
        this.fullpath = fullpath;
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public final void run() {
        final String source = this.source;
        final String fullpath = this.fullpath;
        final DownloadFragment fragment = this.fragment;
        final String id = this.id;
        // The request is built from the source and the full target path, and all fields are set
        // before request.submit() is called.
        DownloadRequest.Builder request = new DownloadRequest.Builder( source,  fullpath);
        request.setRequestBuilder(new Request.Builder());
        FragmentActivity activity = fragment.requireActivity();
        request.listener(new DownloadProgressListener(fragment, id, activity));
        request.forceReDownload(true);
        request.threadNum(3);
        // The same id is passed to the progress listener, which takes its notification id from it.
        request.setId(id);
        request.setRetry(3);
        request.setRetryDelay(200);
        request.submit();
        // The list is reloaded once here; later reloads come from the progress listener on each
        // update.
        fragment.loadDownloadList(fragment.rootView, fragment.recyclerView);
    }
}

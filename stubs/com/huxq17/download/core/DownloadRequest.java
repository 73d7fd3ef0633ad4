// Stand-in for the Pump download library (not served): a download request, built from a url and a
// file path and submitted; it downloads through OkHttp on a pool thread, in one stream (the thread
// count is kept, not used), retrying after a delay, and reports to its listener.
package com.huxq17.download.core;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class DownloadRequest {
    private static final List<DownloadInfo> DOWNLOADS = new CopyOnWriteArrayList<>();
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private DownloadRequest() {
    }

    /** Every download submitted, in order; Pump lists and deletes from it. */
    public static List<DownloadInfo> downloads() {
        return DOWNLOADS;
    }

    public static final class Builder {
        private final String url;
        private final String filePath;
        private String id;
        private DownloadListener listener;
        private int threadNum = 1;
        private int retry;
        private int retryDelay;
        private boolean forceReDownload;
        private Request.Builder requestBuilder = new Request.Builder();

        public Builder(String url, String filePath) {
            this.url = url;
            this.filePath = filePath;
            this.id = url;
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder listener(DownloadListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder threadNum(int threadNum) {
            this.threadNum = threadNum;
            return this;
        }

        public Builder setRetry(int retry) {
            this.retry = retry;
            return this;
        }

        public Builder setRetryDelay(int retryDelay) {
            this.retryDelay = retryDelay;
            return this;
        }

        public Builder forceReDownload(boolean forceReDownload) {
            this.forceReDownload = forceReDownload;
            return this;
        }

        public Builder setRequestBuilder(Request.Builder requestBuilder) {
            this.requestBuilder = requestBuilder;
            return this;
        }

        public void submit() {
            final DownloadInfo info = new DownloadInfo(id, filePath);
            for (DownloadInfo old : DOWNLOADS) if (old.getId().equals(id)) DOWNLOADS.remove(old);
            DOWNLOADS.add(info);
            EXECUTOR.execute(() -> run(info));
        }

        private void run(DownloadInfo info) {
            File file = new File(filePath);
            // Without a forced re-download, a file that is already there counts as downloaded.
            for (int attempt = 0; forceReDownload || !file.exists(); attempt++) {
                try {
                    fetch(file, info);
                    break;
                } catch (IOException | RuntimeException e) {
                    file.delete();
                    if (attempt >= retry || !sleep(retryDelay)) {
                        if (listener != null) listener.post(listener::onFailed);
                        return;
                    }
                }
            }
            info.progress = 100;
            if (listener != null) listener.post(listener::onSuccess);
        }

        private static boolean sleep(int millis) {
            try {
                Thread.sleep(millis);
                return true;
            } catch (InterruptedException e) {
                return false;
            }
        }

        private void fetch(File file, DownloadInfo info) throws IOException {
            file.getParentFile().mkdirs();
            try (Response response = CLIENT.newCall(requestBuilder.url(url).build()).execute()) {
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                ResponseBody body = response.body();
                long total = body.contentLength();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        if (percent > info.progress) {
                            info.progress = percent;
                            if (listener != null) listener.post(() -> listener.onProgress(percent));
                        }
                    }
                }
            }
        }
    }
}

// Stand-in for the Pump download library (not served): one download, its id, file and progress.
package com.huxq17.download.core;

public final class DownloadInfo {
    private final String id;
    private final String filePath;
    volatile int progress;

    DownloadInfo(String id, String filePath) {
        this.id = id;
        this.filePath = filePath;
    }

    public String getId() {
        return id;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getProgress() {
        return progress;
    }
}

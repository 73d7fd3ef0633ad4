// Stand-in for the Pump download library (not served): told of a download's progress in whole
// percent, its success or its failure, always on the main thread of the activity it is given.
package com.huxq17.download.core;

import androidx.fragment.app.FragmentActivity;

public abstract class DownloadListener {
    private final FragmentActivity activity;

    public DownloadListener(FragmentActivity activity) {
        this.activity = activity;
    }

    public abstract void onProgress(int progress);

    public abstract void onSuccess();

    public abstract void onFailed();

    void post(Runnable callback) {
        activity.runOnUiThread(callback);
    }
}

// Stand-in for the Pump download library (not served): lists the downloads submitted through
// DownloadRequest and deletes one by id, its file included.
package com.huxq17.download;

import com.huxq17.download.core.DownloadInfo;
import com.huxq17.download.core.DownloadRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class Pump {
    private Pump() {
    }

    public static List<DownloadInfo> getAllDownloadList() {
        return new ArrayList<>(DownloadRequest.downloads());
    }

    public static void deleteById(String id) {
        for (DownloadInfo info : DownloadRequest.downloads()) {
            if (info.getId().equals(id)) {
                DownloadRequest.downloads().remove(info);
                new File(info.getFilePath()).delete();
            }
        }
    }
}

/*
 * Drives a whole download through the app. A served video is chosen for download, and the saved
 * bytes are compared with the bundled sample. The notification flags and the download list are
 * checked too. A second case points at an address that cannot be reached and checks that no file
 * or notification appears and that the activity keeps running.
 */
package com.videodownloader.zfacedownloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.os.Environment;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

import app.browser.DownloadFragment;

public class DownloadTest extends AppTest {
    /**
     * Resolves a name inside the public Z Face folder of external storage, where the other tests
     * also look for finished downloads.
     */
    static File downloaded(String name) {
        return new File(Environment.getExternalStoragePublicDirectory("Z Face"), name);
    }

    @Test
    public void aChosenVideoLandsInZFaceWithItsNotificationAndInTheList() throws Exception {
        String url = serveVideo();
        MainActivity main = startApp().get();
        download(main, url, "1234567890");
        byte[] sample = getClass().getResourceAsStream("/sample.mp4").readAllBytes();
        assertArrayEquals(sample, Files.readAllBytes(downloaded("1234567890.mp4").toPath()));
        // Only the progress steps set only-alert-once on the notification that completion updates.
        assertTrue((notification(67890).flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0);
        assertEquals(1, ((DownloadFragment) tab(main, 2)).recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void anUnreachableVideoFailsWithoutACrash() throws Exception {
        MainActivity main = startApp().get();
        // Port 1 on the loopback address is only used as a target that fails. The sleep gives that
        // failure time to arrive before idle runs the queued main-thread work.
        reportVideo(tab(main, 3), "http://127.0.0.1:1/video.mp4", "1234567890").findViewById(R.id.download_btn).performClick();
        Thread.sleep(2000);
        idle();
        assertNull(notification(67890));
        assertFalse(downloaded("1234567890.mp4").exists());
        assertFalse(main.isFinishing());
    }
}

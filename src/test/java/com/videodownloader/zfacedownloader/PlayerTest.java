/*
 * Checks that the player activity, built from the intents the app sends, really decodes the
 * bundled sample. One case uses a downloaded file tapped in the list, and the other a remote URL
 * from a page's watch button.
 */
package com.videodownloader.zfacedownloader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class PlayerTest extends AppTest {
    /** Plays what the app asked to play, and checks that the player read the sample video. */
    static void assertPlays(Intent intent) throws Exception {
        ActivityController<ExoActivity> player = Robolectric.buildActivity(ExoActivity.class, intent).setup();
        Player exo = player.get().player;
        // Waits for either readiness or an error, so a failure ends the wait at once. The error is
        // then asserted to be null.
        await(() -> exo.getPlaybackState() == Player.STATE_READY || exo.getPlayerError() != null);
        assertEquals(null, exo.getPlayerError());
        // The first track of the first group must report width 64. This shows the sample was
        // actually parsed, not merely opened.
        Format video = exo.getCurrentTracks().getGroups().get(0).getTrackFormat(0);
        assertEquals(64, video.width);
        // Pausing and stopping the controller must bring the player back to idle.
        player.pause().stop();
        assertEquals(Player.STATE_IDLE, exo.getPlaybackState());
    }

    @Test
    public void aDownloadedFilePlaysFromTheList() throws Exception {
        MainActivity main = startApp().get();
        download(main, serveVideo(), "1234567890");
        main.binding.bottomNav.getChildAt(2).performClick();
        idle();
        ((app.browser.DownloadFragment) tab(main, 2)).recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertPlays(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aVideoUrlFromAWatchButtonPlays() throws Exception {
        MainActivity main = startApp().get();
        reportVideo(tab(main, 1), serveVideo(), "1234567890").findViewById(R.id.watch_btn).performClick();
        assertPlays(shadowOf(main).getNextStartedActivity());
    }
}

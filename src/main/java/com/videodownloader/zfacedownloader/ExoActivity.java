/*
 * Plays one video full-screen on a SurfaceView. The player is built in onStart and released in
 * onStop, so each return to the screen starts over with a new player. A local file is opened
 * before playback so that an unreadable file closes the activity, while a URL goes to the player
 * as a plain media item.
 */
package com.videodownloader.zfacedownloader;

import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.FileDataSource;

import java.io.File;
import java.io.IOException;

import app.main.DataSourceProvider;

/** Plays the video in extra "uri": a downloaded file when extra "file" is "true", else a URL */
public class ExoActivity extends AppCompatActivity {
    public ExoPlayer player;
    private SurfaceView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoView = new SurfaceView(this);
        setContentView(videoView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        String uri = getIntent().getStringExtra("uri");
        player = new ExoPlayer.Builder(this).build();
        player.setVideoSurfaceView(videoView);
        // Only the exact string "true" selects file mode; a missing or different extra means URL.
        if ("true".equals(getIntent().getStringExtra("file"))) {
            Uri file = Uri.fromFile(new File(uri));
            FileDataSource dataSource = new FileDataSource();
            try {
                // Opening up front makes a missing or unreadable file close the screen here rather
                // than fail inside the player.
                dataSource.open(new DataSpec(file));
            } catch (IOException e) {
                finish();
                // Returning here leaves the built player unprepared, and onStop still releases it
                // when the finishing activity stops.
                return;
            }
            player.setMediaSource(new ProgressiveMediaSource.Factory(new DataSourceProvider(this, dataSource)).createMediaSource(MediaItem.fromUri(file)));
        } else {
            player.setMediaItem(MediaItem.fromUri(uri));
        }
        // Because playWhenReady is set before prepare, playback starts as soon as enough media is
        // buffered.
        player.setPlayWhenReady(true);
        player.prepare();
    }

    @Override
    protected void onStop() {
        // The player is released before super.onStop, and the next onStart builds a new one, so a
        // released player is never reused.
        player.release();
        super.onStop();
    }
}

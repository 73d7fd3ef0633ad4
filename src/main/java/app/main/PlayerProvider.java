package app.main;

import com.videodownloader.zfacedownloader.ExoActivity;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;

/** Factory that always hands out the instance it was given */
public class PlayerProvider implements DataSource.Factory {

    public final FileDataSource player;

    /**
     * The activity argument is not stored; only the player is kept and returned.
     */
    public PlayerProvider(final ExoActivity activity, final FileDataSource player) {
        this.player = player;
    }

    @Override
    public DataSource createDataSource() {
        return this.player;
    }
}

/*
 * Adapts one FileDataSource, already opened by ExoActivity, to the DataSource.Factory that
 * ProgressiveMediaSource.Factory needs, so a local file plays through that very source.
 */
package app.main;

import com.videodownloader.zfacedownloader.ExoActivity;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;

/** Factory that always hands out the instance it was given */
public class DataSourceProvider implements DataSource.Factory {

    public final FileDataSource dataSource;

    /**
     * The activity argument is not stored; only the data source is kept and returned.
     */
    public DataSourceProvider(final ExoActivity activity, final FileDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public DataSource createDataSource() {
        // Every call returns the same object, so all readers the player creates share one source
        // and its open state.
        return this.dataSource;
    }
}

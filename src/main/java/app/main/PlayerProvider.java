package app.main;

import com.videodownloader.zfacedownloader.ExoActivity;

import e.h.a.a.q0.d_2;
import e.h.a.a.q0.k_2;

/** Factory that always hands out the instance it was given */
public class PlayerProvider implements d_2.a {

    public final k_2 player;

    /**
     * The activity argument is not stored; only the player is kept and returned.
     */
    public PlayerProvider(final ExoActivity activity, final k_2 player) {
        this.player = player;
    }

    @Override
    public d_2 a() {
        return this.player;
    }
}

package app.main;

import com.videodownloader.zfacedownloader.MainActivity;

/**
 * Keeps the activity passed at construction; the reference is never reassigned.
 */
public final class MainActivityHolder implements e.f.a.g.a {
    public final MainActivity activity;
    public MainActivityHolder(final MainActivity activity) {
        this.activity = activity;
    }
}

/*
 * Skips the rest of the splash pages: starts the main activity and finishes the splash activity,
 * the same steps EnterMainListener takes, so pressing Back afterwards does not reopen the splash.
 */
package app.splash;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.videodownloader.zfacedownloader.MainActivity;
import com.videodownloader.zfacedownloader.splash.SplashActivity;

public final class SkipToMainListener implements View.OnClickListener {
    public final SplashActivity activity;

    public SkipToMainListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final Activity activity = this.activity;
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}

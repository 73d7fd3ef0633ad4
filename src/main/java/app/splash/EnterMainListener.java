/*
 * Leaves the splash screen for the main activity on click; calling finish after starting it
 * removes the splash activity from the back stack, so Back does not return to it.
 */
package app.splash;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.videodownloader.zfacedownloader.MainActivity;
import com.videodownloader.zfacedownloader.splash.SplashActivity;

public final class EnterMainListener implements View.OnClickListener {
    public final SplashActivity activity;

    public EnterMainListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        final Activity activity = this.activity;
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}

/*
 * Drives two screens under Robolectric with native graphics. The package manager's launcher intent
 * starts the splash, a click on skip records the next started activity, and that intent starts the
 * main screen. start runs each activity through its full setup and drains the main looper so
 * posted work runs. It then draws the window's decor view into a bitmap and writes it as a PNG.
 */
package com.videodownloader.zfacedownloader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Not a test: starts the app under Robolectric as Android would, from the manifest's launcher
 * activity, goes on to MainActivity through the splash's skip button, and writes a PNG of each
 * screen into target/. Run it with: mvn test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        String name = RuntimeEnvironment.getApplication().getPackageName();
        // Comes from the manifest's launcher entry, so the first screen follows the manifest
        // rather than a fixed class.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(name);
        Activity splash = start(intent, "target/screen-1-splash.png");
        splash.findViewById(R.id.skip_btn).performClick();
        // getNextStartedActivity returns the intent the skip listener started; Robolectric doesn't
        // launch it by itself.
        start(shadowOf(splash).getNextStartedActivity(), "target/screen-2-main.png");
    }

    private static Activity start(Intent intent, String png) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Without idling, posted runnables such as view posts would not have run before the draw.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        // createBitmap throws if the decor view has a zero width or height after setup.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen of " + type.getSimpleName() + ": " + png);
        return activity;
    }
}

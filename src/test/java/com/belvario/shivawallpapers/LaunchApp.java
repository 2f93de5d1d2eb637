/*
 * Starts the app under Robolectric the way a home-screen launcher would. It then renders the
 * resulting window to a PNG and prints how many wallpaper tiles the grid's adapter holds against
 * how many tile views it has laid out. The launch helper is package-level so the other test
 * classes here reuse it.
 */
package com.belvario.shivawallpapers;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: opens the app as a launcher does, draws its screen into target/screen.png and prints
 * what it holds. Run with mvn test -Dtest=LaunchApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    /* Starts the MAIN/LAUNCHER activity that the manifest names, through the package manager */
    static Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> activityClass =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs the lifecycle through resume and the first layout, and idling the main
        // looper then runs posted work, so the grid's children exist before callers count them.
        Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        shadowOf(app.getMainLooper()).idle();
        return activity;
    }

    static void screenshot(Activity activity, String path) throws Exception {
        View screen = activity.getWindow().getDecorView();
        // The decor view must already be laid out; a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream throws if the target directory does not exist, and try-with-resources
        // closes the file even when compress fails.
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        GridView grid = activity.findViewById(R.id.grid_view);
        screenshot(activity, "target/screen.png");
        // getCount counts every adapter item while getChildCount counts only views laid out, so
        // the two differ once the grid needs scrolling.
        System.out.println(activity.getClass().getSimpleName() + ": " + grid.getAdapter().getCount()
                + " wallpaper tiles, " + grid.getChildCount() + " on screen; picture: target/screen.png");
    }
}

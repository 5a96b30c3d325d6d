/*
 * Starts the app under Robolectric from SplashActivity and saves a picture of the splash. It then
 * lets the main looper run until the splash has started MainActivity. Robolectric does not launch
 * a started activity by itself, so the test reads the Intent the splash sent and builds the hub
 * from it. It then saves a second picture. NATIVE graphics mode makes decor.draw paint real pixels
 * into the bitmaps, and the qualifiers fix the screen at 360 by 640 dp at xhdpi.
 */
package com.calsarex.trickymaths;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command of the README (mvn -q test -Dtest=AppStart): runs the app from SplashActivity,
 * lets the splash hand over, and leaves target/screens/splash.png and target/screens/hub.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs what the splash has posted within its first 600 ms, so its first picture is drawn
        // after that.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        save(splash, "splash");
        // Another 2000 ms, 2600 ms in all, is enough for the splash to have started the next
        // screen. If it has not, next is null and the following line throws.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Passing the splash's own Intent means the hub opens with the same extras a real launch
        // would give it.
        MainActivity hub = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Runs the hub's posted work before drawing, so the saved picture shows it after setup.
        shadowOf(getMainLooper()).idle();
        save(hub, "hub");
    }

    private static void save(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes its size from the decor view as laid out under the screen qualifiers. A
        // zero size would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + name + ".png");
        // Makes target/screens on the first run. When it already exists, nothing changes.
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // PNG is lossless, so the quality of 100 has no effect on it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
    }
}

/*
 * Runs the real launch path once, splash then Main, under native graphics, and writes each screen
 * out as a PNG.
 */
package com.melvetor.novelsixteen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app as the launcher would and saves each screen under target/: the README's start, not a test. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        SpalshScreen splash = Robolectric.setupActivity(SpalshScreen.class);
        // Two simulated seconds let the splash lay out and draw before it is captured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        save(splash, "splash");
        Thread.sleep(5500); // the splash timer counts real time
        shadowOf(Looper.getMainLooper()).idle();
        // Main is built from the very intent the splash started, so it sees any extras the splash
        // set.
        save(Robolectric.buildActivity(Main.class, shadowOf(splash).getNextStartedActivity()).setup().get(), "main");
    }

    static void save(Activity activity, String name) throws Exception {
        View screen = activity.getWindow().getDecorView();
        // The window must be laid out; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/" + name + ".png").getAbsoluteFile();
        // The target folder must already exist, or FileOutputStream throws.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(file));
        System.out.println("Screen saved: " + file);
    }
}

/*
 * Runs the launch path end to end. The launcher activity is resolved from the package manager and
 * built with its launch intent. The main looper is advanced three seconds so the splash starts its
 * next screen, and that screen is built from the intent the splash sent. After three real seconds
 * of idling, the second window is drawn into a bitmap sized to its layout. When -Dlogin=true, a
 * new account is signed in first.
 */
package com.example.laborservice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): the stub server, then the app from the manifest's launcher, its splash and
 * the screen after it; prints that screen and its texts, and writes target/start.png.
 * Run with: mvn test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dlogin=true -Drole=2]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        if (Boolean.getBoolean("login")) {
            // The phone is 139 followed by the current millis modulo 10^8, zero-padded to eight
            // digits; for example, 1712345678901 gives 13945678901. The role defaults to "2".
            signIn(String.format("139%08d", System.currentTimeMillis() % 100000000L), System.getProperty("role", "2"));
        }
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("start: " + splash.getClass().getName() + "\n" + texts(splash.getWindow().getDecorView()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // Idles the main looper every 50 ms for three real seconds so work finishing off the main
        // thread can post back and update the screen.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View window = screen.getWindow().getDecorView();
        System.out.println("resumed: " + screen.getClass().getName() + "\n" + texts(window));
        // Both sides are clamped to at least 1 because createBitmap rejects zero sizes, which a
        // window without a layout would have.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(window.getWidth(), 1), Math.max(window.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // A relative path, so it resolves against the working directory, normally the project root
        // under Maven.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("window: " + png.getAbsolutePath());
    }
}

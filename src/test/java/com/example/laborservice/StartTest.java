/*
 * Checks where SplashActivity leads after its delay: login when the login preference is unset,
 * home when it is true, and nowhere when the splash is destroyed first. splash builds the screen,
 * advances the main looper three seconds and requires the splash to have finished.
 */
package com.example.laborservice;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.laborservice.config.KeyUtils;
import com.example.laborservice.ui.LoginActivity;
import com.example.laborservice.ui.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {

    private SplashActivity splash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        return splash;
    }

    @Test
    public void splashOpensLoginWhenLoggedOut() {
        follow(splash(), LoginActivity.class);
    }

    @Test
    public void splashOpensHomeWhenLoggedIn() {
        prefs().put(KeyUtils.login, true);
        MainActivity home = follow(splash(), MainActivity.class);
        // Home is reached once its work-type data shows 木工.
        waitUntil(() -> texts(home.getWindow().getDecorView()).contains("木工"));
    }

    @Test
    public void splashLeftEarlyOpensNothing() {
        // Destroying the splash before advancing the looper requires its pending start to be
        // dropped with it.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}

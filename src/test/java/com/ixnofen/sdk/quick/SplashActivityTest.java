/*
 * Robolectric tests that SplashActivity opens StatActivity both when READ_PHONE_STATE is already
 * granted and after asking for it and being denied. Each launch idles the main looper 2 s so work
 * posted with a delay on creation has run.
 */
package com.ixnofen.sdk.quick;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.fdgame.ydds.StatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private static SplashActivity splash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return splash;
    }

    private static void assertOpensGame(SplashActivity splash) {
        assertEquals(StatActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void grantedPermissionOpensGame() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertOpensGame(splash());
    }

    @Test
    public void missingPermissionIsAskedThenGameOpens() {
        SplashActivity splash = splash();
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
        // The test reads the request both as the last requested permission and as a started
        // activity with the request-permissions action.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());
        // A denial delivered by hand still leads to the game.
        splash.onRequestPermissionsResult(898989, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertOpensGame(splash);
    }
}

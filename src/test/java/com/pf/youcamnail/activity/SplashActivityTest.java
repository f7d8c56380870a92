/*
 * Checks where the splash screen sends the user. With storage and camera already granted, it opens
 * the opening tutorial on the first run and the launcher once the tutorial flag is saved; if
 * storage is denied, no next screen starts. Each check builds a fresh splash and advances the main
 * looper three seconds so that delayed work can run. It then reads what was started through
 * nextScreen, which skips the permission request intents recorded as started activities.
 */
package com.pf.youcamnail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.pf.youcamnail.ActivityNavigator;
import com.pf.youcamnail.utility.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private static final String STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    @Test
    public void firstRunOpensTheTutorialAndALaterRunTheLauncher() {
        // The grants are made on the application before any splash is built. They hold for both
        // navigate calls in this test, so neither splash stops at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE, "android.permission.CAMERA");
        assertEquals(OpeningTutorialActivity.class.getName(), navigate().getComponent().getClassName());

        // The second navigate builds a new splash, so it reads this flag afresh and skips the
        // tutorial.
        PreferenceHelper.putBoolean("HAD_SHOWN_OPENING_TUTORIAL_V1_7_0", true, RuntimeEnvironment.getApplication());
        assertEquals(ActivityNavigator.LAUNCHER, navigate().getComponent().getClassName());
    }

    @Test
    public void deniedStorageKeepsTheSplashFromNavigating() {
        // Nothing is granted in this test, so setup makes the splash request permissions, and the
        // shadow keeps the last request.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertTrue(java.util.Arrays.asList(request.requestedPermissions).contains(STORAGE));
        // Denying every requested permission, in the request's own order and length, mirrors a
        // user who refuses them all.
        int[] denied = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        // This is the same three seconds navigate waits, so a start that the splash still made
        // would be recorded by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertNull(nextScreen(splash));
    }

    private Intent navigate() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advancing the paused clock lets posted and delayed navigation run before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return nextScreen(splash);
    }

    /** The next started activity that is not the system's permission request. */
    private Intent nextScreen(Activity activity) {
        Intent started;
        // Each call removes one recorded intent, so permission request intents are dropped until
        // another intent or null remains.
        do {
            started = shadowOf(activity).getNextStartedActivity();
        } while (started != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.getAction()));
        return started;
    }
}

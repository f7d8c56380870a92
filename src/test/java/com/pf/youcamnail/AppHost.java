package com.pf.youcamnail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's host for the README's start command (not a test: its name keeps it out of the normal
 * run). Robolectric creates the Application from the manifest; this sends the launcher intent,
 * grants the permissions the app asks for as a user would, walks the opening tutorial with taps
 * as a first-time user does, follows each activity the app starts, prints the chain and saves a
 * screenshot of each screen under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-port-xhdpi")
public class AppHost {
    private static final int MAX_SCREENS = 8;

    private final File screens = new File("target/screens");

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The device's largest GL texture, which the launcher asks the device's EGL for once and
        // keeps: Robolectric has no EGL, so the host gives it as a device would.
        app.getSharedPreferences("PreferenceHelper", android.content.Context.MODE_PRIVATE).edit()
                .putInt("TEXTURE_MAX_SIZE", 4096).commit();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        List<String> chain = new ArrayList<>();
        ActivityController<? extends Activity> previous = null;
        screens.mkdirs();

        while (next != null && chain.size() < MAX_SCREENS) {
            if (next.getComponent() == null) {
                // An implicit intent: the screen the package manager resolves it to, as the system does.
                android.content.pm.ResolveInfo info = app.getPackageManager().resolveActivity(next, 0);
                if (info == null) {
                    chain.add("(" + next + ": nothing handles it)");
                    break;
                }
                next.setClassName(info.activityInfo.packageName, info.activityInfo.name);
            }
            String name = next.getComponent().getClassName();
            Class<? extends Activity> type;
            try {
                type = Class.forName(name).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                chain.add(name.substring(name.lastIndexOf('.') + 1) + " (not in the build)");
                break;
            }
            if (previous != null) {
                leave(previous);
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
            Activity activity = controller.get();
            chain.add(type.getSimpleName());
            idle(Duration.ofMillis(100));
            screenshot(activity, chain.size() + "-" + type.getSimpleName());

            next = settle(activity);
            if (next == null && type.getSimpleName().equals("OpeningTutorialActivity")) {
                next = walkTutorial(activity);
            }
            previous = controller;
        }
        System.out.println("start chain: " + String.join(" -> ", chain));
        System.out.println("screens: " + screens.getAbsolutePath());
    }

    /**
     * Runs the app's posted work for up to three seconds, granting each permission request, until
     * the activity starts another one.
     */
    private Intent settle(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest answered = null;
        for (int i = 0; i < 30; i++) {
            ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
            if (request != null && request != answered) {
                answered = request;
                grant(activity, request);
            }
            Intent started = shadow.getNextStartedActivity();
            // The system's permission request shows as a started activity: it is answered above.
            if (started != null && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.getAction())) {
                return started;
            }
            idle(Duration.ofMillis(100));
        }
        return null;
    }

    private void grant(Activity activity, ShadowActivity.PermissionsRequest request) {
        String[] permissions = request.requestedPermissions;
        int[] results = new int[permissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        shadowOf(activity.getApplication()).grantPermissions(permissions);
        System.out.println("granted: " + String.join(", ", permissions));
        activity.onRequestPermissionsResult(request.requestCode, permissions, results);
    }

    /**
     * Taps the right half of the screen, page after page, until the tutorial moves on.
     */
    private Intent walkTutorial(Activity activity) {
        View root = activity.getWindow().getDecorView();
        for (int i = 0; i < 6; i++) {
            float x = root.getWidth() * 0.75f;
            float y = root.getHeight() * 0.5f;
            long now = SystemClock.uptimeMillis();
            root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
            idle(Duration.ofMillis(600));
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                return started;
            }
        }
        return null;
    }

    private static void leave(ActivityController<? extends Activity> controller) {
        controller.pause().stop();
        if (controller.get().isFinishing()) {
            controller.destroy();
        }
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(new File(screens, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

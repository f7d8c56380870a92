package com.pf.youcamnail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.renvivel.ycn.R;
import com.pf.youcamnail.utility.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The launcher home: each tile opens its screen, and the settings button shows the new
 * badge of the notices the server's status names.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    /**
     * The device's largest GL texture, which the launcher asks the device's EGL for once and
     * keeps: Robolectric has no EGL, so the host gives it as a device would.
     */
    static void deviceTextureSize() {
        PreferenceHelper.putInt("TEXTURE_MAX_SIZE", 4096, RuntimeEnvironment.getApplication());
    }

    private static ActivityController<LauncherActivity> open() {
        deviceTextureSize();
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        View root = launcher.get().getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return launcher;
    }

    /** A finger's tap on the tile, as the tile's press animation reads it. */
    private static String tap(Activity activity, int tileId) {
        View tile = activity.findViewById(tileId);
        long now = SystemClock.uptimeMillis();
        tile.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 2, 2, 0));
        tile.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 2, 2, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void tilesOpenTheirScreens() {
        PreferenceHelper.setNeedWelcome(true);
        assertEquals(WelcomeActivity.class.getName(), tap(open().get(), R.id.nail_salon));
        PreferenceHelper.setNeedWelcome(false);
        assertEquals("com.pf.youcamnail.activity.EditActivity", tap(open().get(), R.id.nail_salon));
        // No saved design yet: the editor opens with its hello dialog.
        new MyDesignsTest().noDesigns();
        Activity launcher = open().get();
        assertEquals("com.pf.youcamnail.activity.EditActivity", tap(launcher, R.id.my_designs));
        assertTrue(launcher.isFinishing());
        assertEquals(BeautyTipFilmActivity.class.getName(), tap(open().get(), R.id.tutorials));
        assertEquals(com.torletro.beautycircle.BeautyCircleLib.getMainActivityClass().getName(),
                tap(open().get(), R.id.beauty_circle));

        launcher = open().get();
        launcher.findViewById(R.id.setting_btn).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }
}

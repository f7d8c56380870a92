/*
 * Checks that under an en-US locale the editor's camera button shows a consent dialog before
 * anything starts: cancelling starts nothing, and agreeing starts the hand camera and finishes the
 * editor. The editor comes from the welcome screen's use button, and next skips the system's
 * permission requests.
 */
package com.pf.youcamnail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.renvivel.ycn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The editor's camera button: in the United States the BIPA consent comes
 * first; cancelling it keeps the editor, agreeing opens the hand camera.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "en-rUS")
public class EditorCameraConsentTest {

    /**
     * Advances the main looper in 50 ms steps for up to 1000 rounds.
     */
    private static void waitFor(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The next screen started, past the system's permission requests. */
    private static Intent next(EditActivity editor) {
        // Permission requests the button may start come first, so they are skipped to reach the
        // real next screen.
        Intent started;
        do {
            started = shadowOf(editor).getNextStartedActivity();
        } while (started != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.getAction()));
        return started;
    }

    @Test
    public void cameraButtonAsksForConsentFirst() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.useBtn).performClick();
        Intent edit = shadowOf(welcome).getNextStartedActivity();
        final EditActivity editor = Robolectric.buildActivity(EditActivity.class, edit).setup().get();
        waitFor(() -> editor.findViewById(R.id.cameraBtn) != null && editor.findViewById(R.id.cameraBtn).isShown());

        editor.findViewById(R.id.cameraBtn).performClick();
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.cancel_btn).performClick();
        // Cancel leaves no screen started.
        assertNull(next(editor));

        // A second press shows a new consent dialog.
        editor.findViewById(R.id.cameraBtn).performClick();
        consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        consent.findViewById(R.id.agree_btn).performClick();
        // Agreeing starts the camera through the looper, so it is run before reading.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CameraActivity.class.getName(), next(editor).getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }
}

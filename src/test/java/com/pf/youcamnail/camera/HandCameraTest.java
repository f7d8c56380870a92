/*
 * Runs the camera screen against a shadowed android.hardware.Camera that acts like a device. The
 * shadow posts a preview frame to the main looper, reports focus success at once, and hands the
 * static picture bytes to the JPEG callback. Each test sets picture first, opens the screen
 * through open, and presses the shutter through shoot, which idles until an activity starts or the
 * message dialog shows. The bundled model hand must reach the result screen with the user's hand
 * info attached. A plain grey picture must give the retake message twice and the white-background
 * hint on the third shot, and that dialog's second button leads to the editor.
 */
package com.pf.youcamnail.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.widget.TextView;

import com.renvivel.ycn.R;
import com.pf.youcamnail.activity.CameraActivity;
import com.pf.youcamnail.activity.CameraResultActivity;
import com.pf.youcamnail.activity.EditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.time.Duration;

/**
 * The hand camera: the shutter's picture goes through nail detection to the result screen;
 * a picture without nails asks for a retake, and from the third failed try on for a white
 * background.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = HandCameraTest.ShutterCamera.class)
public class HandCameraTest {
    /** The picture the camera device hands to the shutter (the start command's host sets it too). */
    public static byte[] picture;

    /**
     * Robolectric's camera as a device: it delivers a preview frame, focuses at once, and its
     * shutter hands over {@link #picture} as the JPEG.
     */
    @Implements(Camera.class)
    public static class ShutterCamera extends ShadowCamera {
        /**
         * Robolectric injects the Camera this shadow belongs to, and it is passed back to every
         * callback as the camera argument.
         */
        @RealObject
        private Camera camera;

        @Implementation
        protected void setOneShotPreviewCallback(final Camera.PreviewCallback callback) {
            super.setOneShotPreviewCallback(callback);
            // The frame is posted rather than delivered inline, so it arrives only after the
            // screen's call returns and the looper is idled. The frame holds no bytes.
            new Handler(Looper.getMainLooper()).post(() -> callback.onPreviewFrame(new byte[0], camera));
        }

        @Implementation
        protected void autoFocus(Camera.AutoFocusCallback callback) {
            // Focus succeeds synchronously, so the screen's focus callback runs before autoFocus
            // returns.
            callback.onAutoFocus(true, camera);
        }

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                                   Camera.PictureCallback postview, Camera.PictureCallback jpeg) {
            // The shutter and raw callbacks may be null. The JPEG callback is called without a
            // check, so the screen must pass one.
            if (shutter != null) {
                shutter.onShutter();
            }
            if (raw != null) {
                raw.onPictureTaken(null, camera);
            }
            // The bytes come from the static field, so each test must set picture before the
            // shutter fires.
            jpeg.onPictureTaken(picture, camera);
        }
    }

    @Before
    public void backCamera() {
        // The shadow starts with no cameras, so id 0 is registered as a back camera for the screen
        // to open. Both permissions are granted so that no request interrupts the flow.
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static byte[] modelHand() throws Exception {
        // Try-with-resources closes the asset stream once its bytes are read.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("samples/hand_model_1.jpg")) {
            return in.readAllBytes();
        }
    }

    private static byte[] blankWall() {
        // A 300x400 light grey image, compressed as JPEG at quality 90, gives a picture with no
        // hand in it.
        Bitmap wall = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        wall.eraseColor(Color.LTGRAY);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        wall.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** Opens the camera screen as the welcome screen does, with its preview running. */
    private static CameraActivity open() {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        SurfaceView preview = camera.findViewById(R.id.cameraGLSurfaceView);
        // Setup alone gives no surface callback, so surfaceCreated is called with the view's
        // holder to start the preview. The idle then delivers the posted preview frame.
        camera.surfaceCreated(preview.getHolder());
        shadowOf(Looper.getMainLooper()).idle();
        return camera;
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws Exception {
        // The loop runs at most 500 rounds: about 5 seconds of real sleep and 25 seconds of looper
        // time. It returns without failing on timeout, so callers make their own assertions
        // afterwards.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            // The real sleep lets work on other threads progress, while idleFor runs the main
            // looper's posted and delayed messages.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static Intent shoot(final Activity camera) throws Exception {
        camera.findViewById(R.id.cameraShotButton).performClick();
        // The lambda can only capture effectively final locals, so a one-element array carries the
        // started intent out of it.
        final Intent[] started = new Intent[1];
        // The app's start may also have offered an upgrade by now: the wait is for the camera's own
        // message.
        idleUntil(() -> (started[0] = shadowOf(camera).getNextStartedActivity()) != null
                || ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.MessageDialogMessageText) != null);
        // This is null when the camera's message dialog showed instead, or when the wait ran out.
        return started[0];
    }

    @Test
    public void shotOfAHandReachesTheResultScreen() throws Exception {
        picture = modelHand();
        CameraActivity camera = open();
        Intent result = shoot(camera);
        assertNotNull(result);
        assertEquals(CameraResultActivity.class.getName(), result.getComponent().getClassName());
        // The result screen must receive the hand info under this key.
        assertNotNull(result.getSerializableExtra("EditActivity_INTENT_KEY_USER_HAND_INFO"));
    }

    private static String retakeMessage() {
        // The latest dialog must exist and hold the message view; otherwise this throws.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.MessageDialogMessageText)).getText().toString();
    }

    @Test
    public void shotsWithoutNailsAskForARetakeThenForAWhiteBackground() throws Exception {
        picture = blankWall();
        CameraActivity camera = open();
        String unable = camera.getString(R.string.camera_unable_detect_nails);
        // Shots 1 and 2 expect the unable-to-detect message. Shot 3 expects the white-background
        // hint, and its dialog is left open.
        for (int attempt = 1; attempt <= 3; attempt++) {
            assertEquals(null, shoot(camera));
            assertEquals(attempt < 3 ? unable : camera.getString(R.string.camera_hint_white_background_instead), retakeMessage());
            if (attempt < 3) {
                // Button 1 is pressed on the first two dialogs so that the next shot can follow.
                ShadowDialog.getLatestDialog().findViewById(R.id.MessageDialogButton1).performClick();
            }
        }
        // Cancel gives up on the camera and goes to the editor.
        ShadowDialog.getLatestDialog().findViewById(R.id.MessageDialogButton2).performClick();
        // Every shot before this returned null, so the next recorded start is the one made by
        // Cancel.
        assertEquals(EditActivity.class.getName(), shadowOf(camera).getNextStartedActivity().getComponent().getClassName());
    }
}

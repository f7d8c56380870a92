/*
 * Runs tap-to-focus on a Camera. onTap places and shows the focus ring on the FocusAreaView,
 * converts the ring into the camera's focus-area coordinates where focus areas are supported, and
 * starts autoFocus with this object as the callback. onAutoFocus clears the focusing flag, shows
 * the result, plays a sound on success and, with touch capture on, tells the listener that focus
 * is complete. The focusing flag is the shared state: while it is set, taps are ignored, and a
 * change of camera clears it and reports a cancel. Taps do nothing until setCamera has supplied a
 * camera.
 */
package com.pf.youcamnail.camera;

import android.app.Activity;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.View;

import java.util.Collections;

/**
 * Focuses the camera where the user taps the preview, shows the focus ring, and with touch
 * capture on reports the finished focus so that the shot is taken.
 */
public class FocusManager implements Camera.AutoFocusCallback, TapListener {
    /**
     * Sound id passed to soundPlayer.play after a successful focus.
     */
    private static final int SOUND_FOCUS = 1;

    private final SoundPlayer soundPlayer;
    private final FocusAreaView focusAreaView;
    private FocusListener listener;
    private Camera camera;
    /**
     * Degrees handed to Matrix.postRotate when mapping the ring into camera coordinates.
     */
    private int orientation;
    /**
     * When false, toCameraArea mirrors the x axis.
     */
    private boolean backFacing = true;
    private boolean touchCapture;
    /**
     * Set in onTap and cleared in onAutoFocus or setCamera; while it is true, onTap returns false.
     */
    private boolean focusing;

    public FocusManager(Activity activity, SoundPlayer soundPlayer, FocusAreaView focusAreaView) {
        this.soundPlayer = soundPlayer;
        this.focusAreaView = focusAreaView;
    }

    public void setListener(FocusListener listener) {
        this.listener = listener;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * A change of camera while focusing cancels that focus.
     */
    public void setCamera(Camera camera) {
        if (camera != this.camera && focusing) {
            focusing = false;
            if (listener != null) {
                listener.onAutoFocusCancel();
            }
        }
        this.camera = camera;
    }

    public void setBackFacing(boolean backFacing) {
        this.backFacing = backFacing;
    }

    public void setTouchCapture(boolean touchCapture) {
        this.touchCapture = touchCapture;
    }

    @Override
    public boolean onTap(View view, MotionEvent event) {
        // Returning false leaves the tap unconsumed when there is no camera or a focus is still
        // running.
        if (camera == null || focusing) {
            return false;
        }
        focusAreaView.setFocusPosition(event.getX(), event.getY());
        focusAreaView.showFocusing();
        focusing = true;
        if (listener != null) {
            listener.onAutoFocusStart();
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            // Without focus-area support, autoFocus still runs, but with the camera's own areas.
            if (parameters.getMaxNumFocusAreas() > 0) {
                // One area with weight 1000, the highest weight the Camera API accepts.
                parameters.setFocusAreas(Collections.singletonList(new Camera.Area(toCameraArea(view), 1000)));
                CameraUtils.applyParameters(camera, parameters);
            }
            camera.autoFocus(this);
        } catch (RuntimeException e) {
            // A failing camera call goes through the normal callback, so focusing resets and the
            // ring shows a failure.
            onAutoFocus(false, camera);
        }
        return true;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        focusing = false;
        focusAreaView.showFocusResult(success);
        if (success) {
            soundPlayer.play(SOUND_FOCUS);
        }
        if (touchCapture && listener != null) {
            listener.onAutoFocusComplete();
        }
    }

    /**
     * The focus ring's rectangle in the camera's -1000..1000 coordinates, turned by the preview's
     * orientation and mirrored for a front camera.
     */
    private Rect toCameraArea(View view) {
        float width = view.getWidth();
        float height = view.getHeight();
        Matrix matrix = new Matrix();
        // Builds the camera-to-view mapping and then inverts it. For example, a back camera at 0
        // degrees with a 1000x2000 view maps camera (0,0) to view (500,1000) and (1000,1000) to
        // (1000,2000); the inverse maps the ring back.
        matrix.setScale(backFacing ? 1 : -1, 1);
        matrix.postRotate(orientation);
        matrix.postScale(width / 2000F, height / 2000F);
        matrix.postTranslate(width / 2F, height / 2F);
        matrix.invert(matrix);
        RectF area = new RectF(focusAreaView.getFocusRect());
        matrix.mapRect(area);
        Rect rect = new Rect();
        area.round(rect);
        // Clips the mapped rectangle to the camera's -1000..1000 range.
        rect.intersect(-1000, -1000, 1000, 1000);
        return rect;
    }

    public interface FocusListener {
        void onAutoFocusStart();

        void onAutoFocusComplete();

        void onAutoFocusCancel();
    }
}

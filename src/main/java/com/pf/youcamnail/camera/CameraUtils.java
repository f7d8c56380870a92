package com.pf.youcamnail.camera;

import android.graphics.PointF;
import android.graphics.Rect;
import android.hardware.Camera;

import java.util.List;

/**
 * Camera ids, orientations, focus areas and parameter defaults for the hand camera.
 */
public final class CameraUtils {
    /**
     * Locks exposure and white balance before a shot, so the picture keeps the preview's look.
     */
    public static boolean lockAutoSettings = true;

    private CameraUtils() {
    }

    /**
     * The first camera facing the given way, or 0 when none does.
     */
    public static int findCameraId(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == facing) {
                return id;
            }
        }
        return 0;
    }

    public static int getCameraFacing(int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        return info.facing;
    }

    /**
     * The preview rotation in degrees for a display rotation (Surface.ROTATION_0 to 270); a
     * front camera is mirrored.
     */
    public static int getDisplayOrientation(int displayRotation, int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = displayRotation * 90;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    /**
     * The rotation in degrees that the JPEG is written with for a display rotation (0 to 3).
     */
    public static int getRotationForPicture(int displayRotation, int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = displayRotation * 90;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (info.orientation - degrees + 360) % 360;
        }
        return (info.orientation + degrees) % 360;
    }

    /**
     * A square of 2 * halfSize around the point, kept inside width x height.
     */
    public static Rect computeFocusRect(int width, int height, PointF center, int halfSize) {
        int left = clamp((int) center.x - halfSize, 0, Math.max(0, width - 2 * halfSize));
        int top = clamp((int) center.y - halfSize, 0, Math.max(0, height - 2 * halfSize));
        return new Rect(left, top, Math.min(width, left + 2 * halfSize), Math.min(height, top + 2 * halfSize));
    }

    /**
     * Maps a rectangle of a width x height area to the camera's -1000..1000 focus coordinates.
     */
    public static Rect normalizeRect(Rect rect, int width, int height) {
        if (width <= 0 || height <= 0) {
            return new Rect(-100, -100, 100, 100);
        }
        return new Rect(rect.left * 2000 / width - 1000, rect.top * 2000 / height - 1000,
                rect.right * 2000 / width - 1000, rect.bottom * 2000 / height - 1000);
    }

    public static void applyParameters(Camera camera, Camera.Parameters parameters) {
        camera.setParameters(parameters);
    }

    /**
     * The system plays its own shutter sound when a shutter callback is given.
     */
    public static boolean needsShutterCallback() {
        return true;
    }

    /**
     * Takes the largest preview and picture sizes the camera offers.
     */
    public static void applyPreviewDefaults(Camera.Parameters parameters) {
        Camera.Size preview = largest(parameters.getSupportedPreviewSizes());
        if (preview != null) {
            parameters.setPreviewSize(preview.width, preview.height);
        }
        Camera.Size picture = largest(parameters.getSupportedPictureSizes());
        if (picture != null) {
            parameters.setPictureSize(picture.width, picture.height);
        }
    }

    public static boolean supportsAutoFocus(Camera.Parameters parameters) {
        List<String> modes = parameters.getSupportedFocusModes();
        return modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_AUTO);
    }

    public static boolean hasFlash(Camera.Parameters parameters) {
        List<String> modes = parameters.getSupportedFlashModes();
        return modes != null && modes.contains(Camera.Parameters.FLASH_MODE_AUTO);
    }

    /**
     * Resets the exposure compensation to the camera's neutral value.
     */
    public static void applyExposure(Camera.Parameters parameters) {
        if (parameters.getMinExposureCompensation() < parameters.getMaxExposureCompensation()) {
            parameters.setExposureCompensation(0);
        }
    }

    private static Camera.Size largest(List<Camera.Size> sizes) {
        Camera.Size result = null;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                if (result == null || size.width * size.height > result.width * result.height) {
                    result = size;
                }
            }
        }
        return result;
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}

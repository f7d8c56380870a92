/*
 * Hands out a new path for a camera photo, built by FilePathUtils.newCameraFilePath.
 */
package com.renvivel.utility;

import android.content.Context;

public final class CameraUtils {

    private CameraUtils() {
    }

    public static String createPhotoPath(Context context) {
        return FilePathUtils.newCameraFilePath(context);
    }
}

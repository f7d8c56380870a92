package com.renvivel.utility;

import android.content.Context;

import java.io.File;

public final class FilePathUtils {

    private FilePathUtils() {
    }

    /**
     * A new, unused path for a photo the camera app takes: a time-named .jpg in the app's
     * external pictures folder, or its cache folder when there is no external storage.
     */
    public static String newCameraFilePath(Context context) {
        File dir = context.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        dir.mkdirs();
        return new File(dir, "camera_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }
}

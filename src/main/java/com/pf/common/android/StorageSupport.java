package com.pf.common.android;

import android.os.Build;
import android.os.Environment;

public final class StorageSupport {

    private StorageSupport() {
    }

    /**
     * True when the app sees shared storage only through the media store (Android 10 and up,
     * unless it kept the legacy view).
     */
    public static boolean isScopedStorage() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy();
    }
}

package com.pf.common.android;

import android.os.Build;

public final class PlatformInfo {

    private PlatformInfo() {
    }

    /**
     * From Android 7 a file Uri may not be handed to another app; a content Uri must be.
     */
    public static boolean needsContentUri() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}

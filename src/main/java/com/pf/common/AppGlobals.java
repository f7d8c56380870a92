package com.pf.common;

import android.content.Context;

public final class AppGlobals {

    private AppGlobals() {
    }

    public static Context getAppContext() {
        return PfCommon.getContext();
    }

    /**
     * True when the file can only be read through the content resolver (shared storage under
     * scoped storage).
     */
    public static boolean requiresContentResolver(String filePath) {
        return PfCommon.requiresContentResolver(filePath);
    }
}

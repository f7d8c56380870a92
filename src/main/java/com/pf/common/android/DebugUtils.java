package com.pf.common.android;

/**
 * The debug mode switch: debug-only toasts and developer entries show while it is on.
 */
public final class DebugUtils {
    private static volatile boolean debugMode;

    private DebugUtils() {
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static void setDebugMode(boolean enabled) {
        debugMode = enabled;
        com.pf.common.utility.Log.debugMode = enabled;
    }
}

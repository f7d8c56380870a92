package com.pf.common;

import com.pf.common.utility.Log;

/**
 * Loads the native libraries named in {@link CommonConfig}, once.
 */
public final class NativeLibraries {
    private static boolean loaded;

    private NativeLibraries() {
    }

    /**
     * True when every library is loaded; a library that can't be loaded is logged.
     */
    public static synchronized boolean load() {
        if (!loaded) {
            try {
                for (String name : CommonConfig.getNativeLibraries()) {
                    System.loadLibrary(name);
                }
                loaded = true;
            } catch (UnsatisfiedLinkError e) {
                Log.w("NativeLibraries", "load", e);
            }
        }
        return loaded;
    }
}

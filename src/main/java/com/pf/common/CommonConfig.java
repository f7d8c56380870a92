package com.pf.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Settings the app gives the library at start: the names of the native libraries that hold the
 * library's natives.
 */
public final class CommonConfig {
    private static volatile List<String> nativeLibraries = Collections.emptyList();

    private CommonConfig() {
    }

    public static void setup(List<String> libraries) {
        nativeLibraries = Collections.unmodifiableList(new ArrayList<>(libraries));
    }

    public static List<String> getNativeLibraries() {
        return nativeLibraries;
    }
}

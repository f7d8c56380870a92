package com.pf.common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Loads the nail engine's native library once per class loader. On a device it comes from the
 * app's library folder; elsewhere the build puts it on the class path under native/, and a copy
 * of it is loaded, so that each class loader gets its own.
 */
public final class NativeLibraryLoader {
    public static final String LIBRARY_NAME = "nailengine";

    private static boolean loaded;

    private NativeLibraryLoader() {
    }

    public static synchronized void loadLibraries() {
        if (loaded) {
            return;
        }
        try {
            System.loadLibrary(LIBRARY_NAME);
        } catch (UnsatisfiedLinkError notInstalled) {
            System.load(copyFromClassPath(System.mapLibraryName(LIBRARY_NAME)).getAbsolutePath());
        }
        loaded = true;
    }

    private static File copyFromClassPath(String fileName) {
        try (InputStream in = NativeLibraryLoader.class.getResourceAsStream("/native/" + fileName)) {
            if (in == null) {
                throw new UnsatisfiedLinkError("No " + fileName + " on the class path");
            }
            File copy = File.createTempFile(LIBRARY_NAME, fileName);
            copy.deleteOnExit();
            try (OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            return copy;
        } catch (IOException e) {
            throw new UnsatisfiedLinkError("Couldn't copy " + fileName + ": " + e);
        }
    }
}

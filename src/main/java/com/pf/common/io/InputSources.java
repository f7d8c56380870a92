package com.pf.common.io;

import java.io.InputStream;

public final class InputSources {

    private InputSources() {
    }

    /**
     * Opens the names below a folder of the source: subDirectory(s, "brush/red").open("tex.png")
     * opens "brush/red/tex.png" of s.
     */
    public static InputSource subDirectory(final InputSource source, String directory) {
        final String prefix = IO.normalizePrefix(directory);
        return new InputSource() {
            @Override
            public InputStream open(String name) {
                return source.open(prefix + name);
            }
        };
    }
}

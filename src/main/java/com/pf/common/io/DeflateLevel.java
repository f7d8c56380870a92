/*
 * Wraps streams in zlib deflate compression at one of three fixed levels; every level reads
 * through the same plain inflater, because the level only changes how data is written.
 */
package com.pf.common.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

/**
 * Deflate (zlib) streams at a compression level; a higher level is smaller and slower.
 */
public enum DeflateLevel implements StreamCodec {
    LEVEL_1(1),
    LEVEL_2(2),
    LEVEL_3(3);

    private final int level;

    DeflateLevel(int level) {
        this.level = level;
    }

    @Override
    public InputStream wrapInput(InputStream raw) {
        return new InflaterInputStream(raw);
    }

    @Override
    public OutputStream wrapOutput(OutputStream raw) {
        // A Deflater passed in is not ended by DeflaterOutputStream's own close, so the override
        // frees its native memory in finally, even when finishing the stream fails.
        return new DeflaterOutputStream(raw, new Deflater(level)) {
            @Override
            public void close() throws IOException {
                try {
                    super.close();
                } finally {
                    def.end();
                }
            }
        };
    }
}

/*
 * Singleton StreamCodec that gzip-decompresses input and gzip-compresses output by wrapping the
 * raw streams.
 */
package com.pf.common.io;

import com.pf.common.utility.ExceptionUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public enum GZIPStreamCodec implements StreamCodec {
    INSTANCE;

    @Override
    public InputStream wrapInput(InputStream raw) {
        try {
            // Uses a 4 MiB input buffer (4 << 20 = 4,194,304 bytes). The constructor reads the
            // gzip header at once, so a bad header fails here as an unchecked exception.
            return new GZIPInputStream(raw, 4 << 20);
        } catch (IOException e) {
            throw ExceptionUtils.toRuntimeException(e);
        }
    }

    @Override
    public OutputStream wrapOutput(OutputStream raw) {
        try {
            return new GZIPOutputStream(raw);
        } catch (IOException e) {
            throw ExceptionUtils.toRuntimeException(e);
        }
    }

    @Override
    public String toString() {
        return "GZIPStreamCodec";
    }
}

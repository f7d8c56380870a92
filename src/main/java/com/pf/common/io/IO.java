package com.pf.common.io;

import com.pf.common.utility.ExceptionUtils;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;
import java.nio.charset.StandardCharsets;

/**
 * Stream helpers. Failures leave as unchecked exceptions (the IOException itself, rethrown).
 */
public final class IO {

    private IO() {
    }

    /**
     * Closes each non-null argument in order; a failure to close is ignored.
     */
    public static void closeQuietly(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (Throwable ignored) {
                    // Nothing more can be done with a stream that fails to close.
                }
            }
        }
    }

    /**
     * An empty or null prefix stays empty; any other prefix ends with exactly one '/'.
     */
    public static String normalizePrefix(String prefix) {
        if (prefix == null || prefix.isEmpty()) {
            return "";
        }
        return prefix.endsWith("/") ? prefix : prefix + "/";
    }

    public static ReadableByteChannel newChannel(InputStream in) {
        return Channels.newChannel(in);
    }

    public static WritableByteChannel newChannel(OutputStream out) {
        return Channels.newChannel(out);
    }

    /**
     * Writes every remaining byte of the buffer.
     */
    public static void writeFully(WritableByteChannel channel, ByteBuffer buffer) {
        try {
            while (buffer.hasRemaining()) {
                channel.write(buffer);
            }
        } catch (IOException e) {
            throw ExceptionUtils.toRuntimeException(e);
        }
    }

    /**
     * Fills the buffer; the stream ending first is an EOFException.
     */
    public static void readFully(ReadableByteChannel channel, ByteBuffer buffer) {
        try {
            while (buffer.hasRemaining()) {
                if (channel.read(buffer) < 0) {
                    throw new EOFException(buffer.remaining() + " bytes missing");
                }
            }
        } catch (IOException e) {
            throw ExceptionUtils.toRuntimeException(e);
        }
    }

    public static InputStreamReader newReader(InputStream in) {
        return new InputStreamReader(in, StandardCharsets.UTF_8);
    }

    public static OutputStreamWriter newWriter(OutputStream out) {
        return new OutputStreamWriter(out, StandardCharsets.UTF_8);
    }

    public static InputStreamReader toReader(InputStream in) {
        return newReader(in);
    }

    public static OutputStreamWriter toWriter(OutputStream out) {
        return newWriter(out);
    }

    /**
     * Copies all of in to out and closes both.
     */
    public static long copy(InputStream in, OutputStream out) {
        try {
            byte[] buffer = new byte[8192];
            long total = 0;
            for (int n; (n = in.read(buffer)) != -1; total += n) {
                out.write(buffer, 0, n);
            }
            out.flush();
            return total;
        } catch (IOException e) {
            throw ExceptionUtils.toRuntimeException(e);
        } finally {
            closeQuietly(in, out);
        }
    }
}

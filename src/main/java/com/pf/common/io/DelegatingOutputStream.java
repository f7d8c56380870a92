/*
 * OutputStream whose every operation forwards to the stream returned by delegate(), which is
 * called afresh for each operation. WrappingOutputStream supplies a fixed stream, and subclasses
 * can override single methods such as close to change their behavior.
 */
package com.pf.common.io;

import java.io.IOException;
import java.io.OutputStream;

public abstract class DelegatingOutputStream extends OutputStream {
    protected abstract OutputStream delegate();

    @Override
    public void close() throws IOException {
        delegate().close();
    }

    @Override
    public void flush() throws IOException {
        delegate().flush();
    }

    @Override
    public void write(byte[] buffer) throws IOException {
        // Forwarding the array overloads directly keeps the delegate's bulk writes instead of
        // OutputStream's default byte-by-byte loop.
        delegate().write(buffer);
    }

    @Override
    public void write(byte[] buffer, int offset, int count) throws IOException {
        delegate().write(buffer, offset, count);
    }

    @Override
    public void write(int oneByte) throws IOException {
        delegate().write(oneByte);
    }

    public static class WrappingOutputStream extends DelegatingOutputStream {
        private final OutputStream out;

        public WrappingOutputStream(OutputStream out) {
            this.out = out;
        }

        @Override
        protected OutputStream delegate() {
            return out;
        }
    }
}

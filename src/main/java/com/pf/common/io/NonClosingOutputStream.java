package com.pf.common.io;

import java.io.OutputStream;

/**
 * {@link OutputStream} wrapper that does not close the wrapped stream.
 */
public class NonClosingOutputStream extends DelegatingOutputStream.WrappingOutputStream {
    public NonClosingOutputStream(OutputStream out) {
        super(out);
    }

    /**
     * Final and empty, so the wrapped stream stays open for its owner to close.
     */
    @Override
    public final void close() {
    }
}

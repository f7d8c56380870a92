package com.pf.common.io;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Wraps raw streams, encoding on write and decoding on read.
 */
public interface StreamCodec {
    /**
     * @param raw streams to decode
     * @return decoded streams
     */
    InputStream wrapInput(InputStream raw);

    /**
     * @param raw streams to encode
     * @return encoded streams
     */
    OutputStream wrapOutput(OutputStream raw);
}

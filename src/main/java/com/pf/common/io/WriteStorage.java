/*
 * Write side of a key-value storage: openWrite returns an output stream for a key.
 */
package com.pf.common.io;

import java.io.OutputStream;

public interface WriteStorage {
    OutputStream openWrite(String key, boolean overwrite);
}

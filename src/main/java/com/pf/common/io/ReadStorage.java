package com.pf.common.io;

import java.io.InputStream;

/**
 * Read side of a key-value storage. openRead returns a stream for a key.
 */
public interface ReadStorage {
    InputStream openRead(String key);

    default InputStream open(String key) {
        return openRead(key);
    }
}

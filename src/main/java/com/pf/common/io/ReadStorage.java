package com.pf.common.io;

import java.io.InputStream;

/**
 * Read side of a key-value storage. open2 returns a stream for a key.
 */
public interface ReadStorage {
    InputStream open2(String key);

    default InputStream open(String key) {
        return open2(key);
    }
}

package com.pf.common.io;

/**
 * Simple storage device for key-value pairs.
 */
public interface ReadWriteStorage extends ReadStorage, WriteStorage {
}

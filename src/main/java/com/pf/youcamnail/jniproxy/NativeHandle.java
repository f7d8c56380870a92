package com.pf.youcamnail.jniproxy;

/**
 * A native object that its holder frees explicitly.
 */
public interface NativeHandle {
    void release();
}

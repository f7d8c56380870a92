package com.pf.youcamnail.jniproxy;

/**
 * A native rectangle given by its top-left and bottom-right points.
 */
public interface NativeRect {
    IntPoint getTopLeft();

    IntPoint getBottomRight();
}

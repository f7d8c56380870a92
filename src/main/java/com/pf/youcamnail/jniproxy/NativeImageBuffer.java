package com.pf.youcamnail.jniproxy;

/**
 * A mask image: a nail shape, or a light or shadow overlay.
 */
public class NativeImageBuffer extends LightImage {
}

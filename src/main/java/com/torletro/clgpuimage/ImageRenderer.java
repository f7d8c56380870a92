package com.torletro.clgpuimage;

/**
 * The renderer of the brush system; the same as GPUImageRenderer.
 */
public class ImageRenderer extends GPUImageRenderer {
    public ImageRenderer(GPUImageFilter filter) {
        super(filter);
    }
}

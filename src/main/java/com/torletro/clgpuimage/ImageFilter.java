package com.torletro.clgpuimage;

/**
 * A filter of the brush system; the same pass as GPUImageFilter.
 */
public class ImageFilter extends GPUImageFilter {
    public ImageFilter() {
        super();
    }

    public ImageFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }
}

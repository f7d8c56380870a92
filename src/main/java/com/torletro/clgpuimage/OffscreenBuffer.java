package com.torletro.clgpuimage;

import javax.microedition.khronos.egl.EGLContext;

/**
 * The off-screen buffer of the brush system; render draws one frame.
 */
public class OffscreenBuffer extends PixelBuffer {
    public OffscreenBuffer(int width, int height, EGLContext sharedContext) {
        super(width, height, sharedContext);
    }

    public void render() {
        drawFrame();
    }
}

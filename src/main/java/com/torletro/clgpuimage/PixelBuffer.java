package com.torletro.clgpuimage;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLContext;

/**
 * Draws a renderer off screen at a fixed size and hands the frame back as a bitmap. The frame is
 * the renderer's image through its filter, drawn on the Java side.
 */
public class PixelBuffer {
    private final int width;
    private final int height;
    private GLSurfaceView.Renderer renderer;
    private Bitmap bitmap;

    public PixelBuffer(int width, int height, EGLContext sharedContext) {
        this.width = width;
        this.height = height;
    }

    public void setRenderer(GLSurfaceView.Renderer renderer) {
        this.renderer = renderer;
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, width, height);
    }

    public void drawFrame() {
        renderer.onDrawFrame(null);
        if (renderer instanceof GPUImageRenderer) {
            Bitmap frame = ((GPUImageRenderer) renderer).renderBitmap();
            bitmap = frame == null ? null : Bitmap.createScaledBitmap(frame, width, height, true);
        }
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void destroy() {
        renderer = null;
    }
}

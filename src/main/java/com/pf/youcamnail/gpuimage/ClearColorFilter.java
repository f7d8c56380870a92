/*
 * Fills the output with one RGBA colour. On the GL path, onDraw clears the framebuffer to that
 * colour. On the bitmap path, renderBitmap returns a new bitmap of the input's size filled with
 * the same colour.
 */
package com.pf.youcamnail.gpuimage;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLES20;

import com.torletro.clgpuimage.GPUImageFilter;

import java.nio.FloatBuffer;

/**
 * Fills the output with one colour instead of drawing the input.
 */
public class ClearColorFilter extends GPUImageFilter {
    /**
     * Components from 0 to 1; all start at 0, giving transparent black until setClearColor is
     * called.
     */
    private float red, green, blue, alpha;

    public void setClearColor(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    @Override
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        // Queued draw-thread tasks still run, even though no texture is drawn.
        runPendingOnDrawTasks();
        GLES20.glClearColor(red, green, blue, alpha);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }

    @Override
    public Bitmap renderBitmap(Bitmap image) {
        Bitmap result = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        // Each 0..1 component becomes 0..255, for example alpha 0.5 becomes Math.round(127.5) =
        // 128. The input's pixels are not read.
        result.eraseColor(Color.argb(Math.round(alpha * 255), Math.round(red * 255), Math.round(green * 255), Math.round(blue * 255)));
        return result;
    }
}

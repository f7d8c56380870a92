package com.pf.youcamnail.gpuimage;

import android.graphics.Bitmap;

import com.torletro.clgpuimage.BeautifyFilter;
import com.torletro.clgpuimage.GPUImageFilter;

/**
 * Smooths the skin of a hand photo by an intensity from 0 (off) to 100.
 */
public final class SkinSmoothenFilter extends GPUImageFilter {
    private final float intensity;

    private SkinSmoothenFilter(float intensity) {
        this.intensity = intensity;
    }

    public static GPUImageFilter create(float intensity) {
        return new SkinSmoothenFilter(intensity);
    }

    @Override
    public Bitmap renderBitmap(Bitmap image) {
        return BeautifyFilter.blend(image, intensity / 100F);
    }
}

/*
 * Gives the camera a new BeautifyFilter on each call; the private constructor prevents instances.
 */
package com.pf.youcamnail.gpuimage;

import com.torletro.clgpuimage.BeautifyFilter;

/**
 * Creates the camera's filters.
 */
public final class FilterFactory {
    private FilterFactory() {
    }

    public static BeautifyFilter createBeautifyFilter() {
        return new BeautifyFilter();
    }
}

package com.pf.youcamnail.manicure;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.pf.youcamnail.gpuimage.BrushLayerFilter;
import com.pf.youcamnail.gpuimage.GPUImageTotalFilter;

import java.util.Collections;
import java.util.List;

/**
 * Builds the filters that show a nail being edited: the work bitmap drawn over the brush layers.
 */
public final class ManicureFilterBuilder {
    /**
     * The backdrop around the nail in the single-nail editor.
     */
    public static final int BACKGROUND_COLOR = Color.rgb(0xf0, 0xec, 0xeb);
    public static final int MASK_COLOR = Color.BLACK;
    /**
     * Shown by an editor view that has no nail to show.
     */
    public static final Bitmap DEFAULT_IMAGE = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);

    private ManicureFilterBuilder() {
    }

    public static GPUImageTotalFilter create(int width, int height) {
        return build(width, height, Collections.<BrushLayerFilter>emptyList());
    }

    public static GPUImageTotalFilter build(int width, int height, List<? extends BrushLayerFilter> layers) {
        return new GPUImageTotalFilter(width, height, layers);
    }
}

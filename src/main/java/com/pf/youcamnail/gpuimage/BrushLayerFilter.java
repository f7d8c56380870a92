package com.pf.youcamnail.gpuimage;

import android.graphics.Bitmap;

import com.torletro.clgpuimage.GPUImageFilter;

/**
 * One brush layer: its input with the strokes of the brush filter over it. A new brush filter
 * flags a redraw, so the first frame after the change can be skipped.
 */
public class BrushLayerFilter extends FilterWrapper {
    private boolean redraw;

    public void setBrushFilter(GPUImageFilter filter) {
        setFilter(filter);
        redraw = true;
    }

    /**
     * Reports and clears the redraw flag.
     */
    public boolean consumeRedraw() {
        boolean flagged = redraw;
        redraw = false;
        return flagged;
    }

    @Override
    public Bitmap renderBitmap(Bitmap image) {
        return wrappedFilter != null ? wrappedFilter.renderBitmap(image) : image;
    }
}

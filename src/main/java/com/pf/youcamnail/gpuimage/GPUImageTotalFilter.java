package com.pf.youcamnail.gpuimage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;

import com.torletro.clgpuimage.GPUImageFilter;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows a nail being painted: the brush layers drawn over the layer image, over the work bitmap.
 * The image is width x height, fitted into the output. Touches map to the image in GL
 * coordinates, -1..1 on both axes with y up.
 */
public class GPUImageTotalFilter extends BitmapOverlayFilter {
    private final int width;
    private final int height;
    private final List<BrushLayerFilter> layers;
    private Bitmap workBitmap;
    private Bitmap layerImage;

    public GPUImageTotalFilter(int width, int height, List<? extends BrushLayerFilter> layers) {
        this.width = width;
        this.height = height;
        this.layers = new ArrayList<>(layers);
    }

    public void setWorkBitmap(Bitmap bitmap) {
        workBitmap = bitmap;
        invalidate();
    }

    /**
     * Uploads the work bitmap again, after its pixels changed.
     */
    public void invalidate() {
        if (workBitmap != null) {
            setBitmap(workBitmap, false);
        }
    }

    @Override
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        super.onDraw(textureId, cubeBuffer, textureBuffer);
        for (GPUImageFilter layer : layers) {
            if (!layer.isInitialized()) {
                layer.initialize();
                layer.onOutputSizeChanged(getOutputWidth(), getOutputHeight());
            }
            layer.onDraw(textureId, cubeBuffer, textureBuffer);
        }
    }

    /**
     * The layer image with the strokes of the brush layers: the new layer image.
     */
    public Bitmap getResultBitmap() {
        Bitmap result = layerImage != null ? layerImage : Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (BrushLayerFilter layer : layers) {
            result = layer.renderBitmap(result);
        }
        layerImage = result;
        return result;
    }

    @Override
    public Bitmap renderBitmap(Bitmap image) {
        layerImage = image;
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Rect bounds = new Rect(0, 0, width, height);
        if (workBitmap != null) {
            canvas.drawBitmap(workBitmap, null, bounds, null);
        }
        canvas.drawBitmap(getResultBitmap(), null, bounds, null);
        return result;
    }

    /**
     * Maps a point of the output to the image fitted inside it.
     */
    public PointF mapToImage(float x, float y) {
        float scale = Math.min((float) getOutputWidth() / width, (float) getOutputHeight() / height);
        if (scale <= 0F || Float.isNaN(scale)) {
            scale = 1F;
        }
        float left = (getOutputWidth() - width * scale) / 2F;
        float top = (getOutputHeight() - height * scale) / 2F;
        float imageX = (x - left) / scale;
        float imageY = (y - top) / scale;
        return new PointF(imageX / width * 2F - 1F, 1F - imageY / height * 2F);
    }
}

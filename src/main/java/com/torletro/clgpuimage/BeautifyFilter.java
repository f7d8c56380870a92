package com.torletro.clgpuimage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Softens the skin in the camera preview: the image mixed with a blurred copy by the intensity.
 */
public class BeautifyFilter extends GPUImageFilter {
    public static class Params {
        /**
         * 0 leaves the image as it is, 100 shows the blurred copy only.
         */
        public float intensity;
    }

    private volatile Params params = new Params();

    public void setParams(Params params) {
        this.params = params;
    }

    @Override
    public Bitmap renderBitmap(Bitmap image) {
        return blend(image, params.intensity / 100F);
    }

    /**
     * The image with a blurred copy drawn over it at the given opacity (0..1).
     */
    public static Bitmap blend(Bitmap image, float amount) {
        if (amount <= 0F) {
            return image;
        }
        final int width = image.getWidth();
        final int height = image.getHeight();
        final Bitmap small = Bitmap.createScaledBitmap(image, Math.max(1, width / 8), Math.max(1, height / 8), true);
        final Bitmap blurred = Bitmap.createScaledBitmap(small, width, height, true);
        final Bitmap result = image.copy(Bitmap.Config.ARGB_8888, true);
        final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setAlpha(Math.round(Math.min(1F, amount) * 255));
        new Canvas(result).drawBitmap(blurred, 0, 0, paint);
        return result;
    }
}

package com.pf.youcamnail.utility;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Paints and bitmaps for the app's own drawing code.
 */
public final class DrawUtils {
    private DrawUtils() {
    }

    /**
     * A new anti-aliased paint that filters scaled bitmaps.
     */
    public static Paint createPaint() {
        return new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    public static Paint newPaint() {
        return createPaint();
    }

    public static Bitmap decodeResource(Resources res, int resId) {
        return BitmapFactory.decodeResource(res, resId);
    }

    public static Bitmap loadBitmap(Resources res, int resId) {
        return decodeResource(res, resId);
    }

    /**
     * Null and already recycled bitmaps are ignored.
     */
    public static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public static void recycleBitmap(Bitmap bitmap) {
        recycle(bitmap);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * The opaque colour averaged over the bitmap's pixels, each weighted by its alpha; transparent
     * when no pixel shows.
     */
    public static int getAverageColor(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        long r = 0;
        long g = 0;
        long b = 0;
        long weight = 0;
        for (int pixel : pixels) {
            int a = Color.alpha(pixel);
            r += (long) Color.red(pixel) * a;
            g += (long) Color.green(pixel) * a;
            b += (long) Color.blue(pixel) * a;
            weight += a;
        }
        return weight == 0 ? Color.TRANSPARENT : Color.rgb((int) (r / weight), (int) (g / weight), (int) (b / weight));
    }
}

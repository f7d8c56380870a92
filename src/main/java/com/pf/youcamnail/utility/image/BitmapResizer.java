package com.pf.youcamnail.utility.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;

import java.io.File;

/**
 * Sizes and scales bitmaps, keeping their aspect ratio.
 */
public final class BitmapResizer {
    private BitmapResizer() {
    }

    /**
     * The size of the bitmap scaled to the given height: a 200x100 bitmap at height 50 gives
     * 100x50.
     */
    public static Point computeSize(Bitmap bitmap, int height) {
        return new Point(Math.max(1, Math.round((float) bitmap.getWidth() * height / bitmap.getHeight())), height);
    }

    public static Point sizeForHeight(Bitmap bitmap, int height) {
        return computeSize(bitmap, height);
    }

    /**
     * Scales the bitmap so its longer side is longSide; a bitmap of that size comes back as it is.
     */
    public static Bitmap resize(Bitmap bitmap, int longSide, boolean filter) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (Math.max(width, height) == longSide) {
            return bitmap;
        }
        float scale = (float) longSide / Math.max(width, height);
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)),
                Math.max(1, Math.round(height * scale)), filter);
    }

    public static Bitmap resizeLongSide(Bitmap bitmap, int longSide, boolean filter) {
        return resize(bitmap, longSide, filter);
    }

    /**
     * Null when the file can't be decoded.
     */
    public static Bitmap decodeFile(File file) {
        return BitmapFactory.decodeFile(file.getPath());
    }
}

/*
 * Redraws a bitmap at a fixed width and height, optionally mirrored left to right, and uses that
 * step to load asset images into native image buffers. Instances are value objects: equals and
 * hashCode compare mirror, width and height, so a transform can take part in a cache key. The
 * static flipHorizontally helper builds a mirroring transform that keeps the bitmap's own size.
 */
package com.pf.youcamnail.manicure;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.pf.common.utility.AssetUtils;
import com.pf.youcamnail.jniproxy.NativeImageBuffer;

public final class BitmapTransform {
    public static Bitmap flipHorizontally(Bitmap bitmap) {
        // Target size equals the input size, so scaleBitmap only mirrors here and returns a new
        // bitmap.
        return new BitmapTransform(true, bitmap.getWidth(), bitmap.getHeight()).scaleBitmap(bitmap);
    }

    private final boolean mirror;
    private final int width;
    private final int height;

    BitmapTransform(boolean mirror, int width, int height) {
        // Zero or negative sizes are rejected up front because Bitmap.createBitmap in scaleBitmap
        // needs positive dimensions.
        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException("Invalid width x height: " + width + "x" + height);
        }

        this.mirror = mirror;
        this.width = width;
        this.height = height;
    }

    public Bitmap scaleBitmap(Bitmap bitmap) {
        boolean scale = bitmap.getWidth() != width || bitmap.getHeight() != height;
        // With no mirror and no resize the input object itself is returned, not a copy, so callers
        // must compare identity before recycling.
        if (!mirror && !scale) {
            return bitmap;
        }

        Bitmap out =
                Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(out);
        Paint paint = new Paint();
        // Filtering and anti-aliasing are turned on only when resizing; a pure mirror maps pixels
        // one to one.
        paint.setAntiAlias(scale);
        paint.setFilterBitmap(scale);
        Matrix m = new Matrix();
        // The scale maps the source onto the target size first, for example a 50x40 source into
        // 100x80 gives factors 2 and 2.
        m.setScale(1f * width / bitmap.getWidth(), 1f * height / bitmap.getHeight());
        if (mirror) {
            // Flipping x about 0 moves content into [-width, 0]; translating by width brings it
            // back, so a pixel at x=10 of a 100-wide result lands at 90.
            m.postScale(-1f, 1f);
            m.postTranslate(width, 0);
        }
        canvas.drawBitmap(bitmap, m, paint);
        return out;
    }

    void loadAssetInto(NativeImageBuffer out, String path) {
        Bitmap bitmap = AssetUtils.decodeBitmap(path);
        Bitmap transformed = scaleBitmap(bitmap);
        out.setImage(ImageBuffer.copyOf(transformed));
        // The decoded bitmap is recycled once the buffer has been built from it; transformed is
        // recycled separately only when it is a different object, so the same bitmap is never
        // recycled twice.
        bitmap.recycle();
        if (transformed != bitmap) {
            transformed.recycle();
        }
    }

    @Override
    public int hashCode() {
        int result = 31 + height;
        result = 31 * result + width;
        result = 31 * result + (mirror ? 1231 : 1237);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof BitmapTransform)) {
            return false;
        }

        BitmapTransform that = (BitmapTransform) obj;

        return this.mirror == that.mirror &&
               this.width  == that.width &&
               this.height == that.height;
    }
}

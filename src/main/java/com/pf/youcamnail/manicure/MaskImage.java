/*
 * Keeps a mask bitmap together with a native image buffer built from it, so Java-side and native
 * code use the same mask.
 */
package com.pf.youcamnail.manicure;

import android.graphics.Bitmap;

import com.pf.youcamnail.jniproxy.NativeImageBuffer;

final class MaskImage {
    private Bitmap bitmap;
    final NativeImageBuffer buffer = new NativeImageBuffer();

    void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        buffer.setImage(ImageBuffer.copyOf(bitmap));
    }

    Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public String toString() {
        return "MaskImage [mBitmap=" + bitmap + "]";
    }
}

/*
 * Compresses a bitmap into a stream in a chosen format; each Format carries the matching Android
 * compress format, and JPEG is the only one defined.
 */
package com.pf.common.utility;

import android.graphics.Bitmap;

import java.io.OutputStream;

/**
 * Encodes bitmaps into an image format at a quality.
 */
public final class BitmapEncoder {

    public enum Format {
        JPEG(Bitmap.CompressFormat.JPEG);

        final Bitmap.CompressFormat compressFormat;

        Format(Bitmap.CompressFormat compressFormat) {
            this.compressFormat = compressFormat;
        }

        public boolean isSupported() {
            return true;
        }
    }

    private BitmapEncoder() {
    }

    /**
     * @param options not used; null
     */
    public static void encode(Bitmap bitmap, Format format, int quality, OutputStream out, Object options) {
        // Quality goes to Bitmap.compress unchanged, where 0 is smallest and 100 is best.
        bitmap.compress(format.compressFormat, quality, out);
    }
}

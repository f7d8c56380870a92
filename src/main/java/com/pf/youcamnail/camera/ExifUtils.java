/*
 * Turns the EXIF orientation tag of JPEG bytes into a Matrix and applies it to a Bitmap. Callers
 * read an ExifInterface once with readExif, then pass it on to getOrientation,
 * getOrientationMatrix or rotateBitmap. A missing or unreadable tag ends in an identity matrix, so
 * the bitmap is left as is.
 */
package com.pf.youcamnail.camera;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.android.camera.exif.ExifInterface;
import com.pf.common.utility.Log;

import java.io.IOException;

public class ExifUtils {
    public static final int[] ORIENTATION_VALUES = {1, 2, 1, 4, 1, 1, 5, 1, 7};

    /**
     * A read failure is only logged, and the returned object may then hold no tags, which
     * getOrientation treats as orientation 1.
     */
    public static ExifInterface readExif(byte[] jpegData) {
        final ExifInterface exif = new ExifInterface();
        try {
            exif.readExif(jpegData);
        } catch (IOException e) {
            Log.warn("ExifUtils", "Failed to read EXIF data", e);
        }
        return exif;
    }

    public static int getOrientation(ExifInterface exif) {
        final Integer orientation = exif.getTagIntValue(ExifInterface.TAG_ORIENTATION);
        return orientation == null ? 1 : orientation;
    }

    /**
     * Values not listed, including the fallback 1, leave the identity matrix. Mirrored cases
     * rotate first and then postScale(-1, 1) mirrors the rotated result, so case 4 is a 180 turn
     * plus a horizontal mirror, which equals a vertical flip.
     */
    public static Matrix getOrientationMatrix(ExifInterface exif) {
        Matrix matrix = new Matrix();
        switch (getOrientation(exif)) {
            default: // no-op
                break;
            case 6: { // rotate 90
                matrix.setRotate(90);
                break;
            }
            case 3: { // rotate 180
                matrix.setRotate(180);
                break;
            }
            case 8: { // rotate 270
                matrix.setRotate(-90);
                break;
            }
            case 2: { // flip horizontal
                matrix.setScale(-1, 1);
                break;
            }
            case 4: { // flip vertical
                matrix.setRotate(180);
                matrix.postScale(-1, 1);
                break;
            }
            case 5: { // transpose
                matrix.setRotate(90);
                matrix.postScale(-1, 1);
                break;
            }
            case 7: { // transverse
                matrix.setRotate(-90);
                matrix.postScale(-1, 1);
                break;
            }
        }
        return matrix;
    }

    /**
     * Returns the same instance when no transform is needed, so callers must not assume a new
     * bitmap. For 90 or 270 degrees the result has width and height swapped.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, ExifInterface exif) {
        final Matrix matrix = getOrientationMatrix(exif);
        if (matrix.isIdentity()) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
    }
}

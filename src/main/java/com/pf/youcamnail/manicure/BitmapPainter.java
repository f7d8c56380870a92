/*
 * Contract for painting onto a canvas, given the source bitmap and the layer and nail sizes
 * supplied through Bounds.
 */
package com.pf.youcamnail.manicure;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public interface BitmapPainter {
    public static interface Bounds {
        int getLayerWidth();
        int getLayerHeight();
        int getNailWidth();
        int getNailHeight();
    }

    void draw(Canvas canvas, Paint paint, Bitmap original, Bounds bounds);
}

/*
 * Holds alignment strategies for placing a layer bitmap relative to a nail: each Alignment
 * constant wraps an Android Gravity and draws the bitmap through a translation matrix. The Bounds
 * overload maps layer size to bitmap size and nail size to container size, then takes the
 * Dimensions path.
 */
package com.pf.youcamnail.manicure;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Gravity;

public enum NailClippers {
    /**
     * An enum with no constants serves only as a namespace that cannot be instantiated.
     */
    ;
    public static enum Alignment implements Aligner, BitmapPainter {
        TOP(Gravity.TOP),
        CENTER(Gravity.CENTER),
        BOTTOM(Gravity.BOTTOM);

        private final int gravity;

        private Alignment(int gravity)
        {
            this.gravity = gravity;
        }

        @Override
        public void draw(Canvas canvas, Paint paint, Bitmap bitmap, Dimensions dimensions)
        {
            canvas.drawBitmap(bitmap, computeMatrix(dimensions), paint);
        }

        @Override
        public void draw(Canvas canvas, Paint paint, Bitmap original, final Bounds bounds)
        {
            draw(canvas, paint, original, new Dimensions() {
                @Override
                public int getWidth() { return bounds.getLayerWidth(); }

                @Override
                public int getHeight() { return bounds.getLayerHeight(); }

                @Override
                public int getContainerWidth() { return bounds.getNailWidth(); }

                @Override
                public int getContainerHeight() { return bounds.getNailHeight(); }
            });
        }

        public Matrix computeMatrix(Dimensions dimensions)
        {
            Rect originalRect = new Rect(0, 0, dimensions.getWidth(), dimensions.getHeight());
            Rect containerRect = new Rect();
            // Places a container-sized rect inside the bitmap's rect by gravity; CENTER with a
            // 100x60 bitmap and a 40x20 container yields left 30, top 20.
            Gravity.apply(gravity, dimensions.getContainerWidth(), dimensions.getContainerHeight(), originalRect, containerRect);
            Matrix matrix = new Matrix();
            // Negating that offset moves the chosen window to the canvas origin, so a
            // container-sized canvas shows that part of the bitmap: translate (-30, -20) in the
            // example.
            matrix.setTranslate(-containerRect.left, -containerRect.top);
            return matrix;
        }
    }
}

/*
 * Contract for drawing a bitmap inside a container: Dimensions gives the bitmap's size and the
 * container's, and implementations place the bitmap on the canvas from them.
 */
package com.pf.youcamnail.manicure;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import androidx.annotation.Nullable;

public interface Aligner {
    public interface Dimensions {
        int getWidth();
        int getHeight();
        int getContainerWidth();
        int getContainerHeight();
    }
    public void draw(Canvas canvas, @Nullable Paint paint, Bitmap bitmap, Dimensions dimensions);
}

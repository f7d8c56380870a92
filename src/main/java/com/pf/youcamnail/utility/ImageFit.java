/*
 * Computes the largest crop of an image that has the aspect ratio of a bounding box, as a size or
 * as a rectangle centred in the image.
 */
package com.pf.youcamnail.utility;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;

public class ImageFit {

    public static PointF fitSizeF(
            final float imageWidth,
            final float imageHeight,
            final float boundWidth,
            final float boundHeight) {

        // Each ratio is image over bound on one axis, and the smaller one decides which axis is
        // kept whole. Example: 400x300 in 100x100 gives ratios 4 and 3, so wFactor is 0.75 and the
        // result is 300x300.
        final float wRatio = imageWidth / boundWidth;
        final float hRatio = imageHeight / boundHeight;

        // wFactor / hFactor: portion of the image width / height that is kept
        // so that the result has the aspect ratio of the bounds
        final float wFactor, hFactor;

        if (wRatio < hRatio) {
            // relatively taller image: keep the full width, crop the height
            wFactor = 1;
            hFactor = wRatio / hRatio;
        } else if (wRatio > hRatio) {
            wFactor = hRatio / wRatio;
            hFactor = 1;
        } else {
            wFactor = 1;
            hFactor = 1;
        }

        return new PointF(imageWidth * wFactor, imageHeight * hFactor);
    }

    public static Point fitSize(
            final int imageWidth,
            final int imageHeight,
            final int boundWidth,
            final int boundHeight) {
        final PointF pf = ImageFit.fitSizeF(
                (float) imageWidth,
                (float) imageHeight,
                (float) boundWidth,
                (float) boundHeight);

        return new Point(Math.round(pf.x), Math.round(pf.y));
    }

    public static RectF fitRectCentered(
            final int imageWidth,
            final int imageHeight,
            final int boundWidth,
            final int boundHeight) {
        final Point p = ImageFit.fitSize(imageWidth, imageHeight, boundWidth, boundHeight);

        // For that example the offsets are 50 and 0, giving the rectangle (50, 0, 350, 300) in
        // image coordinates.
        final float offX = Math.round((imageWidth - p.x) / 2f);
        final float offY = Math.round((imageHeight - p.y) / 2f);

        return new RectF(offX, offY, p.x + offX, p.y + offY);
    }

}

/*
 * Builds drawing layers and composites them onto a destination bitmap through one Canvas and one
 * shared Paint. Factories return Layer objects: bitmap layers, aligned or painted bitmaps,
 * PorterDuff blends, and clip or matrix layers that save the canvas state. drawLayers walks its
 * arguments in order, so a clip or matrix layer affects every later layer until a RESTORE_LAYER
 * pops the saved state. A null bitmap in the bitmap factories becomes EMPTY_LAYER, which draws
 * nothing.
 */
package com.pf.youcamnail.manicure;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;

public enum Compositer {
    ;
    /**
     * Shared default for BitmapLayer, so a layer without a matrix draws at the bitmap's own
     * coordinates.
     */
    private static final Matrix IDENTITY_MATRIX = new Matrix();

    public interface Layer {
        void draw(Canvas canvas, Paint paint);
    }

    static class MatrixLayer implements Layer {
        final Matrix matrix;

        public MatrixLayer(Matrix matrix) {
            this.matrix = matrix;
        }

        @Override
        public final void draw(Canvas canvas, Paint paint) {
            // Saves the canvas and replaces its matrix without restoring; a later RESTORE_LAYER
            // must pop it, or every following layer keeps this transform.
            canvas.save();
            canvas.setMatrix(matrix);
        }
    }

    public static final Layer EMPTY_LAYER = new Layer() {

        @Override
        public void draw(Canvas canvas, Paint paint) {
        }
    };

    /**
     * Each matrix or clip layer needs one of these after the layers it should affect.
     */
    public static final Layer RESTORE_LAYER = new Layer() {

        @Override
        public void draw(Canvas canvas, Paint paint) {
            canvas.restore();
        }
    };

    public static Layer bitmapLayer(Bitmap bitmap) {
        return bitmapLayer(bitmap, (Paint) null);
    }

    public static Layer bitmapLayer(Bitmap bitmap, Paint paint) {
        return bitmap == null ? EMPTY_LAYER : new BitmapLayer(bitmap, paint);
    }

    public static Layer alignedLayer(final Aligner aligner, final Aligner.Dimensions dimensions, final Bitmap bitmap) {
        return bitmap == null ? EMPTY_LAYER : new Layer() {
            @Override
            public void draw(Canvas canvas, Paint paint) {
                aligner.draw(canvas, paint, bitmap, dimensions);
            }
        };
    }

    /**
     * A null bitmap yields EMPTY_LAYER. Otherwise the painter places it within the bounds.
     */
    public static Layer paint(final BitmapPainter painter, final BitmapPainter.Bounds bounds, final Bitmap bitmap) {
        return bitmap == null ? EMPTY_LAYER : new Layer() {
            @Override
            public void draw(Canvas canvas, Paint paint) {
                painter.draw(canvas, paint, bitmap, bounds);
            }
        };
    }

    public static Layer clipRectLayer(int left, int top, int right, int bottom) {
        return new ClipRectLayer(left, top, right, bottom);
    }

    public static Layer matrixLayer(Matrix matrix) {
        return new MatrixLayer(matrix);
    }

    /**
     * Blends the bitmap with the given PorterDuff mode by swapping the shared paint's Xfermode and
     * restoring it in finally, so later layers draw with the previous mode even if drawing throws.
     * Passing null as the layer paint makes super.draw use the shared paint that carries the mode.
     */
    public static Layer porterDuffLayer(final Bitmap bitmap, final PorterDuff.Mode mode) {
        return new BitmapLayer(bitmap, null) {
            @Override
            public void draw(Canvas canvas, Paint paint) {
                Xfermode previousMode = paint.getXfermode();
                try {
                    paint.setXfermode(new PorterDuffXfermode(mode));
                    super.draw(canvas, paint);
                } finally {
                    paint.setXfermode(previousMode);
                }
            }
        };
    }

    private static final Paint maskPaint = createFilterPaint(ManicureFilterBuilder.MASK_COLOR, PorterDuff.Mode.SRC_OUT);
    /**
     * Color filter that lays black at alpha 5 of 255 over each source pixel with SRC_OVER,
     * slightly darkening whatever is drawn with it.
     */
    public static final Paint faintPaint = createFilterPaint(Color.argb(5, 0, 0, 0), PorterDuff.Mode.SRC_OVER);

    private static Paint createFilterPaint(int color, PorterDuff.Mode mode) {
        Paint ret = new Paint();
        ret.setColorFilter(new PorterDuffColorFilter(color, mode));
        return ret;
    }

    public static void composite(Bitmap dst, Object... objs) {
        composite(Color.TRANSPARENT, dst, objs);
    }

    /**
     * Erases the whole destination to initialColor first, so earlier pixels never show through;
     * the two-argument form uses transparent.
     */
    public static void composite(int initialColor, Bitmap dst, Object... objs) {
        dst.eraseColor(initialColor);
        drawLayers(dst, objs);
    }

    /**
     * Each argument may be a Layer, an Iterable of layers or a Layer array, drawn in argument
     * order; anything else throws IllegalArgumentException. Filtering is turned on for the shared
     * paint so scaled bitmaps are smoothed.
     */
    public static void drawLayers(Bitmap dst, Object... objs) {
        // composite bitmaps to canvas
        Canvas canvas = new Canvas(dst);
        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        for (Object obj : objs) {
            if (obj instanceof Layer) {
                ((Layer) obj).draw(canvas, paint);
            } else if (obj instanceof Iterable<?>) {
                for (Layer layer : (Iterable<Layer>) obj) {
                    layer.draw(canvas, paint);
                }
            } else if (obj instanceof Layer[]) {
                for (Layer layer : (Layer[]) obj) {
                    layer.draw(canvas, paint);
                }
            } else {
                throw new IllegalArgumentException("Only Layer, Iterable<Layer>, or Layer[] instances are supported. invalid-arg:" + obj.getClass().getName() + " (" + obj + ")");
            }
        }
    }

    static class BitmapLayer implements Layer {
        Bitmap bitmap;
        Paint paint;
        Matrix matrix = IDENTITY_MATRIX;

        public BitmapLayer(Bitmap bitmap, Paint paint, Matrix matrix) {
            this.bitmap = bitmap;
            this.paint = paint;
            this.matrix = matrix == null ? IDENTITY_MATRIX : matrix;
        }

        public BitmapLayer(Bitmap bitmap, Paint paint) {
            this(bitmap, paint, IDENTITY_MATRIX);
        }

        @Override
        public void draw(Canvas canvas, Paint paint) {
            // A layer's own paint wins over the shared one; without it the shared paint is used,
            // including any Xfermode set by porterDuffLayer.
            canvas.drawBitmap(bitmap, matrix, this.paint != null ? this.paint : paint);
        }

        @Override
        public String toString() {
            return "BitmapLayer [bitmap=" + bitmap.getWidth() + "x" + bitmap.getHeight() + "]";
        }

    }

    static class ClipRectLayer implements Compositer.Layer {
        final int left;
        final int top;
        final int right;
        final int bottom;

        ClipRectLayer(int left, int top, int right, int bottom) {
            super();
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        @Override
        public void draw(Canvas canvas, Paint paint) {
            // Saves before clipping so RESTORE_LAYER can undo the clip; the clip stays in force
            // for all later layers until then.
            canvas.save();
            canvas.clipRect(left, top, right, bottom);
        }

    }
}

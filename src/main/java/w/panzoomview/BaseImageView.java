package w.panzoomview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Shows a bitmap through a transform given by the image point at the view's centre (or at the
 * pivot, a fraction of its width), a scale and an angle; with no transform set the image fits the
 * view, centred. Overlays draw on top with the
 * same transform at hand.
 */
public class BaseImageView extends View {
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final List<OverlayDrawable> overlays = new CopyOnWriteArrayList<>();
    private Bitmap bitmap;
    private boolean fitted = true;
    private float centerX;
    private float centerY;
    private float scale = 1f;
    private float angle;
    private float pivot = 0.5f;
    protected final ViewState state = new ViewState();

    /**
     * Where the image is in the view when an overlay draws or a touch arrives.
     */
    public static class ViewState {
        /** Image pixels to view pixels. */
        public final Matrix matrix = new Matrix();
        /** View pixels to image pixels. */
        public final Matrix inverse = new Matrix();
        /** View pixels per image pixel. */
        public float scale = 1f;
        /** Image size in pixels. */
        public float width;
        public float height;
        /** Rotation of the image in degrees. */
        public float angle;
    }

    /**
     * Draws over the image.
     */
    public abstract static class OverlayDrawable {
        private ViewState lastState;
        private View host;

        /**
         * Redraws the view that shows this overlay.
         */
        public void invalidateSelf() {
            if (host != null) {
                host.postInvalidate();
            }
        }

        public abstract void draw(Canvas canvas, ViewState state);

        final void drawOn(Canvas canvas, ViewState state) {
            lastState = state;
            draw(canvas, state);
        }

        /**
         * Makes the canvas draw in image pixels.
         */
        protected void applyTransform(Canvas canvas, ViewState state) {
            canvas.concat(state.matrix);
        }

        /**
         * The view point of a point of the image given as a fraction of its size (0..1 each way);
         * with clampToView set it stays inside the view.
         */
        protected Geometry.Point mapPoint(float fractionX, float fractionY, boolean clampToView) {
            float[] point = {fractionX * lastState.width, fractionY * lastState.height};
            lastState.matrix.mapPoints(point);
            Geometry.Point result = new Geometry.Point();
            result.x = point[0];
            result.y = point[1];
            if (clampToView && host != null) {
                result.x = Math.max(0, Math.min(result.x, host.getWidth()));
                result.y = Math.max(0, Math.min(result.y, host.getHeight()));
            }
            return result;
        }
    }

    public BaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * @param keepTransform keep the current centre, scale and angle; otherwise the new image fits
     *                      the view
     */
    public void setBitmap(Bitmap bitmap, boolean keepTransform) {
        this.bitmap = bitmap;
        if (!keepTransform) {
            fitted = true;
        }
        updateState();
        invalidate();
    }

    public void addOverlayDrawable(OverlayDrawable overlay) {
        if (!overlays.contains(overlay)) {
            overlays.add(overlay);
        }
        overlay.host = this;
        invalidate();
    }

    public void removeOverlayDrawable(OverlayDrawable overlay) {
        overlays.remove(overlay);
        invalidate();
    }

    /**
     * The scale at which the whole image fits the view.
     */
    public float getFitScale() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return 1f;
        }
        return Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
    }

    /**
     * Shows the image point (centerX, centerY) at the view's centre, at the scale and angle.
     */
    public void setTransform(float centerX, float centerY, float scale, float angle) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.scale = scale;
        this.angle = angle;
        fitted = false;
        updateState();
        invalidate();
    }

    public void resetTransform() {
        fitted = true;
        updateState();
        invalidate();
    }

    /**
     * The fraction of the view width where the centre point is shown (0.5 in the middle).
     */
    void setPivot(float pivot) {
        this.pivot = pivot;
        updateState();
        invalidate();
    }

    float getCenterX() {
        return centerX;
    }

    float getCenterY() {
        return centerY;
    }

    float getScale() {
        return scale;
    }

    float getAngle() {
        return angle;
    }

    public boolean isZoomed() {
        return !fitted && scale > getFitScale() * 1.01f;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateState();
    }

    protected void updateState() {
        if (bitmap != null) {
            state.width = bitmap.getWidth();
            state.height = bitmap.getHeight();
        }
        if (fitted) {
            centerX = state.width / 2;
            centerY = state.height / 2;
            scale = getFitScale();
            angle = 0;
        }
        state.scale = scale;
        state.angle = angle;
        state.matrix.setTranslate(-centerX, -centerY);
        state.matrix.postScale(scale, scale);
        state.matrix.postRotate(angle);
        state.matrix.postTranslate(getWidth() * pivot, getHeight() / 2f);
        state.matrix.invert(state.inverse);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.save();
            canvas.concat(state.matrix);
            canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
            canvas.restore();
        }
        for (OverlayDrawable overlay : overlays) {
            overlay.drawOn(canvas, state);
        }
    }
}

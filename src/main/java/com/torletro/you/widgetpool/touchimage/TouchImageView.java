/*
 * Shows a drawable fitted and centred in the view. A pinch zooms it about the view centre between
 * 1x and MAX_SCALE, and one finger pans it while zoomed, all by editing one image matrix. The
 * scale field tracks the zoom relative to the fitted state. Whenever scale drops back to 1, fit()
 * rebuilds the matrix from scratch, so any pan offset is dropped. A new drawable or a new size
 * resets to the fitted state, and a gesture that barely moves ends in performClick.
 */
package com.torletro.you.widgetpool.touchimage;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An image fitted to the view that two fingers zoom (1x to 4x) and one finger pans while zoomed;
 * a tap is a click.
 */
public class TouchImageView extends ImageView {
    private static final float MAX_SCALE = 4f;
    private final Matrix matrix = new Matrix();
    private float scale = 1f;
    /**
     * Values from the previous event; a span of 0 means that event had fewer than two pointers.
     */
    private float lastX, lastY, lastSpan;
    /**
     * Set once a gesture gains a second pointer or steps more than 8 px, which suppresses the
     * click on ACTION_UP.
     */
    private boolean moved;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public boolean isZoomed() {
        return scale > 1f;
    }

    /**
     * Back to the fitted image.
     */
    public void reset() {
        scale = 1f;
        fit();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        reset();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        reset();
    }

    private void fit() {
        Drawable d = getDrawable();
        // Returns without touching the matrix before layout (width 0), with no drawable, or with
        // one that has no intrinsic size, such as a colour drawable reporting -1.
        if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0) {
            return;
        }
        // Example: a 1000x500 view and a 2000x2000 image give min(0.5, 0.25) = 0.25, so the image
        // is 500x500 and the next line shifts it by (250, 0) to centre it.
        float fit = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
        matrix.setScale(fit, fit);
        matrix.postTranslate((getWidth() - d.getIntrinsicWidth() * fit) / 2, (getHeight() - d.getIntrinsicHeight() * fit) / 2);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        MotionEventAccessor accessor = MotionEventAccessor.of(event);
        float x = accessor.getX(0);
        float y = accessor.getY(0);
        float span = accessor.getPointerCount() > 1
                ? (float) Math.hypot(accessor.getX(0) - accessor.getX(1), accessor.getY(0) - accessor.getY(1)) : 0;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                moved = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // A pinch step needs two pointers in both this and the previous event, so the
                // first two-finger event only records a span.
                if (span > 0 && lastSpan > 0) {
                    // Clamps the new total scale to 1..MAX_SCALE, then divides by the current
                    // scale. At scale 2 with span 150 after 100, 3 is allowed and factor is 1.5.
                    // At scale 1.2 with the span halved, 0.6 clamps to 1, factor is 1/1.2 and
                    // scale lands at exactly 1.
                    float factor = Math.max(1f, Math.min(MAX_SCALE, scale * span / lastSpan)) / scale;
                    scale *= factor;
                    matrix.postScale(factor, factor, getWidth() / 2f, getHeight() / 2f);
                } else if (isZoomed()) {
                    matrix.postTranslate(x - lastX, y - lastY);
                }
                moved |= Math.abs(x - lastX) > 8 || Math.abs(y - lastY) > 8;
                setImageMatrix(matrix);
                // Back at 1x, the scaled and panned matrix is replaced by the fitted one.
                if (!isZoomed()) {
                    fit();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    performClick();
                }
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        // When the first pointer lifts, the other one becomes index 0 in later events. The pan
        // origin takes its position so the next step does not jump by the distance between the
        // fingers.
        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0) {
            lastX = accessor.getX(1);
            lastY = accessor.getY(1);
        }
        lastSpan = span;
        // Keeps the parent from taking the gesture while the image is zoomed or being pinched.
        getParent().requestDisallowInterceptTouchEvent(isZoomed() || span > 0);
        // Consuming every event, ACTION_DOWN included, keeps the rest of the gesture coming to
        // this view.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}

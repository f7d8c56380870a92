/*
 * Drives the edits of one TextBubbleRenderer from MotionEvents, in view coordinates minus the
 * given offset. ACTION_DOWN picks a mode, and beginDrag snapshots the bubble's origin, size,
 * rotation, center and corner geometry; each later move computes new values from that snapshot and
 * the down point, not from the previous move, and writes them through the renderer's setters. Move
 * points are clamped against viewRect, rotation snaps near right angles and size is held between
 * the renderer's minimum and maximum. ACTION_UP or ACTION_CANCEL clears all state and tells the
 * JewelryView the jewelry changed.
 */
package com.pf.youcamnail.pages.edit.nail.jewelry.kernel;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

/**
 * Turns touches into moving, rotating and resizing one bubble. A one-finger touch on the top-right
 * controller (controllerRect) rotates and resizes, any other one-finger touch drags, and a second
 * finger pinches.
 */
public class TextBubbleTouchHandler
{
    private boolean dragging = false;
    private boolean resizing = false;
    private boolean twoFingerGesture = false;

    /**
     * changed records that a resize was applied; touchedOutside, that the drag began outside the
     * border box.
     */
    private boolean changed = false;
    private boolean touchedOutside = false;

    // common touch state
    private float downX = 0.0f, downY = 0.0f;
    private float centerX = 0.0f, centerY = 0.0f;
    private float startRotation = 0.0f;
    private float startLocationX = 0.0f, startLocationY = 0.0f;
    private float startWidth = 0.0f, startHeight = 0.0f;
    private float bitmapWidth = 0.0f, bitmapHeight = 0.0f;
    /**
     * Distance from the border-box center to its corner at down time; controller resizing measures
     * the touch distance against it.
     */
    private double halfDiagonal = 0.0;
    private float rotationOffset = 0.0f;

    /**
     * Reused buffer for reading pointer coordinates, so no allocation happens per event.
     */
    private MotionEvent.PointerCoords pointerCoords = new MotionEvent.PointerCoords();

    // touch state for two-finger gesture
    private float firstX = 0.0f, firstY = 0.0f;
    private float secondX = 0.0f, secondY = 0.0f;
    private double initialPinchDistance = 0.0;

    private TextBubbleRenderer bubble;

    TextBubbleTouchHandler(TextBubbleRenderer renderer)
    {
        if (renderer == null) {
            throw new NullPointerException("textBubbleRenderer cannot be null.");
        }
        bubble = renderer;
    }

    private void resetState()
    {
        dragging = false;
        resizing = false;
        twoFingerGesture = false;

        changed = false;
        touchedOutside = false;

        downX = downY = 0.0f;
        centerX = centerY = 0.0f;
        startRotation = 0.0f;
        startLocationX = startLocationY = 0.0f;
        startWidth = startHeight = 0.0f;
        bitmapWidth = bitmapHeight = 0.0f;
        halfDiagonal = 0.0;
        rotationOffset = 0.0f;
    }

    private void resetPinch()
    {
        twoFingerGesture = false;
        firstX = 0.0f;
        firstY = 0.0f;
        secondX = 0.0f;
        secondY = 0.0f;
        initialPinchDistance = 0.0;
    }

    /**
     * Center and half diagonal are those of the padded border box in scaled coordinates; a 140 x
     * 90 box gives a half diagonal of about 83.2. Inverting inverseMatrix rotates the box's
     * top-right corner, where the controller sits, onto the screen, and rotationOffset is the
     * angle at the center from that corner to the touch, added to the rotation on every resize or
     * pinch move.
     */
    private void beginDrag(final float x, final float y)
    {
        downX = x;
        downY = y;
        startLocationX = bubble.originX;
        startLocationY = bubble.originY;
        startRotation = bubble.rotationDegrees;
        startWidth = bubble.width;
        startHeight = bubble.height;
        bitmapWidth = bubble.bitmapWidth;
        bitmapHeight = bubble.bitmapHeight;

        float scaledWidth = bubble.width * bubble.scale + 2 * TextBubbleRenderer.margin,
                scaledHeight = bubble.height * bubble.scale + 2 * TextBubbleRenderer.margin,
                scaledWidthHalf = scaledWidth / 2.0f,
                scaledHeightHalf = scaledHeight / 2.0f;
        float left = bubble.originX * bubble.scale - TextBubbleRenderer.margin,
                top = bubble.originY * bubble.scale - TextBubbleRenderer.margin,
                right = left + scaledWidth,
                bottom = top + scaledHeight;
        centerX = left + scaledWidthHalf;
        centerY = top + scaledHeightHalf;
        halfDiagonal = Math.sqrt(scaledWidthHalf * scaledWidthHalf + scaledHeightHalf * scaledHeightHalf);

        PointF p = new PointF(right, top);
        PointMapper.mapPointInverse(bubble.inverseMatrix, p);
        rotationOffset = angleBetween(p.x, p.y, x, y, centerX, centerY);
    }

    void onTouchEvent(JewelryView view, MotionEvent event, float viewOffsetX, float viewOffsetY, RectF viewRect)
    {
        int action = event.getActionMasked();
        float x = event.getX() - viewOffsetX;
        float y = event.getY() - viewOffsetY;

        // one-finger touch down
        if (action == MotionEvent.ACTION_DOWN) {
            resetState();
            resetPinch();
            // controllerRect extends past borderRect, so a touch there resizes even outside the
            // border box; every other touch drags, and touchedOutside turns on the extra clamping
            // in the drag branch.
            if (bubble.isOnController(x, y)) {
                resizing = true;
            } else {
                dragging = true;
                touchedOutside = !bubble.isInsideBody(x, y);
            }
            beginDrag(x, y);
            return;
        }

        // two-finger touch down
        if (action == MotionEvent.ACTION_POINTER_DOWN && event.getPointerCount() == 2 && !resizing) {
            // event.getX() reads the first pointer, so the snapshot takes it as the down point. If
            // the bubble center is outside viewRect no pinch starts and the mode from ACTION_DOWN
            // stays.
            beginDrag(x, y);
            if (! viewRect.contains(centerX, centerY)) {
                return;
            }
            twoFingerGesture = true;
            dragging = false;

            event.getPointerCoords(0, pointerCoords);
            firstX = pointerCoords.x;
            firstY = pointerCoords.y;

            event.getPointerCoords(1, pointerCoords);
            secondX = pointerCoords.x;
            secondY = pointerCoords.y;

            double dX = secondX - firstX;
            double dY = secondY - firstY;
            // Baseline for the pinch ratio; a later distance twice this doubles the start size.
            initialPinchDistance = Math.sqrt(dX * dX + dY * dY);
            return;
        }

        // pointer up
        if (action == MotionEvent.ACTION_POINTER_UP && event.getPointerCount() <= 2) {
            // Once a pinch has started, dragging is already false, so after this further moves
            // change nothing until the next ACTION_DOWN.
            resetPinch();
            return;
        }

        // move
        if (action == MotionEvent.ACTION_MOVE) {
            // If the down point was inside viewRect, the move point is clamped to viewRect;
            // otherwise, per side, a point that went down beyond an edge may not move further
            // outward than the down point. Example with viewRect.left 0 and downX -20: x -30
            // becomes -20, while x -10 is kept.
            if (!viewRect.contains(x, y)) {
                if (viewRect.contains(downX, downY)) {
                    if (x < viewRect.left)  x = viewRect.left;
                    if (x > viewRect.right) x = viewRect.right;
                    if (y < viewRect.top)   y = viewRect.top;
                    if (y > viewRect.bottom) y = viewRect.bottom;
                } else {
                    if (downX < viewRect.left) {
                        if (x < downX) x = downX;
                    } else {
                        if (x < viewRect.left) x = viewRect.left;
                    }

                    if (downX > viewRect.right) {
                        if (x > downX) x = downX;
                    } else {
                        if (x > viewRect.right) x = viewRect.right;
                    }

                    if (downY < viewRect.top) {
                        if (y < downY) y = downY;
                    } else {
                        if (y < viewRect.top) y = viewRect.top;
                    }

                    if (downY > viewRect.bottom) {
                        if (y > downY) y = downY;
                    } else {
                        if (y > viewRect.bottom) y = viewRect.bottom;
                    }
                }
            }

            if (twoFingerGesture || resizing) {
                float maxWidth = bubble.getMaxWidth();
                float maxHeight = bubble.getMaxHeight();

                // rotation
                float rotation = angleBetween(downX, downY, x, y, centerX, centerY);
                rotation = TextBubbleRenderer.normalizeAngle(startRotation + rotation + rotationOffset);
                if (twoFingerGesture && event.getPointerCount() == 2) {

                    event.getPointerCoords(0, pointerCoords);
                    float x0 = pointerCoords.x;
                    float y0 = pointerCoords.y;

                    event.getPointerCoords(1, pointerCoords);
                    // The second pointer is shifted back by the first pointer's movement, so the
                    // angle at the first pointer's start between this point and the second
                    // pointer's start measures only the turn of the pair, not its travel.
                    float x1 = pointerCoords.x + (firstX - x0);
                    float y1 = pointerCoords.y + (firstY - y0);

                    float twoFingerAngle = angleBetween(x1, y1, secondX, secondY, firstX, firstY);
                    rotation = TextBubbleRenderer.normalizeAngle(startRotation - twoFingerAngle);
                }
                // snap to right angles
                if (Math.abs(rotation - 0) < 5 || Math.abs(rotation - 360) < 5) {
                    rotation = 0.0f;
                } else if (Math.abs(rotation - 90) < 5) {
                    rotation = 90.0f;
                } else if (Math.abs(rotation - 180) < 5) {
                    rotation = 180.0f;
                } else if (Math.abs(rotation - 270) < 5) {
                    rotation = 270.0f;
                }

                // scale
                double dX = centerX - x;
                double dY = centerY - y;
                double c = Math.sqrt(dX * dX + dY * dY);
                double ratio = c / halfDiagonal;
                if (twoFingerGesture && event.getPointerCount() == 2) {
                    event.getPointerCoords(0, pointerCoords);
                    float x0 = pointerCoords.x;
                    float y0 = pointerCoords.y;

                    event.getPointerCoords(1, pointerCoords);
                    float x1 = pointerCoords.x;
                    float y1 = pointerCoords.y;

                    double dx = x1 - x0;
                    double dy = y1 - y0;
                    double newPinchDistance = Math.sqrt(dx * dx + dy * dy);
                    ratio = newPinchDistance / initialPinchDistance;
                }
                float newWidth = (float) (startWidth * ratio);
                float newHeight = (float) (startHeight * ratio);

                // When only one side is below its minimum, that side is set to the minimum and the
                // other follows the bitmap's aspect ratio; when both are below, nothing changes
                // here and the check before setSize skips the resize.
                if (newWidth < TextBubbleRenderer.minWidth || newHeight < TextBubbleRenderer.minHeight) {
                    if (newWidth < TextBubbleRenderer.minWidth && newHeight >= TextBubbleRenderer.minHeight) {
                        newWidth = TextBubbleRenderer.minWidth;
                        newHeight = newWidth / bitmapWidth * bitmapHeight;
                    }
                    if (newHeight < TextBubbleRenderer.minHeight && newWidth >= TextBubbleRenderer.minWidth) {
                        newHeight = TextBubbleRenderer.minHeight;
                        newWidth = newHeight / bitmapHeight * bitmapWidth;
                    }
                }

                // The same applies to the upper bounds set by updateScaledSize.
                if (newWidth > maxWidth || newHeight > maxHeight) {
                    // Example with maxWidth 400, maxHeight 200 and a 300 x 150 bitmap: 450 x 190
                    // becomes 400 x 200.
                    if (newWidth > maxWidth && newHeight <= maxHeight) {
                        float scale = maxWidth / bitmapWidth;
                        newHeight = scale * bitmapHeight;
                        newWidth = maxWidth;
                    }
                    if (newHeight > maxHeight && newWidth <= maxWidth) {
                        float scale = maxHeight / bitmapHeight;
                        newWidth = scale * bitmapWidth;
                        newHeight = maxHeight;
                    }
                }

                // Moving the origin by half the size change keeps the center fixed: growing the
                // width from 100 to 140 puts newX 20 left of the start origin.
                float diffWidth = (newWidth - startWidth) / 2.0f;
                float diffHeight = (newHeight - startHeight) / 2.0f;
                float newX = startLocationX - diffWidth;
                float newY = startLocationY - diffHeight;

                // Rotation is applied even when the check below rejects the resize.
                bubble.setRotation(rotation);

                // resize only while at least one side is within the limits
                if ((newWidth >= TextBubbleRenderer.minWidth || newHeight >= TextBubbleRenderer.minHeight) &&
                        (newWidth <= maxWidth || newHeight <= maxHeight)) {
                    changed = true;

                    bubble.setOrigin(newX, newY);
                    bubble.setSize(newWidth, newHeight);
                }

                view.markChanged();
                view.invalidate();
                return;
            }

            if (dragging) {
                // Origin is in unscaled units, so the finger's travel is divided by scale.
                float newX = startLocationX + (x - downX) / bubble.scale;
                float newY = startLocationY + (y - downY) / bubble.scale;
                // Only drags that began outside the border box get this clamp on the bubble center
                // in scaled coordinates. If the start center was inside viewRect, the new center
                // is held inside it; otherwise, per side, a center that began beyond an edge may
                // not move further outward than its start, and the other sides clamp to the edge.
                if (touchedOutside) {
                    float newCenterX = (newX + bubble.width * 0.5f) * bubble.scale;
                    float newCenterY = (newY + bubble.height * 0.5f) * bubble.scale;
                    if (viewRect.contains(centerX, centerY)) {
                        if (newCenterX < viewRect.left) newX = viewRect.left / bubble.scale - bubble.width * 0.5f;
                        if (newCenterX > viewRect.right) newX = viewRect.right / bubble.scale - bubble.width * 0.5f;
                        if (newCenterY < viewRect.top) newY = viewRect.top / bubble.scale - bubble.height * 0.5f;
                        if (newCenterY > viewRect.bottom) newY = viewRect.bottom / bubble.scale - bubble.height * 0.5f;
                    } else {
                        if (centerX < viewRect.left) {
                           if (newX < startLocationX) newX = startLocationX;
                        } else {
                            if (newCenterX < viewRect.left) newX = viewRect.left / bubble.scale - bubble.width * 0.5f;
                        }

                        if (centerX > viewRect.right) {
                            if (newX > startLocationX) newX = startLocationX;
                        } else {
                            if (newCenterX > viewRect.right) newX = viewRect.right / bubble.scale - bubble.width * 0.5f;
                        }

                        if (centerY < viewRect.top) {
                            if (newY < startLocationY) newY = startLocationY;
                        } else {
                            if (newCenterY < viewRect.top) newY = viewRect.top / bubble.scale - bubble.height * 0.5f;
                        }

                        if (centerY > viewRect.bottom) {
                            if (newY > startLocationY) newY = startLocationY;
                        } else {
                            if (newCenterY > viewRect.bottom) newY = viewRect.bottom / bubble.scale - bubble.height * 0.5f;
                        }
                    }
                }
                bubble.setOrigin(newX, newY);
                view.markChanged();
                view.invalidate();
                return;
            }
        }

        // up
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
        {
            // Matrices are rebuilt after a resize before the state is cleared; the view is
            // notified on every up or cancel, whether or not anything changed.
            if (changed) {
                bubble.updateMatrices();
            }
            resetState();
            resetPinch();

            view.notifyJewelryChanged();
            view.invalidate();
        }
    }

    /**
     * Signed angle in degrees at (x3, y3) between the directions to (x1, y1) and (x2, y2).
     * */
    public static float angleBetween(float x1, float y1, float x2, float y2, float x3, float y3)
    {
        // Law of cosines: b and c are the distances from (x3, y3) to the two points and a is the
        // distance between them; clamping keeps rounding from pushing the cosine outside acos's
        // range. Example with center (0, 0), (1, 0) and (0, 1): cosine 0 gives 90, and the
        // cross-product test is 1 > 0, so the result is +90.
        double dX2 = x2 - x3;
        double dY2 = y2 - y3;
        double cSq = dX2 * dX2 + dY2 * dY2;
        double dX1 = x1 - x3;
        double dY1 = y1 - y3;
        double bSq = dX1 * dX1 + dY1 * dY1;
        float dX = x2 - x1;
        float dY = y2 - y1;
        double aSq = (double) dX * dX + (double) dY * dY;
        double acosValue = (cSq + bSq - aSq) / (Math.sqrt(cSq * bSq) * 2);
        acosValue = Math.max(-1.0, Math.min(1.0, acosValue));
        double angle = Math.acos(acosValue);
        angle = Math.toDegrees(angle);
        if ((y3-y1)*dX - dY*(x3-x1) > 0)
            return (float) angle;
        return (float) -angle;
    }

    private static class PointMapper
    {
        private static float[] tmpPoints = new float[8];
        private static Matrix inverseMatrix = new Matrix();

        /**
         * Uses static scratch storage shared by all calls; if m cannot be inverted, p is left
         * unchanged. Given the renderer's inverseMatrix, this applies the forward rotation.
         */
        public static void mapPointInverse(final Matrix m, final PointF p)
        {
            if (m.invert(inverseMatrix)) {
                tmpPoints[0] = p.x; tmpPoints[1] = p.y;
                inverseMatrix.mapPoints(tmpPoints, 0, tmpPoints, 0, 1);
                p.x = tmpPoints[0]; p.y = tmpPoints[1];
            }
        }
    }
}

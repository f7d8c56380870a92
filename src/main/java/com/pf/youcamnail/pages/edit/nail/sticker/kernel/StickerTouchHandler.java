/*
 * Turns touch events into drag, rotate-and-resize and two-finger pinch edits of one
 * TextBubbleRenderer. onTouch picks a mode on the first finger by hit-testing the renderer's
 * controller. beginTransform then snapshots the renderer's position, size, rotation and a padded
 * bounding box. Each move computes an absolute result from that snapshot, not from the previous
 * move, after clamping the touch point against a caller-supplied boundary, and writes it back
 * through the renderer's setters before marking and invalidating the view. Up or cancel rebuilds
 * matrices when a size was applied and clears all gesture state.
 */
package com.pf.youcamnail.pages.edit.nail.sticker.kernel;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

public class StickerTouchHandler {

    /**
     * Mode flags: a down event sets either rotating or dragging. Pinching replaces dragging when a
     * second finger lands with no rotate in progress and the snapshot center inside the boundary.
     */
    private boolean isDragging = false;
    private boolean isRotating = false;
    private boolean isPinching = false;
    /**
     * Set only when a rotate/resize move applies a new position and size; up/cancel reads it to
     * decide whether to call updateMatrices.
     */
    private boolean hasChanged = false;
    /**
     * True when the first touch missed both the controller and the border hit tests; it enables
     * the center clamping in the drag branch.
     */
    private boolean startedOutside = false;
    /**
     * Touch point at the start of the gesture, with padding subtracted; every move measures its
     * displacement from here.
     */
    private float downX = 0;
    private float downY = 0;
    /**
     * Center of the padded, scaled box computed by beginTransform; rotate drags measure angle and
     * distance around it.
     */
    private float centerX = 0;
    private float centerY = 0;
    private float rotation = 0;
    /**
     * Renderer state captured by beginTransform; each move derives its result from these captured
     * values.
     */
    private float originX = 0;
    private float originY = 0;
    private float width = 0;
    private float height = 0;
    /**
     * Bitmap dimensions give the aspect ratio used to rebuild one side when the other is pinned to
     * a size limit.
     */
    private float bitmapWidth = 0;
    private float bitmapHeight = 0;
    /**
     * Distance from the box center to a corner; a rotate drag's scale is the finger's distance
     * from the center divided by this.
     */
    private double halfDiagonal = 0;
    /**
     * Angle from the mapped top-right corner of the box to the down point, added to every
     * rotate-drag angle.
     */
    private float angleOffset = 0;
    /**
     * Scratch holder reused by each getPointerCoords call; its x and y are copied out right after
     * each fill.
     */
    private MotionEvent.PointerCoords pointerCoords = new MotionEvent.PointerCoords();
    /**
     * Raw pointer 0 and 1 positions when the pinch began, without padding removed; pinch math uses
     * only differences and angles between raw points, so the offset cancels.
     */
    private float pinchX0 = 0;
    private float pinchY0 = 0;
    private float pinchX1 = 0;
    private float pinchY1 = 0;
    /**
     * Finger spacing at pinch start, the denominator of the pinch scale.
     */
    private double pinchStartDistance = 0;

    private TextBubbleRenderer bubbleRenderer;

    /**
     * Rejects a null renderer immediately, since every touch path dereferences it.
     */
    StickerTouchHandler(TextBubbleRenderer bubbleRenderer) {
        if (bubbleRenderer == null) {
            throw new NullPointerException("textBubbleRenderer cannot be null.");
        }
        this.bubbleRenderer = bubbleRenderer;
    }

    /**
     * Clears the mode flags and snapshot but not the pinch points; up/cancel calls this and
     * resetPinch together.
     */
    private void reset() {
        isDragging = false;
        isRotating = false;
        isPinching = false;
        hasChanged = false;
        startedOutside = false;
        downX = 0;
        downY = 0;
        centerX = 0;
        centerY = 0;
        rotation = 0;
        originX = 0;
        originY = 0;
        width = 0;
        height = 0;
        bitmapWidth = 0;
        bitmapHeight = 0;
        halfDiagonal = 0;
        angleOffset = 0;
    }

    /**
     * Ends a pinch without restoring isDragging, so after a started pinch the remaining finger
     * moves nothing until the next down.
     */
    private void resetPinch() {
        isPinching = false;
        pinchX0 = 0;
        pinchY0 = 0;
        pinchX1 = 0;
        pinchY1 = 0;
        pinchStartDistance = 0;

    }

    /**
     * Example: width 100, height 60, scale 2 and control size c give a box of 200+2c by 120+2c
     * whose corner sits c left of and above the scaled position; the center is that corner plus
     * half the box, and halfDiagonal is the half box's hypotenuse.
     */
    private void beginTransform(float x, float y) {
        downX = x;
        downY = y;
        originX = bubbleRenderer.posX;
        originY = bubbleRenderer.posY;
        rotation = bubbleRenderer.rotation;
        width = bubbleRenderer.width;
        height = bubbleRenderer.height;
        bitmapWidth = bubbleRenderer.bitmapWidth;
        bitmapHeight = bubbleRenderer.bitmapHeight;
        // The scaled sticker plus a CONTROL_SIZE margin on each side.
        float scaledWidth = bubbleRenderer.width * bubbleRenderer.scale
                + TextBubbleRenderer.CONTROL_SIZE * 2;
        float scaledHeight = bubbleRenderer.height * bubbleRenderer.scale
                + TextBubbleRenderer.CONTROL_SIZE * 2;
        float offsetX = scaledWidth / 2;
        float offsetY = scaledHeight / 2;
        float cornerX = bubbleRenderer.posX * bubbleRenderer.scale -
                TextBubbleRenderer.CONTROL_SIZE;
        float cornerY = bubbleRenderer.posY * bubbleRenderer.scale -
                TextBubbleRenderer.CONTROL_SIZE;
        centerX = cornerX + offsetX;
        centerY = cornerY + offsetY;
        halfDiagonal = Math.sqrt(offsetX * offsetX + offsetY * offsetY);

        PointF rightCorner = new PointF(
                cornerX + scaledWidth, cornerY);

        // mapPoint inverts inverseRotateMatrix and maps through the result; if no inverse exists
        // the corner stays unrotated.
        MatrixPointMapper.mapPoint(bubbleRenderer.inverseRotateMatrix, rightCorner);
        angleOffset = angleBetween(rightCorner.x, rightCorner.y, x, y, centerX, centerY);
    }

    void onTouch(StickerView stickerView, MotionEvent motionEvent,
                      float paddingX, float paddingY, RectF transformBoundary) {
        int action = motionEvent.getActionMasked();
        // Padding is subtracted before any hit test or boundary check.
        final float newX = motionEvent.getX() - paddingX;
        final float newY = motionEvent.getY() - paddingY;

        if (action == MotionEvent.ACTION_DOWN) {
            // The controller wins over the border: a touch on it always starts a rotate/resize,
            // never a drag.
            if (bubbleRenderer.hitTestController(newX, newY)) {
                isRotating = true;
            } else {
                isDragging = true;
                startedOutside = !bubbleRenderer.hitTestBorder(newX, newY);
            }
            beginTransform(newX, newY);

        } else if (action == MotionEvent.ACTION_POINTER_DOWN
                && motionEvent.getPointerCount() == 2 && !isRotating) {
            // Reached only with exactly two pointers and no rotate. The snapshot is retaken from
            // the primary pointer; if the box center is outside the boundary no pinch starts and
            // any drag continues.
            beginTransform(newX, newY);

            if (!transformBoundary.contains(centerX, centerY)) {
                return;
            }

            isPinching = true;
            isDragging = false;

            motionEvent.getPointerCoords(0, pointerCoords);
            pinchX0 = pointerCoords.x;
            pinchY0 = pointerCoords.y;

            motionEvent.getPointerCoords(1, pointerCoords);
            pinchX1 = pointerCoords.x;
            pinchY1 = pointerCoords.y;

            pinchStartDistance = Math.sqrt((double) (pinchX1 - pinchX0) * (pinchX1 - pinchX0)
                    + (double) (pinchY1 - pinchY0) * (pinchY1 - pinchY0));
        } else if (action == MotionEvent.ACTION_POINTER_UP
                && motionEvent.getPointerCount() <= 2) {
            // Lifting one of two fingers ends the pinch; with three or more down, the pinch
            // continues.
            resetPinch();
        } else if (action == MotionEvent.ACTION_MOVE) {
            // Example with boundary left 0: down at 10 and move to -30 gives 0; down at -20 and
            // move to -30 gives -20, while -10 passes unchanged, so a touch begun outside may come
            // back in but not go farther out.
            float fixNewX = newX;
            float fixNewY = newY;
            if (!transformBoundary.contains(fixNewX, fixNewY)) {
                // has been click in boundary
                if (transformBoundary.contains(downX, downY)) {
                    if (fixNewX < transformBoundary.left) {
                        fixNewX = transformBoundary.left;
                    }
                    if (fixNewX > transformBoundary.right) {
                        fixNewX = transformBoundary.right;
                    }
                    if (fixNewY < transformBoundary.top) {
                        fixNewY = transformBoundary.top;
                    }
                    if (fixNewY > transformBoundary.bottom) {
                        fixNewY = transformBoundary.bottom;
                    }
                } else { // outside, move forward of movement
                    // Per axis: if the down point was past this edge, the limit is the down
                    // coordinate; otherwise it is the edge.
                    if (downX < transformBoundary.left) {
                        if (fixNewX < downX) {
                            fixNewX = downX;
                        }
                    } else {
                        if (fixNewX < transformBoundary.left) {
                            fixNewX = transformBoundary.left;
                        }
                    }
                    if (downX > transformBoundary.right) {
                        if (fixNewX > downX) {
                            fixNewX = downX;
                        }
                    } else {
                        if (fixNewX > transformBoundary.right) {
                            fixNewX = transformBoundary.right;
                        }
                    }
                    if (downY < transformBoundary.top) {
                        if (fixNewY < downY) {
                            fixNewY = downY;
                        }
                    } else {
                        if (fixNewY < transformBoundary.top) {
                            fixNewY = transformBoundary.top;
                        }
                    }
                    if (downY > transformBoundary.bottom) {
                        if (fixNewY > downY) {
                            fixNewY = downY;
                        }
                    } else {
                        if (fixNewY > transformBoundary.bottom) {
                            fixNewY = transformBoundary.bottom;
                        }
                    }
                }
            }

            if (isPinching || isRotating) { //rotating or resize
                // Rotate drag: the angle the finger sweeps around the center, from the down point,
                // is added to the starting rotation and the corner offset.
                float angle = rotation +
                        angleBetween(downX, downY, fixNewX, fixNewY,
                                centerX, centerY) + angleOffset;

                angle = TextBubbleRenderer.normalizeAngle(angle);
                // Pinch overrides that angle: pointer 1 is shifted by pointer 0's travel, so only
                // their relative turn counts, and the angle from the shifted pointer 1 back to its
                // start, around pointer 0's start, is subtracted from the starting rotation.
                if (isPinching && motionEvent.getPointerCount() == 2) {
                    motionEvent.getPointerCoords(0, pointerCoords);
                    float sp0x = pointerCoords.x;
                    float sp0y = pointerCoords.y;
                    motionEvent.getPointerCoords(1, pointerCoords);
                    float sp1x = pointerCoords.x;
                    float sp1y = pointerCoords.y;
                    float deltaX = pinchX0 - sp0x;
                    float deltaY = pinchY0 - sp0y;
                    sp1x += deltaX;
                    sp1y += deltaY;
                    angle = rotation - angleBetween(sp1x, sp1y, pinchX1, pinchY1, pinchX0, pinchY0);
                    angle = TextBubbleRenderer.normalizeAngle(angle);
                }
                // Snaps to a right angle within 5 degrees, e.g. 87 becomes 90 and 357 becomes 0.
                if (Math.abs(angle - 0) < 5f) {
                    angle = 0;
                } else if (Math.abs(angle - 90) < 5f) {
                    angle = 90;
                } else if (Math.abs(angle - 180) < 5f) {
                    angle = 180;
                } else if (Math.abs(angle - 270) < 5f) {
                    angle = 270;
                } else if (Math.abs(angle - 360) < 5f) {
                    angle = 0;
                }

                // Example: finger 150 from the center with halfDiagonal 100 gives 1.5, so a width
                // of 200 becomes 300.
                double scale = Math.sqrt(
                        (double) (centerX - fixNewX) * (centerX - fixNewX) +
                                ((double) (centerY - fixNewY) * (centerY - fixNewY))) / halfDiagonal;
                if (isPinching && motionEvent.getPointerCount() == 2) {
                    motionEvent.getPointerCoords(0, pointerCoords);
                    float sp0x = pointerCoords.x;
                    float sp0y = pointerCoords.y;
                    motionEvent.getPointerCoords(1, pointerCoords);
                    float sp1x = pointerCoords.x;
                    float sp1y = pointerCoords.y;
                    // Pinch scale is current spacing over start spacing, e.g. fingers 120 apart
                    // that began 80 apart give 1.5.
                    scale = Math.sqrt((double) (sp1x - sp0x) * (sp1x - sp0x) +
                            (double) (sp1y - sp0y) * (sp1y - sp0y)) / pinchStartDistance;
                }
                float fixNewWidth = (float) (width * scale);
                float fixNewHeight = (float) (height * scale);
                // If only one side drops below its minimum, that side is pinned and the other
                // rebuilt from the bitmap ratio; if both drop below, neither branch runs and the
                // size check below rejects the new size.
                if (fixNewWidth < TextBubbleRenderer.minWidth || fixNewHeight < TextBubbleRenderer.minHeight) {
                    if (fixNewWidth < TextBubbleRenderer.minWidth && fixNewHeight >= TextBubbleRenderer.minHeight) {
                        fixNewWidth = TextBubbleRenderer.minWidth;
                        fixNewHeight = fixNewWidth / bitmapWidth * bitmapHeight;
                    }
                    if (fixNewHeight < TextBubbleRenderer.minHeight && fixNewWidth >= TextBubbleRenderer.minWidth) {
                        fixNewHeight = TextBubbleRenderer.minHeight;
                        fixNewWidth = fixNewHeight / bitmapHeight * bitmapWidth;
                    }
                }
                // The same pinning at a 16384 cap; if both sides exceed it, the size check below
                // rejects the new size.
                if (fixNewWidth > 16384f || fixNewHeight > 16384f) {
                    if (fixNewWidth > 16384f && fixNewHeight <= 16384f) {
                        fixNewWidth = 16384f;
                        fixNewHeight = fixNewWidth / bitmapWidth * bitmapHeight;
                    }
                    if (fixNewHeight > 16384f && fixNewWidth <= 16384f) {
                        fixNewHeight = 16384f;
                        fixNewWidth = fixNewHeight / bitmapHeight * bitmapWidth;
                    }
                }

                // Position moves back by half the growth so the sticker scales about its center,
                // e.g. width 100 to 140 moves posX from 50 to 30.
                float offsetWidth = (fixNewWidth - width) / 2.f;
                float offsetHeight = (fixNewHeight - height) / 2.f;
                float newPosX = originX - offsetWidth;
                float newPosY = originY - offsetHeight;

                // Rotation is applied even when the check below rejects the new size.
                bubbleRenderer.setRotation(angle);
                if ((fixNewWidth >= TextBubbleRenderer.minWidth || fixNewHeight >= TextBubbleRenderer.minHeight)
                        && (fixNewWidth <= 16384f || fixNewHeight <= 16384f)) {
                    hasChanged = true;

                    bubbleRenderer.setPosition(newPosX, newPosY);
                    bubbleRenderer.setSize(fixNewWidth, fixNewHeight);
                }

                stickerView.markChanged();
                stickerView.invalidate();
            } else if (isDragging) { //dragging
                // Drag adds the finger's displacement from the down point to the original
                // position.
                float newPosX = originX + fixNewX - downX;
                float newPosY = originY + fixNewY - downY;
                // startedOutside is true when the touch missed both the controller and the body. In
                // this branch the sticker's center, pos plus half size, is kept inside the
                // boundary.
                if (startedOutside) {
                    float checkX = newPosX + bubbleRenderer.width * 0.5f;
                    float checkY = newPosY + bubbleRenderer.height * 0.5f;
                    // With the snapshot center inside the boundary, the new center, position plus
                    // half the unscaled size, is clamped to each edge.
                    if (transformBoundary.contains(centerX, centerY)) {
                        if (checkX < transformBoundary.left) {
                            newPosX = transformBoundary.left - bubbleRenderer.width * 0.5f;
                        }
                        if (checkX > transformBoundary.right) {
                            newPosX = transformBoundary.right - bubbleRenderer.width * 0.5f;
                        }

                        if (checkY < transformBoundary.top) {
                            newPosY = transformBoundary.top - bubbleRenderer.height * 0.5f;
                        }
                        if (checkY > transformBoundary.bottom) {
                            newPosY = transformBoundary.bottom - bubbleRenderer.height * 0.5f;
                        }
                    } else {
                        // Otherwise, per axis, a center already past an edge may not move farther
                        // past it than its start position, and other edges clamp as above.
                        if (centerX < transformBoundary.left) {
                            if (newPosX < originX) {
                                newPosX = originX;
                            }
                        } else {
                            if (checkX < transformBoundary.left) {
                                newPosX = transformBoundary.left - bubbleRenderer.width * 0.5f;
                            }
                        }
                        if (centerX > transformBoundary.right) {
                            if (newPosX > originX) {
                                newPosX = originX;
                            }
                        } else {
                            if (checkX > transformBoundary.right) {
                                newPosX = transformBoundary.right - bubbleRenderer.width * 0.5f;
                            }
                        }
                        if (centerY < transformBoundary.top) {
                            if (newPosY < originY) {
                                newPosY = originY;
                            }
                        } else {
                            if (checkY < transformBoundary.top) {
                                newPosY = transformBoundary.top - bubbleRenderer.height * 0.5f;
                            }
                        }
                        if (centerY > transformBoundary.bottom) {
                            if (newPosY > originY) {
                                newPosY = originY;
                            }
                        } else {
                            if (checkY > transformBoundary.bottom) {
                                newPosY = transformBoundary.bottom - bubbleRenderer.height * 0.5f;
                            }
                        }
                    }
                }
                // A drag never sets hasChanged, so a drag-only gesture does not trigger
                // updateMatrices on release.
                bubbleRenderer.setPosition(newPosX, newPosY);
                stickerView.markChanged();
                stickerView.invalidate();

            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Matrices are rebuilt only after a rotate/resize applied a size.
            if (hasChanged) {
                bubbleRenderer.updateMatrices();
            }
            // All gesture state is cleared before the view is asked to report pending changes and
            // redraw.
            reset();
            resetPinch();
            stickerView.notifyChangedIfPending();
            stickerView.invalidate();
        }
    }

    /**
     * Signed angle in degrees from p0 to p1 around the center, from the law of cosines: a and b
     * are the squared distances of p1 and p0 from the center, c the squared distance between them.
     * Example: center (0,0), p0 (1,0), p1 (0,1) gives a=b=1, c=2, cosine 0, 90 degrees, and +90;
     * swapping p0 and p1 gives -90. If either point equals the center the cosine is 0/0, so the
     * result is NaN.
     */
    public static float angleBetween(float p0x, float p0y, float p1x, float p1y, float centerX, float centerY) {
        double a = (double) (p1x - centerX) * (p1x - centerX) + (double) (p1y - centerY) * (p1y - centerY);
        double b = (double) (p0x - centerX) * (p0x - centerX) + (double) (p0y - centerY) * (p0y - centerY);
        double c = (double) (p0x - p1x) * (p0x - p1x) + (double) (p0y - p1y) * (p0y - p1y);
        // The cosine is clamped to [-1, 1] so rounding cannot push acos out of its domain.
        double angle = Math.toDegrees(Math.acos(Math.max(-1.0, Math.min(1.0, (a + b - c) / (2 * Math.sqrt(a * b))))));
        // The cross-product sign picks the direction; collinear points take the negative branch,
        // e.g. 180 returns -180.
        if (((centerY - p0y) * (p1x - p0x) - (p1y - p0y) * (centerX - p0x)) > 0) {
            return (float) angle;
        } else {
            return (float) -angle;
        }
    }

    private static class MatrixPointMapper {
        /**
         * One static Matrix and array serve every call, so each call overwrites the previous
         * call's scratch values and calls must not run concurrently.
         */
        private static Matrix inverseMatrix = new Matrix();
        private static float[] mappedValues = new float[8];

        public static void mapPoint(Matrix matrix, PointF point) {
            // invert returns false for a singular matrix, and the point is then left unchanged.
            if (matrix.invert(inverseMatrix)) {
                mappedValues[0] = point.x;
                mappedValues[1] = point.y;
                inverseMatrix.mapPoints(mappedValues, 0, mappedValues, 0, 1);
                point.x = mappedValues[0];
                point.y = mappedValues[1];
            }
        }
    }

}

/*
 * Turns touch events into drag, resize and rotate edits on one JewelryItem. On the first press,
 * onTouch decides between dragging the body and working the controller. startAt then snapshots the
 * item's position, size and rotation, and the centre and half-diagonal of its controller box; each
 * later move is computed against that snapshot, not against the previous move. A second finger can
 * start a pinch that takes over rotation and scale. Touch points and moves are clamped against
 * killArea, and on release the handler calls updateMatrices if a size was applied, clears all
 * state and notifies the view.
 */
package com.pf.youcamnail.pages.edit.nail.jewelry.kernel;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

public class BubbleTouchHandler {

    /**
     * The item every gesture edits; set once by the constructor, which rejects null.
     */
    private JewelryItem renderer = null;

    /**
     * moving means a one-finger drag of the body, handleDown a press that began on the controller,
     * pinching an active two-finger gesture, and edited that setSize ran during this gesture.
     */
    private boolean moving = false;
    private boolean handleDown = false;
    private boolean pinching = false;
    private boolean edited = false;
    private boolean startedOffItem = false;

    /**
     * Touch point recorded by startAt, in the same offset coordinates as onTouch's x and y; drag
     * deltas and controller angles are measured from it.
     */
    private float anchorX = 0.0f;
    private float anchorY = 0.0f;

    /**
     * Centre of the controller box built in startAt from the scaled location and size plus
     * CONTROLLER_OFFSET on each side; rotation and controller scaling turn around it.
     */
    private float centerX = 0.0f;
    private float centerY = 0.0f;
    private float startRotation = 0.0f;
    private float startX = 0.0f;
    private float startY = 0.0f;
    private float startWidth = 0.0f;
    private float startHeight = 0.0f;
    private float bitmapWidth = 0.0f;
    private float bitmapHeight = 0.0f;
    /**
     * Half the box diagonal, so a controller touch this far from the centre gives scale 1.
     */
    private double halfDiagonal = 0.0;
    /**
     * Signed angle, around the centre, from the box's mapped top-right corner to the press point;
     * added back in when computing rotation.
     */
    private float startAngle = 0.0f;

    /**
     * One instance reused for every pointer read, so move events do not allocate.
     */
    private MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
    /**
     * Both finger positions and their distance when the pinch began; resetPinch zeroes them.
     */
    private float pinchX1 = 0.0f;
    private float pinchY1 = 0.0f;
    private float pinchX2 = 0.0f;
    private float pinchY2 = 0.0f;
    private double pinchSpan = 0.0;


    BubbleTouchHandler(JewelryItem renderer) {
        if(renderer == null){
            throw new NullPointerException("textBubbleRenderer cannot be null.");
        }
        this.renderer = renderer;
    }

    /**
     * Clears the per-gesture state but not the pinch fields, which resetPinch clears; onTouch runs
     * both on ACTION_UP and ACTION_CANCEL.
     */
    private void reset () {
        moving = false;
        handleDown = false;
        pinching = false;
        edited = false;
        startedOffItem = false;
        anchorX = 0.0f;
        anchorY = 0.0f;
        centerX = 0.0f;
        centerY = 0.0f;
        startRotation = 0.0f;
        startX = 0.0f;
        startY = 0.0f;
        startWidth = 0.0f;
        startHeight = 0.0f;
        bitmapWidth = 0.0f;
        bitmapHeight = 0.0f;
        halfDiagonal = 0.0;
        startAngle = 0.0f;
    }

    private void resetPinch() {
        pinching = false;
        pinchX1 = 0.0f;
        pinchY1 = 0.0f;
        pinchX2 = 0.0f;
        pinchY2 = 0.0f;
        pinchSpan = 0.0;
    }

    /**
     * Takes the snapshot that every later move is measured against, so calling it again re-bases
     * the gesture at the new point.
     */
    private void startAt(float x, float y) {
        anchorX = x;
        anchorY = y;

        startX = renderer.locationX;
        startY = renderer.locationY;
        startRotation = renderer.rotation;
        startWidth = renderer.width;
        startHeight = renderer.height;
        bitmapWidth = renderer.bitmapWidth;
        bitmapHeight = renderer.bitmapHeight;

        // Example: width 100, scale 2 and CONTROLLER_OFFSET 20 give a box width of 240, a half
        // width of 120, and a left edge 20 before the scaled location.
        float width = (renderer.width * renderer.scale) + (JewelryItem.CONTROLLER_OFFSET * 2);
        float height = (renderer.height * renderer.scale) + (JewelryItem.CONTROLLER_OFFSET * 2);
        float halfWidth = width / 2.0f;
        float halfHeight = height / 2.0f;
        float left = (renderer.locationX * renderer.scale) - JewelryItem.CONTROLLER_OFFSET;
        float top = (renderer.locationY * renderer.scale) - JewelryItem.CONTROLLER_OFFSET;
        centerX = left + halfWidth;
        centerY = top + halfHeight;
        halfDiagonal = Math.sqrt( (halfHeight * halfHeight) + (halfWidth * halfWidth) );
        // The corner is mapped through the inverse of renderer.inverseMatrix; if that matrix
        // cannot be inverted, the corner stays unmapped.
        PointF anchor = new PointF(left + width, top);
        MatrixMapper.mapPoint(renderer.inverseMatrix, anchor);
        startAngle = angleBetween(anchor.x, anchor.y, x, y, centerX, centerY);
    }

    /**
     * x and y are taken relative to offsetX and offsetY. centerX and centerY hold the item centre
     * set in startAt.
     */
    void onTouch(JewelryView view, MotionEvent event, float offsetX, float offsetY, RectF killArea) {
        // getX and getY without an index read pointer 0, so a two-finger gesture is anchored at
        // the first finger.
        int action = event.getActionMasked();
        float x = event.getX() - offsetX;
        float y = event.getY() - offsetY;

        if(action == MotionEvent.ACTION_DOWN) {
            if(renderer.isOnController(x, y)) {
                handleDown = true;
            } else {
                moving = true;
                // A press off the item body still drags it, but the move is then clamped by the
                // startedOffItem branch.
                startedOffItem = !renderer.containsPoint(x, y);
            }
            // Both press kinds need the snapshot before the first ACTION_MOVE arrives.
            startAt(x, y);
        } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
            // Reacts only when exactly two pointers are down and the controller is not held;
            // startAt re-snapshots at pointer 0's position.
            if (event.getPointerCount() == 2 && !handleDown) {
                startAt(x, y);

                // A pinch starts only if the item's centre is inside killArea; otherwise any drag
                // carries on from the new snapshot.
                if(killArea.contains(this.centerX, this.centerY)){
                    pinching = true;
                    moving = false;
                    event.getPointerCoords(0, coords);
                    pinchX1 = coords.x;
                    pinchY1 = coords.y;
                    event.getPointerCoords(1, coords);
                    pinchX2 = coords.x;
                    pinchY2 = coords.y;

                    double spanX = pinchX2 - pinchX1;
                    double spanY = pinchY2 - pinchY1;
                    pinchSpan = Math.sqrt(spanX * spanX + spanY * spanY);
                }
            }
        } else if (action == MotionEvent.ACTION_POINTER_UP && event.getPointerCount() <= 2) {
            // Lifting one of two fingers ends the pinch; moving was cleared when the pinch began,
            // so the remaining finger changes nothing until a new press.
            resetPinch();
        } else if (action == MotionEvent.ACTION_MOVE) {
            // When the anchor lies inside killArea, the point is clamped to the rectangle; for
            // example, with left 0 a touch at x -30 becomes 0.
            if(!killArea.contains(x, y)){
                if(killArea.contains(anchorX, anchorY)) {
                    if(x < killArea.left) {
                        x = killArea.left;
                    }
                    if(x > killArea.right) {
                        x = killArea.right;
                    }
                    if(y < killArea.top) {
                        y = killArea.top;
                    }
                    if(y > killArea.bottom) {
                        y = killArea.bottom;
                    }
                } else {
                    // When the anchor lies outside, each side is handled alone: if the anchor is
                    // beyond that side, the point may not go farther out than the anchor;
                    // otherwise it is held at the side.
                    if(anchorX < killArea.left) {
                        if(x < anchorX){
                            x = anchorX;
                        }
                    } else {
                        if(x < killArea.left) {
                            x = killArea.left;
                        }
                    }
                    if(anchorX > killArea.right) {
                        if(x > anchorX) {
                            x = anchorX;
                        }
                    } else {
                        if(x > killArea.right) {
                            x = killArea.right;
                        }
                    }
                    if(anchorY < killArea.top) {
                        if(y < anchorY){
                            y = anchorY;
                        }
                    } else {
                        if(y < killArea.top) {
                            y = killArea.top;
                        }
                    }
                    if(anchorY > killArea.bottom) {
                        if(y > anchorY) {
                            y = anchorY;
                        }
                    } else {
                        if(y > killArea.bottom) {
                            y = killArea.bottom;
                        }
                    }
                }
            }
            // Controller and pinch both recompute rotation and size from the snapshot on every
            // move.
            if(pinching || handleDown) {
                float maxWidth = renderer.getBaseWidth();
                float maxHeight = renderer.getBaseHeight();

                // Signed angle from the press point to the current point around the centre.
                float newRotation = angleBetween(anchorX, anchorY, x, y, this.centerX, this.centerY);
                newRotation = JewelryItem.normalizeAngle(startRotation + newRotation + startAngle);

                if (pinching && event.getPointerCount() == 2) {
                    event.getPointerCoords(0, coords);
                    float x1 = coords.x;
                    float y1 = coords.y;
                    event.getPointerCoords(1, coords);
                    float x2 = coords.x;
                    float y2 = coords.y;

                    // Shifting finger two by finger one's displacement cancels the translation, so
                    // angleDiff is only the twist of the line between the fingers since the pinch
                    // began.
                    float angleDiff = angleBetween(x2 + (pinchX1 - x1), y2 + (pinchY1 - y1), pinchX2, pinchY2, pinchX1, pinchY1);

                    newRotation = JewelryItem.normalizeAngle(startRotation - angleDiff);
                }

                // Snap to right angles within 5 degrees
                if(!(Math.abs(newRotation - 0.0f) < 5.0f || Math.abs(newRotation - 360.0f) < 5.0f)) {
                    // The tests are strict: 94.9 snaps to 90, but 95 or 85 is left as is.
                    if (Math.abs(newRotation - 90.0f) < 5.0f) {
                        newRotation = 90.0f;
                    } else if (Math.abs(newRotation - 180.0f) < 5.0f) {
                        newRotation = 180.0f;
                    } else if (Math.abs(newRotation - 270.0f) < 5.0f) {
                        newRotation = 270.0f;
                    }
                } else {
                    // Anything within 5 degrees of 0 or 360, such as 357.5, becomes 0.
                    newRotation = 0.0f;
                }


                double diagonalX = this.centerX - x;
                double diagonalY = this.centerY - y;
                double newDiagonal = Math.sqrt(diagonalY * diagonalY + diagonalX * diagonalX);
                // Example: halfDiagonal 100 and a touch 150 from the centre give scale 1.5, so a
                // startWidth of 80 becomes 120.
                double scale = newDiagonal / halfDiagonal;

                if (pinching && event.getPointerCount() == 2) {
                    event.getPointerCoords(0, coords);
                    float x1 = coords.x;
                    float y1 = coords.y;
                    event.getPointerCoords(1, coords);
                    float x2 = coords.x;
                    float y2 = coords.y;
                    double spanX = x2 - x1;
                    double spanY = y2 - y1;
                    double pinchSpan2 = Math.sqrt(spanY * spanY + spanX * spanX);
                    // In a pinch, the ratio of finger spans replaces the controller ratio; for
                    // example, a span of 200 growing to 300 gives 1.5.
                    scale = pinchSpan2 / pinchSpan;
                }

                float newWidth = (float) (startWidth * scale);
                float newHeight = (float) (startHeight * scale);

                // If both sides are below their minimum, neither branch runs, and the check before
                // setSize then rejects the size.
                if (!(newWidth >= JewelryItem.MIN_WIDTH && newHeight >= JewelryItem.MIN_HEIGHT)) {
                    // When only one side is below its minimum, pin that side and derive the other
                    // from the bitmap aspect ratio saved in bitmapWidth and bitmapHeight.
                    if (newWidth < JewelryItem.MIN_WIDTH && newHeight >= JewelryItem.MIN_HEIGHT) {
                        newWidth = JewelryItem.MIN_WIDTH;
                        newHeight = (newWidth / bitmapWidth) * bitmapHeight;
                    }

                    if (newHeight < JewelryItem.MIN_HEIGHT && newWidth >= JewelryItem.MIN_WIDTH) {
                        newHeight = JewelryItem.MIN_HEIGHT;
                        newWidth = (newHeight / bitmapHeight) * bitmapWidth;
                    }
                }

                // Same pinning against the base size; if both sides exceed it, neither branch runs
                // and the size is rejected below.
                if (newWidth > maxWidth || newHeight > maxHeight) {
                    if (newWidth > maxWidth && newHeight <= maxHeight) {
                        newHeight = (maxWidth / bitmapWidth) * bitmapHeight;
                        newWidth = maxWidth;
                    }

                    if (newHeight > maxHeight && newWidth <= maxWidth) {
                        newWidth = (maxHeight / bitmapHeight) * bitmapWidth;
                        newHeight = maxHeight;
                    }
                }

                // Moving the origin back by half the growth keeps the centre fixed: x 50 with
                // width 80 growing to 120 gives an offset of 20 and a new x of 30.
                float widthOffset = (newWidth - startWidth) / 2.0f;
                float heightOffset = (newHeight - startHeight) / 2.0f;
                float newX = startX - widthOffset;
                float newY = startY - heightOffset;

                // Rotation is applied even when the size below is rejected.
                renderer.setRotation(newRotation);
                // A size is applied only when at least one side meets its minimum and at least one
                // side is within its maximum.
                if ((newWidth >= JewelryItem.MIN_WIDTH || newHeight >= JewelryItem.MIN_HEIGHT)
                        && (newWidth <= maxWidth || newHeight <= maxHeight)) {
                    edited = true;
                    renderer.setPosition(newX, newY);
                    renderer.setSize(newWidth, newHeight);
                }

                view.markChanged();
                view.invalidate();
            } else if (moving) {
                // A plain drag is the start position plus the finger's offset from the anchor.
                float newX = startX + x - anchorX;
                float newY = startY + y - anchorY;

                if(startedOffItem){
                    float newCenterX = newX + (renderer.width * 0.5f);
                    float newCenterY = newY + (renderer.height * 0.5f);

                    // When the centre from startAt lies inside killArea, the item's new centre is
                    // clamped into it, with half the width or height subtracted back to get the
                    // origin.
                    if(killArea.contains(this.centerX, this.centerY)){
                        if(newCenterX < killArea.left) {
                            newX = killArea.left - (renderer.width * 0.5f);
                        }
                        if(newCenterX > killArea.right) {
                            newX = killArea.right - (renderer.width * 0.5f);
                        }
                        if(newCenterY < killArea.top) {
                            newY = killArea.top - (renderer.height * 0.5f);
                        }
                        if(newCenterY > killArea.bottom) {
                            newY = killArea.bottom - (renderer.height * 0.5f);
                        }
                    } else {
                        // Otherwise, on each side where that centre lies beyond killArea, the item
                        // may not move farther out than its start; on the other sides, its centre
                        // is held at the edge.
                        if (this.centerX < killArea.left) {
                            if(newX < this.startX) {
                                newX = this.startX;
                            }
                        } else {
                            if (newCenterX < killArea.left) {
                                newX = killArea.left - (renderer.width * 0.5f);
                            }
                        }
                        if (this.centerX > killArea.right) {
                            if(newX > startX) {
                                newX = startX;
                            }
                        } else {
                            if (newCenterX > killArea.right) {
                                newX = killArea.right - (renderer.width * 0.5f);
                            }
                        }
                        if (this.centerY < killArea.top) {
                            if(newY < this.startY) {
                                newY = this.startY;
                            }
                        } else {
                            if (newCenterY < killArea.top) {
                                newY = killArea.top - (renderer.height * 0.5f);
                            }
                        }
                        if (this.centerY > killArea.bottom) {
                            if(newY > startY) {
                                newY = startY;
                            }
                        } else {
                            if (newCenterY > killArea.bottom) {
                                newY = killArea.bottom - (renderer.height * 0.5f);
                            }
                        }
                    }
                }

                renderer.setPosition(newX, newY);

                view.markChanged();
                view.invalidate();
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Only a size change sets edited, so a plain drag ends without updateMatrices.
            if(edited) {
                renderer.updateMatrices();
            }

            // Both resets run, so the next ACTION_DOWN starts from a clean state.
            reset();
            resetPinch();
            view.notifyJewelryChanged();
            view.invalidate();
        }
    }

    /**
     * Returns the signed angle in degrees at the centre between the rays to (x1, y1) and (x2, y2),
     * using the law of cosines. Example: centre (0,0), p1 (1,0) and p2 (0,1) give a = b = 1 and c
     * = 2, so the cosine is 0 and the angle is 90; the sign term is 0·(-1) - 1·(-1) = 1, so the
     * result is +90.
     */
    public static float angleBetween(float x1, float y1, float x2, float y2, float center_x, float center_y)
    {
        double ax = x2 - center_x;
        double ay = y2 - center_y;
        double a = ax * ax + ay * ay;
        double bx = x1 - center_x;
        double by = y1 - center_y;
        double b = bx * bx + by * by;
        double cx = x2 - x1;
        double cy = y2 - y1;
        double c = cx * cx + cy * cy;

        // Clamping to [-1, 1] keeps float rounding from pushing acos out of its domain.
        double angle = Math.toDegrees(Math.acos(Math.max(-1.0, Math.min(1.0, (a + b - c) / (2.0 * Math.sqrt(a * b))))));

        // Cross-product sign: the side of the line from p1 to p2 that the centre lies on sets the
        // sign of the result.
        float direction = (center_y - y1) * (x2 - x1) - (y2 - y1) * (center_x - x1);

        return direction > 0.0f ? (float) angle : (float) -angle;
    }

    /**
     * Shares static buffers across calls, so mapping a point allocates nothing.
     */
    private static class MatrixMapper {
        private static float[] points = new float[8];
        private static Matrix inverse = new Matrix();
        public static void mapPoint(Matrix matrix, PointF p) {
            // If the matrix cannot be inverted, p is left unchanged.
            if(matrix.invert(inverse)) {
                points[0] = p.x;
                points[1] = p.y;
                inverse.mapPoints(points, 0, points, 0, 1);
                p.x = points[0];
                p.y = points[1];
            }
        }
    }
}

/*
 * Overlay for a pan-zoom image view that shows a rendered nail tip bitmap, placed by a matrix that
 * starts from the nail's transform, and lets the user adjust it. The seek bar sets a rotation
 * angle that re-renders the tip. Touch gestures change the placement: a one-finger drag on the tip
 * translates it, dragging the top-right controller rotates and scales about the tip's center, and
 * two fingers rotate, scale and move about their midpoint. A gesture in progress lives in
 * userMatrix, drawn on top of the committed transform, and commitTransform folds it into transform
 * at gesture boundaries, so getTransform and getAngle reflect the committed result.
 */
package com.pf.youcamnail.calibration;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.renvivel.ycn.R;
import com.pf.common.utility.Bitmaps;
import com.pf.common.utility.Log;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.jniproxy.NailTransform;
import com.pf.youcamnail.manicure.CornerPosition;
import com.pf.youcamnail.manicure.Finger;
import com.pf.youcamnail.manicure.Manicurist;
import com.pf.youcamnail.utility.DrawUtils;

import java.util.ArrayList;
import java.util.List;

import w.panzoomview.BaseImageView;
import w.panzoomview.PanZoomView;

public class TipCalibrationDrawable extends BaseImageView.OverlayDrawable implements SeekBar.OnSeekBarChangeListener, PanZoomView.TouchEventHandler
{
    /**
     * Inset of contentRect inside the view bounds, read from a dimension resource with a fallback
     * of 30 pixels if the lookup throws; the controller size has no such fallback.
     */
    public static final int margin;
    public static final int controllerHalfSize;
    public static final int controllerSize;

    static
    {
        int mar = 30;
        try
        {
            mar = Globals.getAppContext().getResources().getDimensionPixelSize(R.dimen.text_bubble_margin);
        }
        catch (Exception ex)
        {
            // nothing to do
        }

        margin = mar;
        controllerHalfSize = Globals.getAppContext().getResources().getDimensionPixelSize(R.dimen.text_bubble_controller_half_size);
        controllerSize = controllerHalfSize * 2;
    }

    /**
     * Nail, corner position and warp result come from the manicurist in the constructor and are
     * cleared by recycle.
     */
    private Manicurist.FingerNail nail;
    private CornerPosition cornerPosition;
    private NailTransform warpResult;
    private float angleDegrees;
    private Bitmap tipBitmap;
    private Paint bitmapPaint;
    private Paint framePaint;
    private Bitmap controllerBitmap;
    /**
     * Committed placement of the tip bitmap; starts as a copy of the nail's warp matrix values and
     * only changes through commitTransform.
     */
    private Matrix transform = new Matrix();
    private Matrix tempMatrix = new Matrix();
    /**
     * Position of the controller handle, recomputed on every draw with controllers visible and
     * used for hit tests; it stays empty until the first such draw.
     */
    private RectF controllerRect = new RectF();
    /**
     * Each bitmap here is drawn with its own matrix, beneath the tip.
     */
    List<Pair<Bitmap, Matrix>> overlays = new ArrayList<Pair<Bitmap, Matrix>>();
    private RectF boundsRect = new RectF();
    private RectF contentRect = new RectF();

    /**
     * Change made by the gesture in progress; rebuilt from the start values on each move and reset
     * to identity when committed.
     */
    private Matrix userMatrix = new Matrix();
    private Matrix inverseScratch = new Matrix();
    private boolean controllersVisible = true;
    private boolean touchEnabled = true;

    /**
     * At most one of draggingTranslate, controllerTouched and multiTouch drives a move; the touch
     * start and pivot fields below are the baseline for that move.
     */
    private boolean draggingTranslate = false;
    private boolean controllerTouched = false;
    private boolean multiTouch = false;
    private float touchStartX = 0;
    private float touchStartY = 0;
    private float pivotX = 0;
    private float pivotY = 0;
    /**
     * Distance from the touch start to the pivot; controller drags divide the current distance by
     * it to get the scale.
     */
    private double startDistance = 0;
    private float startAngleOffset = 0;

    private MotionEvent.PointerCoords pointerCoords = new MotionEvent.PointerCoords();
    private float firstPointerX = 0;
    private float firstPointerY = 0;
    private float secondPointerX = 0;
    private float secondPointerY = 0;
    private float midpointX = 0;
    private float midpointY = 0;
    /**
     * Distance between the two fingers when the second went down; the two-finger scale is measured
     * against it.
     */
    private double startPointerDistance = 0;

    /**
     * Set when handleTouch declines an event, so the rest of that gesture passes through until the
     * next ACTION_DOWN.
     */
    private boolean ignoreTouch = false;

    public TipCalibrationDrawable(Manicurist m, Finger finger)
    {
        nail = m.getNail(finger);
        cornerPosition = nail.getCornerPosition();
        warpResult = nail.getTransform();
        initialize();
    }

    private void initialize()
    {
        bitmapPaint = DrawUtils.createPaint();
        framePaint = DrawUtils.createPaint();
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4);
        framePaint.setColor(Color.parseColor("#FFE73278"));
        // The angle must be set before updateBitmap, which renders the tip at this angle.
        angleDegrees = nail.getRotation();
        transform.setValues(warpResult.getMatrix());
        updateBitmap();
        controllerBitmap = DrawUtils.decodeResource(Globals.getContext().getResources(), R.drawable.adjust_frame_controller);
    }

    private void updateBitmap()
    {
        // The previous render is recycled before it is replaced, so each angle change costs a
        // fresh render.
        DrawUtils.recycle(tipBitmap);
        tipBitmap = nail.renderNail(angleDegrees);
    }

    public Matrix getTransform()
    {
        return transform;
    }

    public float getAngle()
    {
        return angleDegrees;
    }

    /**
     * Inverse of the mapping in onProgressChanged: an angle in -90..90 maps linearly onto 0..max.
     * With max 180, angle 0 gives 90 and angle 45 gives 135.
     */
    public int getProgress(SeekBar seekBar)
    {
        return (int)((angleDegrees + 90.0) / 180.0 * seekBar.getMax());
    }

    public void setControllersVisible(boolean visible)
    {
        controllersVisible = visible;
        invalidateSelf();
    }

    public void setTouchEnabled(boolean enabled)
    {
        touchEnabled = enabled;
    }

    /**
     * Drops the nail data and recycles both bitmaps; nothing in this class rebuilds them
     * afterwards.
     */
    public void recycle()
    {
        nail = null;
        cornerPosition = null;
        warpResult = null;

        DrawUtils.recycle(tipBitmap);
        tipBitmap = null;
        DrawUtils.recycle(controllerBitmap);
        controllerBitmap = null;
    }

    @Override
    public void draw(Canvas canvas, BaseImageView.ViewState viewState)
    {
        // Nothing is drawn until both the tip and the controller bitmaps are present.
        if (!Bitmaps.isAlive(tipBitmap) || !Bitmaps.isAlive(controllerBitmap))
        {
            return;
        }

        // The content bounds follow the image the overlay is drawn over.
        if (boundsRect.width() != viewState.width || boundsRect.height() != viewState.height)
        {
            onBoundsChange(new Rect(0, 0, (int) viewState.width, (int) viewState.height));
        }

        // Overlays are drawn first, then the tip, then the frame and controller on top, all in the
        // space set by applyTransform.
        canvas.save();
        applyTransform(canvas, viewState);
        drawOverlays(canvas);
        drawTip(canvas);
        if (controllersVisible)
        {
            drawControllers(canvas, viewState);
        }
        canvas.restore();
    }

    private void drawOverlays(Canvas canvas)
    {
        for (Pair<Bitmap, Matrix> overlay : overlays)
        {
            canvas.save();
            canvas.concat(overlay.second);
            canvas.drawBitmap(overlay.first, 0, 0, bitmapPaint);
            canvas.restore();
        }
    }

    private void drawTip(Canvas canvas)
    {
        canvas.save();
        // Concatenating userMatrix before transform maps a bitmap point by transform first and
        // userMatrix second, the same order drawControllers and containsTip build with postConcat.
        canvas.concat(userMatrix);
        canvas.concat(transform);
        canvas.drawBitmap(tipBitmap, 0, 0, bitmapPaint);
        canvas.restore();
    }

    private void drawControllers(Canvas canvas, BaseImageView.ViewState viewState)
    {
        // The frame uses the combined committed and live matrix, so it follows the tip during a
        // gesture.
        tempMatrix.reset();
        tempMatrix.postConcat(transform);
        tempMatrix.postConcat(userMatrix);

        // This local 32-unit margin shadows the static one; the frame stands 32 units out on the
        // left, top and right, and its bottom edge lies on the bitmap's bottom.
        float margin = 32.0f;
        float[] corners = new float[]
                {
                        -margin, -margin,
                        -margin, tipBitmap.getHeight(),
                        tipBitmap.getWidth() + margin, tipBitmap.getHeight(),
                        tipBitmap.getWidth() + margin, -margin
                };
        tempMatrix.mapPoints(corners);
        // Dividing by the view scale keeps the line about 4 screen pixels wide at any zoom; at
        // scale 2 the width is 2 image units.
        framePaint.setStrokeWidth(4.0f / viewState.scale);

        canvas.drawLine(corners[0], corners[1], corners[2], corners[3], framePaint);
        canvas.drawLine(corners[2], corners[3], corners[4], corners[5], framePaint);
        canvas.drawLine(corners[4], corners[5], corners[6], corners[7], framePaint);
        canvas.drawLine(corners[6], corners[7], corners[0], corners[1], framePaint);

        PointF topLeft = new PointF(-margin, -margin);
        PointMapper.mapPoint(tempMatrix, topLeft);

        PointF topRight = new PointF(tipBitmap.getWidth() + margin, -margin);
        PointMapper.mapPoint(tempMatrix, topRight);

        // The controller is a square centered on the frame's top-right corner, controllerSize
        // screen pixels wide after dividing by the view scale.
        controllerRect.set(
                topRight.x - controllerHalfSize / viewState.scale,
                topRight.y - controllerHalfSize / viewState.scale,
                topRight.x + controllerHalfSize / viewState.scale,
                topRight.y + controllerHalfSize / viewState.scale);

        // Measures the angle from the +x axis to the frame's top edge, so the controller turns
        // with the tip. A top edge pointing along +y gives +90.
        float topAngle = angleBetween(100.0f, 0.0f, topRight.x - topLeft.x, topRight.y - topLeft.y, 0.0f, 0.0f);
        canvas.save();
        canvas.rotate(topAngle, topRight.x, topRight.y);
        canvas.drawBitmap(controllerBitmap, null, controllerRect, bitmapPaint);
        canvas.restore();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // Progress 0 maps to -90 degrees and max to +90; with max 180, progress 45 gives -45. The
        // tip is re-rendered on each change.
        angleDegrees = (float)(progress * 180.0 / seekBar.getMax() - 90.0);
        updateBitmap();
        invalidateSelf();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {

    }

    /**
     * contentRect is the bounds inset by margin on every side; sort() swaps edges when the bounds
     * are narrower than twice the margin. For example, width 40 with margin 30 gives 10..30. A
     * non-positive size keeps the previous rects and logs.
     */
    private void onBoundsChange(Rect bounds)
    {
        if (bounds.width() > 0 && bounds.height() > 0)
        {
            boundsRect.set(0, 0, bounds.width(), bounds.height());
            contentRect.set(margin, margin, boundsRect.width() - margin, boundsRect.height() - margin);
            contentRect.sort();
        }
        else
        {
            Log.e("TipDrawable", "calculateContentPosition()::view size is <= 0.");
        }
    }

    /**
     * Shows the controllers again when a tap lands on the tip or its frame margin.
     */
    public void onTap(MotionEvent event)
    {
        if (!Bitmaps.isAlive(tipBitmap))
        {
            return;
        }

        if (containsTip(event.getX(), event.getY()))
        {
            setControllersVisible(true);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event, MotionEvent imageEvent, BaseImageView.ViewState viewState)
    {
        if (!touchEnabled)
        {
            return false;
        }

        if (!controllersVisible || !Bitmaps.isAlive(tipBitmap))
        {
            return false;
        }

        // A new ACTION_DOWN clears ignoreTouch, so each gesture gets its own first chance.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
        {
            ignoreTouch = false;
        }

        if (!ignoreTouch)
        {
            // Returning true consumes the event; a single declined event makes the rest of the
            // gesture be ignored.
            ignoreTouch = !handleTouch(this, imageEvent, viewState, contentRect);
            return !ignoreTouch;
        }

        return false;
    }

    private void resetTouchState()
    {
        draggingTranslate = false;
        controllerTouched = false;
        multiTouch = false;
        touchStartX = 0;
        touchStartY = 0;
        pivotX = 0;
        pivotY = 0;
        startDistance = 0;
        startAngleOffset = 0;
    }

    private void resetMultiTouchState()
    {
        multiTouch = false;
        firstPointerX = 0;
        firstPointerY = 0;
        secondPointerX = 0;
        secondPointerY = 0;
        midpointX = 0;
        midpointY = 0;
        startPointerDistance = 0;
    }

    /**
     * The pivot is the tip bitmap's center mapped through the committed transform only, which is
     * why the two-finger paths commit before calling this. For example, a 200x100 bitmap with an
     * identity transform gives pivot (100,50), and a touch at (130,90) gives startDistance 50.
     */
    private void beginGesture(float startX, float startY)
    {
        touchStartX = startX;
        touchStartY = startY;

        float initialX = tipBitmap.getWidth() * 0.5f;
        float initialY = tipBitmap.getHeight() * 0.5f;
        PointF initialPivot = new PointF(initialX, initialY);
        PointMapper.mapPoint(transform, initialPivot);
        pivotX = initialPivot.x;
        pivotY = initialPivot.y;
        double pivotDistance = touchStartX - pivotX;
        double pivotDistance2 = touchStartY - pivotY;
        startDistance = Math.sqrt(pivotDistance * pivotDistance + pivotDistance2 * pivotDistance2);
        float controllerCenterX = (controllerRect.left + controllerRect.right) * 0.5f;
        float controllerCenterY = (controllerRect.top + controllerRect.bottom) * 0.5f;
        // During a controller drag, this offset is added to the angle from the touch start to the
        // finger. The sum is the angle from the controller center to the finger, so rotation
        // follows the controller rather than the exact touch point.
        startAngleOffset = angleBetween(controllerCenterX, controllerCenterY, startX, startY, pivotX, pivotY);
    }

    private boolean handleTouch(TipCalibrationDrawable drawable, MotionEvent event, BaseImageView.ViewState viewState, RectF contentRect)
    {
        int action = event.getActionMasked();
        float finalX;
        float finalY;

        finalX = event.getX();
        finalY = event.getY();

        if (action == MotionEvent.ACTION_DOWN)
        {
            // The controller is tested before the tip, so a touch on both starts a
            // rotate-and-scale rather than a drag.
            if (containsController(finalX, finalY))
            {
                controllerTouched = true;
            }
            else if (containsTip(finalX, finalY))
            {
                draggingTranslate = true;
            }
            else
            {
                return false;
            }

            beginGesture(finalX, finalY);

            return true;
        }
        else if (action == MotionEvent.ACTION_POINTER_DOWN && !controllerTouched && event.getPointerCount() == 2)
        {
            commitTransform();
            beginGesture(finalX, finalY);

            multiTouch = true;
            draggingTranslate = false;

            event.getPointerCoords(0, pointerCoords);
            firstPointerX = pointerCoords.x;
            firstPointerY = pointerCoords.y;
            event.getPointerCoords(1, pointerCoords);
            secondPointerX = pointerCoords.x;
            secondPointerY = pointerCoords.y;
            double distance = secondPointerX - firstPointerX;
            double distance2 = secondPointerY - firstPointerY;
            startPointerDistance = Math.sqrt(distance * distance + distance2 * distance2);
            midpointX = (firstPointerX + secondPointerX) * 0.5f;
            midpointY = (firstPointerY + secondPointerY) * 0.5f;

            return true;
        }
        else if (action == MotionEvent.ACTION_POINTER_UP && !controllerTouched && event.getPointerCount() <= 2)
        {
            resetMultiTouchState();
            commitTransform();

            // Picks the other of pointer indices 0 and 1. Only the two-pointer case is handled here.
            int remainingPointerId = event.getActionIndex() == 0 ? 1 : 0;
            event.getPointerCoords(remainingPointerId, pointerCoords);
            float remainingX = pointerCoords.x;
            float remainingY = pointerCoords.y;

            if (containsTip(remainingX, remainingY))
            {
                draggingTranslate = true;
                beginGesture(remainingX, remainingY);
                return true;
            }

            return false;
        }
        else if (action == MotionEvent.ACTION_MOVE && (multiTouch || controllerTouched))
        {
            // For a controller drag, the angle is taken at the pivot and normalized to [0,360).
            float angle = angleBetween(touchStartX, touchStartY, finalX, finalY, pivotX, pivotY);
            angle = normalizeAngle(angle + startAngleOffset);

            float dx = 0;
            float dy = 0;
            if (multiTouch)
            {
                event.getPointerCoords(0, pointerCoords);
                float x1 = pointerCoords.x;
                float y1 = pointerCoords.y;
                event.getPointerCoords(1, pointerCoords);
                // The second pointer is shifted back by the first pointer's movement, so the angle
                // measures only its rotation about the first. If both fingers move by (10,0), x2
                // and y2 equal the start values and the angle is 0.
                float x2 = pointerCoords.x + (firstPointerX - x1);
                float y2 = pointerCoords.y + (firstPointerY - y1);
                angle = normalizeAngle(angleBetween(secondPointerX, secondPointerY, x2, y2, firstPointerX, firstPointerY));
                // Movement of the fingers' midpoint becomes the translation.
                float x = (x1 + pointerCoords.x) * 0.5f;
                float y = (y1 + pointerCoords.y) * 0.5f;
                dx = x - midpointX;
                dy = y - midpointY;
            }

            double distance = finalX - pivotX;
            double distance2 = finalY - pivotY;
            // The controller scale is the current distance to the pivot over startDistance; moving
            // from 50 to 75 away gives 1.5.
            double distance3 = Math.sqrt(distance * distance + distance2 * distance2) / startDistance;
            if (multiTouch)
            {
                event.getPointerCoords(0, pointerCoords);
                float x1 = pointerCoords.x;
                float y1 = pointerCoords.y;
                event.getPointerCoords(1, pointerCoords);
                float x2 = pointerCoords.x;
                float y2 = pointerCoords.y;
                double distance5 = x2 - x1;
                double distance6 = y2 - y1;
                distance3 = Math.sqrt(distance5 * distance5 + distance6 * distance6) / startPointerDistance;
            }

            float scale = (float)distance3;

            // userMatrix is rebuilt from the gesture's start values on every move rather than
            // added to, so errors do not accumulate. It rotates, then scales about the same
            // center, then translates.
            userMatrix.reset();
            if (multiTouch)
            {
                userMatrix.postRotate(angle, midpointX, midpointY);
                userMatrix.postScale(scale, scale, midpointX, midpointY);
            }
            else
            {
                userMatrix.postRotate(angle, pivotX, pivotY);
                userMatrix.postScale(scale, scale, pivotX, pivotY);
            }
            userMatrix.postTranslate(dx, dy);

            drawable.invalidateSelf();
            return true;
        }
        else if (action == MotionEvent.ACTION_MOVE && draggingTranslate)
        {
            // A plain drag is the finger's offset from where the gesture started.
            float dx = finalX - touchStartX;
            float dy = finalY - touchStartY;

            userMatrix.reset();
            userMatrix.postTranslate(dx, dy);

            drawable.invalidateSelf();
            return true;
        }
        else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
        {
            // Lifting the last finger or cancelling commits the gesture and clears all touch
            // state.
            endGesture();
            drawable.invalidateSelf();
            return true;
        }

        // Other actions, such as extra pointers, are consumed without change.
        return true;
    }

    private void endGesture()
    {
        resetTouchState();
        resetMultiTouchState();
        commitTransform();
    }

    /**
     * Makes transform equal userMatrix applied after transform, matching the draw order.
     * userMatrix is then identity, so a second commit changes nothing.
     */
    private void commitTransform()
    {
        transform.postConcat(userMatrix);
        userMatrix.reset();
    }

    private boolean containsController(float x, float y)
    {
        return controllerRect.contains(x, y);
    }

    /**
     * Maps the point back through the inverse of the combined matrix into bitmap coordinates, then
     * tests it against the frame's box: 32 units out on the left, top and right, with no extra
     * margin at the bottom.
     */
    private boolean containsTip(float x, float y)
    {
        inverseScratch.reset();
        inverseScratch.postConcat(transform);
        inverseScratch.postConcat(userMatrix);
        float extraMargin = 32.0f;
        PointF pt = new PointF(x, y);
        PointMapper.mapPointInverse(inverseScratch, pt);
        RectF r = new RectF(-extraMargin,
                -extraMargin,
                tipBitmap.getWidth() + extraMargin,
                tipBitmap.getHeight());

        return r.contains(pt.x, pt.y);
    }

    // Signed angle in degrees at the pivot, from the first point to the second.
    public static float angleBetween(float fromX, float fromY, float toX, float toY, float pivotX, float pivotY)
    {
        // Uses the law of cosines with squared side lengths from the pivot: cos =
        // (b²+a²-c²)/(2ab). The clamp absorbs rounding past ±1. For from (1,0), to (0,1) and pivot
        // (0,0), cos is 0, giving 90 degrees.
        double bc2 = (double)(toX - pivotX) * (toX - pivotX) + (double)(toY - pivotY) * (toY - pivotY);
        double ac2 = (double)(fromX - pivotX) * (fromX - pivotX) + (double)(fromY - pivotY) * (fromY - pivotY);
        double ab2 = (double)(toX - fromX) * (toX - fromX) + (double)(toY - fromY) * (toY - fromY);
        double cosTheta = (bc2 + ac2 - ab2) / (2.0 * Math.sqrt(bc2 * ac2));
        cosTheta = Math.max(-1.0, Math.min(1.0, cosTheta));
        double result = Math.toDegrees(Math.acos(cosTheta));

        float v1x = toX - fromX;
        float v1y = toY - fromY;
        float v2x = pivotX - fromX;
        float v2y = pivotY - fromY;

        // The cross product of (to-from) and (pivot-from) gives the sign. In the example above,
        // this is 1, so the result is +90.
        if (v2y * v1x - v1y * v2x > 0)
        {
            return (float)result;
        }

        return (float)-result;
    }

    /**
     * Shifts by whole turns into [0,360): -30 becomes 330 and 720 becomes 0.
     */
    public static float normalizeAngle(float degrees)
    {
        while (degrees < 0)
        {
            degrees += 360;
        }
        while (degrees >= 360)
        {
            degrees -= 360;
        }

        return degrees;
    }

    /**
     * The scratch array and inverse matrix are static and shared by every call; results are read
     * back only through the PointF argument.
     */
    private static class PointMapper
    {
        private static float[] scratch = new float[2];
        private static Matrix inverse = new Matrix();

        public static void mapPoint(Matrix m, PointF p)
        {
            scratch[0] = p.x;
            scratch[1] = p.y;
            m.mapPoints(scratch, 0, scratch, 0, 1);
            p.x = scratch[0];
            p.y = scratch[1];
        }

        /**
         * If the matrix cannot be inverted, the point is left unchanged.
         */
        public static void mapPointInverse(Matrix m, PointF p)
        {
            if (m.invert(inverse))
            {
                scratch[0] = p.x;
                scratch[1] = p.y;
                inverse.mapPoints(scratch, 0, scratch, 0, 1);
                p.x = scratch[0];
                p.y = scratch[1];
            }
        }
    }
}

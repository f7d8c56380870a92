/*
 * Draws an adjustable nail-tip overlay on a pan-zoom image and turns touch and seek-bar input into
 * changes of its placement. The tip bitmap comes from the finger's nail, rendered at the current
 * angle, and is placed by baseMatrix (seeded from the nail's native transform) followed by
 * userMatrix (the gesture in progress). One finger on the content drags it, one finger on the
 * corner controller rotates and scales it about the tip centre, and two fingers rotate, scale and
 * pan it. Each move rebuilds userMatrix from the gesture start, and commitUserMatrix folds it into
 * baseMatrix whenever a gesture ends or changes between one and two pointers.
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

public class TipDrawable extends BaseImageView.OverlayDrawable implements SeekBar.OnSeekBarChangeListener, PanZoomView.TouchEventHandler
{
    private Bitmap contentBitmap;
    /**
     * Extra bitmaps drawn beneath the tip, each with its own matrix, inside the same canvas
     * transform as the tip.
     */
    List<Pair<Bitmap, Matrix>> overlays = new ArrayList<>();
    /**
     * Committed placement of the tip bitmap; finished gestures are folded into it by
     * commitUserMatrix.
     */
    private Matrix baseMatrix = new Matrix();
    private Paint contentPaint;
    private Paint framePaint;
    private Bitmap controllerBitmap;
    private Matrix scratchMatrix = new Matrix();
    private RectF boundsRect = new RectF();
    private RectF contentRect = new RectF();
    private RectF controllerRect = new RectF();
    /**
     * Transform of the gesture in progress, applied after baseMatrix; it is identity whenever no
     * gesture is active.
     */
    private Matrix userMatrix = new Matrix();
    private Matrix inverseScratch = new Matrix();
    /**
     * Tip rotation in degrees; the seek bar maps its whole range onto -90 to 90.
     */
    private float angle;
    private boolean visible = true;
    private boolean interactive = true;
    private boolean dragging = false;
    private boolean controllerTouched = false;
    private boolean pinching = false;
    private float touchStartX = 0f;
    private float touchStartY = 0f;
    /**
     * Tip centre mapped by baseMatrix; the controller gesture rotates and scales about this point.
     */
    private float pivotX = 0f;
    private float pivotY = 0f;
    /**
     * Distance from the mapped centre to the mapped bottom-right corner, the divisor that turns a
     * finger's distance from the pivot into a scale factor.
     */
    private double baseLength = 0.0d;
    /**
     * Angle at the pivot from the controller centre to the touch-down point, added to each
     * controller rotation.
     */
    private float baseAngle = 0f;
    private MotionEvent.PointerCoords pointerCoords = new MotionEvent.PointerCoords();
    /**
     * Both pointer positions, their midpoint and their distance when the second finger went down;
     * pinch moves are measured against these.
     */
    private float pinchStartX0 = 0f;
    private float pinchStartY0 = 0f;
    private float pinchStartX1 = 0f;
    private float pinchStartY1 = 0f;
    private float pinchCenterX = 0f;
    private float pinchCenterY = 0f;
    private double pinchDistance = 0d;

    /**
     * The static scratch array and matrix are shared by every call, so each call must finish
     * before another one starts.
     */
    private static final class PointMapper
    {
        private static float[] tmpPoint = new float[2];
        private static Matrix tmpMatrix = new Matrix();

        public static void mapPoint(Matrix matrix, PointF point)
        {
            tmpPoint[0] = point.x;
            tmpPoint[1] = point.y;
            matrix.mapPoints(tmpPoint, 0, tmpPoint, 0, 1);
            point.x = tmpPoint[0];
            point.y = tmpPoint[1];
        }

        /**
         * If the matrix can't be inverted, the point is left as it was.
         */
        public static void inverseMapPoint(Matrix matrix, PointF point)
        {
            if (matrix.invert(tmpMatrix))
            {
                tmpPoint[0] = point.x;
                tmpPoint[1] = point.y;
                tmpMatrix.mapPoints(tmpPoint, 0, tmpPoint, 0, 1);
                point.x = tmpPoint[0];
                point.y = tmpPoint[1];
            }
        }
    }

    private NailTransform nativeTransform;

    /**
     * Set once handleTouch declines an event; every later event of that gesture is refused until
     * the next ACTION_DOWN.
     */
    private boolean touchIgnored = false;

    private Manicurist.FingerNail nail;

    private CornerPosition cornerPosition;

    /**
     * Pixel inset of contentRect from the view bounds, taken from a dimension resource.
     */
    public static final int MARGIN = getMargin();

    public TipDrawable(Manicurist manicurist, Finger finger)
    {
        this.nail = manicurist.getNail(finger);
        this.cornerPosition = nail.getCornerPosition();
        nativeTransform = nail.getTransform();
        initialize();
    }

    private void initialize()
    {
        contentPaint = DrawUtils.createPaint();
        framePaint = DrawUtils.createPaint();
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4);
        framePaint.setColor(Color.parseColor("#FFE73278"));
        angle = nail.getRotation();
        // The native transform has to supply at least the nine values that Matrix.setValues reads.
        float[] fm = nativeTransform.getMatrix();
        baseMatrix.setValues(fm);
        updateContentBitmap();
        controllerBitmap = DrawUtils.decodeResource(Globals.getContext().getResources(), R.drawable.adjust_frame_controller);
    }

    /**
     * Recycles the old bitmap before rendering a new one, so every angle change allocates a fresh
     * bitmap.
     */
    private void updateContentBitmap()
    {
        DrawUtils.recycle(contentBitmap);
        contentBitmap = nail.renderNail(angle);
    }

    public Matrix getBaseMatrix()
    {
        return baseMatrix;
    }

    public float getAngle()
    {
        return angle;
    }

    /**
     * Inverse of onProgressChanged: with a max of 180, angle 0 gives (0+90)/180*180 = 90, the
     * middle of the bar.
     */
    public int progressForAngle(SeekBar seekBarAngle)
    {
        return (int) ((angle + 90d) / 180d * seekBarAngle.getMax());
    }

    public void setTipVisible(boolean visible)
    {
        this.visible = visible;
        invalidateSelf();
    }

    public void setInteractive(boolean interactive)
    {
        this.interactive = interactive;
    }

    public void release()
    {
        nail = null;
        cornerPosition = null;
        nativeTransform = null;
        DrawUtils.recycle(contentBitmap);
        contentBitmap = null;
        DrawUtils.recycle(controllerBitmap);
        controllerBitmap = null;
    }

    /**
     * Falls back to 30 pixels if the resource lookup throws.
     */
    private final static int getMargin()
    {
        int result = 30;
        try
        {
            result = Globals.getContext().getResources().getDimensionPixelSize(R.dimen.text_bubble_margin);
        } catch(Exception e)
        {
        }
        return result;
    }

    public final static int HALF_SIZE = Globals.getContext().getResources().getDimensionPixelSize(R.dimen.text_bubble_controller_half_size);
    public final static int SIZE = HALF_SIZE * 2;

    @Override
    public void draw(Canvas canvas, BaseImageView.ViewState matrices)
    {
        // Nothing is drawn once either bitmap has been recycled, for example after release().
        if (!Bitmaps.isAlive(contentBitmap) || !Bitmaps.isAlive(controllerBitmap))
        {
            return;
        }

        // The content bounds follow the image the overlay is drawn over.
        if (boundsRect.width() != matrices.width || boundsRect.height() != matrices.height)
        {
            onBoundsChange(new Rect(0, 0, (int) matrices.width, (int) matrices.height));
        }

        canvas.save();
        applyTransform(canvas, matrices);

        drawOverlays(canvas);
        drawContent(canvas);
        if (visible)
        {
            drawFrame(canvas, matrices);
        }

        canvas.restore();
    }

    private void drawOverlays(Canvas canvas)
    {
        for (Pair<Bitmap, Matrix> pair : overlays)
        {
            canvas.save();
            canvas.concat(pair.second);
            canvas.drawBitmap(pair.first, 0, 0, contentPaint);
            canvas.restore();
        }
    }

    /**
     * The canvas concatenations apply userMatrix after baseMatrix, the same order that drawFrame
     * and isContentHit build with postConcat.
     */
    private void drawContent(Canvas canvas)
    {
        canvas.save();
        canvas.concat(userMatrix);
        canvas.concat(baseMatrix);
        canvas.drawBitmap(contentBitmap, 0, 0, contentPaint);
        canvas.restore();
    }

    private void drawFrame(Canvas canvas, BaseImageView.ViewState matrices)
    {
        scratchMatrix.reset();
        scratchMatrix.postConcat(baseMatrix);
        scratchMatrix.postConcat(userMatrix);

        // The frame reaches 32 units past the left, top and right edges of the bitmap but not past
        // its bottom; isContentHit uses the same box.
        final int ext = 32;
        float[] points = new float[] { -ext, -ext, // (left, top)
                -ext, contentBitmap.getHeight(), // (left, bottom)
                contentBitmap.getWidth() + ext, contentBitmap.getHeight(), // (right, bottom)
                contentBitmap.getWidth() + ext, -ext }; // (right, top)
        scratchMatrix.mapPoints(points);

        // Dividing by the view scale cancels the canvas zoom, so the line keeps a constant width
        // on screen.
        framePaint.setStrokeWidth(4 / matrices.scale);
        canvas.drawLine(points[0], points[1], points[2], points[3], framePaint);
        canvas.drawLine(points[2], points[3], points[4], points[5], framePaint);
        canvas.drawLine(points[4], points[5], points[6], points[7], framePaint);
        canvas.drawLine(points[6], points[7], points[0], points[1], framePaint);

        PointF tl = new PointF(-ext, -ext);
        PointMapper.mapPoint(scratchMatrix, tl);
        PointF tr = new PointF(contentBitmap.getWidth() + ext, -ext);
        PointMapper.mapPoint(scratchMatrix, tr);
        // The controller icon is centred on the mapped top-right frame corner and sized by
        // HALF_SIZE, corrected for zoom.
        controllerRect.set(tr.x - HALF_SIZE / matrices.scale, tr.y - HALF_SIZE / matrices.scale, tr.x + HALF_SIZE / matrices.scale, tr.y + HALF_SIZE
                / matrices.scale);

        // Signed angle of the frame's top edge against the +x axis: the sign follows 100*dy, so a
        // downward-sloping edge gives a positive angle, which matches canvas.rotate.
        float trAngle = angleBetween(100, 0, tr.x - tl.x, tr.y - tl.y, 0, 0);
        canvas.save();
        canvas.rotate(trAngle, tr.x, tr.y);
        canvas.drawBitmap(controllerBitmap, null, controllerRect, contentPaint);
        canvas.restore();
    }

    // //////////////////////////////
    // OnSeekBarChangeListener
    // //////////////////////////////

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // Maps progress 0..max linearly onto -90..90 degrees; for example, 45 of 180 gives
        // 45*180/180-90 = -45.
        angle = (float) ((double) progress * 180 / (double) seekBar.getMax() - 90);
        updateContentBitmap();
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

    private void onBoundsChange(Rect bounds)
    {
        if (bounds.width() > 0 && bounds.height() > 0)
        {
            boundsRect.set(0, 0, bounds.width(), bounds.height());
            // Insets the bounds by MARGIN on every side; sort() swaps the edges back into order
            // when a side is shorter than twice MARGIN.
            contentRect.set(MARGIN, MARGIN, boundsRect.width() - MARGIN, boundsRect.height() - MARGIN);
            contentRect.sort();
        }
        else
        {
            Log.e("TipDrawable", "calculateContentPosition()::view size is <= 0.");
        }
    }

    public void onTap(MotionEvent event)
    {
        if (Bitmaps.isAlive(contentBitmap))
        {
            if (isContentHit(event.getX(), event.getY()))
            {
                setTipVisible(true);
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event, MotionEvent matrixEvent, BaseImageView.ViewState matrices)
    {
        if (!interactive || !visible || !Bitmaps.isAlive(contentBitmap))
        {
            return false;
        }

        // Every new gesture gets a fresh chance to be handled.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
        {
            touchIgnored = false;
        }

        if (!touchIgnored)
        {
            // Hit tests and gestures use the image-space coordinates of matrixEvent, not the raw
            // view event.
            touchIgnored = !handleTouch(this, matrixEvent, matrices, contentRect);
        }
        return !touchIgnored;
    }

    private void resetTouchState()
    {
        dragging = false;
        controllerTouched = false;
        pinching = false;

        touchStartX = 0f;
        touchStartY = 0f;
        pivotX = 0f;
        pivotY = 0f;
        baseLength = 0d;
        baseAngle = 0f;
    }

    private void resetPinchState()
    {
        pinching = false;

        pinchStartX0 = 0f;
        pinchStartY0 = 0f;
        pinchStartX1 = 0f;
        pinchStartY1 = 0f;
        pinchCenterX = 0f;
        pinchCenterY = 0f;
        pinchDistance = 0d;
    }

    /**
     * Called with userMatrix at identity (on down, or right after a commit), so mapping by
     * baseMatrix alone gives the tip's current on-screen geometry.
     */
    private void beginTouch(float startX, float startY)
    {
        touchStartX = startX;
        touchStartY = startY;

        // pivot point
        float dx = contentBitmap.getWidth() * 0.5f;
        float dy = contentBitmap.getHeight() * 0.5f;
        PointF p = new PointF(dx, dy);
        PointMapper.mapPoint(baseMatrix, p);
        pivotX = p.x;
        pivotY = p.y;

        float ex = contentBitmap.getWidth();
        float ey = contentBitmap.getHeight();
        PointF ep = new PointF(ex, ey);
        PointMapper.mapPoint(baseMatrix, ep);
        baseLength = Math.sqrt((double) (ep.x - pivotX) * (ep.x - pivotX) + (double) (ep.y - pivotY) * (ep.y - pivotY));
        baseAngle = angleBetween((controllerRect.left + controllerRect.right) * 0.5f, (controllerRect.top + controllerRect.bottom) * 0.5f, startX, startY, pivotX, pivotY);
    }

    private boolean handleTouch(TipDrawable bubbleView, MotionEvent event, BaseImageView.ViewState matrices, RectF contentRect)
    {
        int actionMasked = event.getActionMasked();
        float x = event.getX();
        float y = event.getY();
        boolean handled = true;
        if (actionMasked == MotionEvent.ACTION_DOWN)
        {
            if (isControllerHit(x, y))
            {
                controllerTouched = true;
            }
            else if (isContentHit(x, y))
            {
                dragging = true;
            }
            else
            {
                return false;
            }

            beginTouch(x, y);
        }
        else if (actionMasked == MotionEvent.ACTION_POINTER_DOWN && !controllerTouched && event.getPointerCount() == 2)
        {
            // Commits any drag offset first, because the pinch rebuilds userMatrix from identity
            // and would otherwise discard it.
            commitUserMatrix();
            beginTouch(x, y);
            pinching = true;
            dragging = false;
            event.getPointerCoords(0, pointerCoords);
            pinchStartX0 = pointerCoords.x;
            pinchStartY0 = pointerCoords.y;
            event.getPointerCoords(1, pointerCoords);
            pinchStartX1 = pointerCoords.x;
            pinchStartY1 = pointerCoords.y;
            double dx = pinchStartX1 - pinchStartX0;
            double dy = pinchStartY1 - pinchStartY0;
            pinchDistance = Math.sqrt(dx * dx + dy * dy);
            pinchCenterX = (pinchStartX0 + pinchStartX1) * 0.5f;
            pinchCenterY = (pinchStartY0 + pinchStartY1) * 0.5f;
        }
        else if (actionMasked == MotionEvent.ACTION_POINTER_UP && !controllerTouched && event.getPointerCount() <= 2)
        {
            resetPinchState();
            commitUserMatrix();
            int pointerIndex = event.getActionIndex();
            // The lifted pointer is at the action index, so the other of the two pointers carries
            // the gesture on as a drag.
            event.getPointerCoords(pointerIndex == 0 ? 1 : 0, pointerCoords);
            float t = pointerCoords.x;
            x = t;
            t = pointerCoords.y;
            y = t;
            if (isContentHit(x, y))
            {
                dragging = true;
                beginTouch(x, y);
            }
            else
            {
                // If the remaining finger is off the tip, onTouch ignores the rest of this
                // gesture.
                handled = false;
            }
        }
        else if (actionMasked == MotionEvent.ACTION_MOVE && (pinching || controllerTouched))
        {
            float transformedX = x;
            float transformedY = y;

            // rotation
            float degrees = angleBetween(touchStartX, touchStartY, transformedX, transformedY, pivotX, pivotY);
            degrees += baseAngle;
            degrees = normalizeAngle(degrees);

            float deltaX = 0;
            float deltaY = 0;
            float midX = 0;
            float midY = 0;
            if (pinching)
            {
                event.getPointerCoords(0, pointerCoords);
                float px0 = pointerCoords.x;
                float py0 = pointerCoords.y;
                event.getPointerCoords(1, pointerCoords);
                float px1 = pointerCoords.x;
                float py1 = pointerCoords.y;

                // pinch
                float pivotX = pinchStartX0;
                float pivotY = pinchStartY0;

                // second pointer shifted as if the first one had stayed at its start
                float movedX = px1 + (pivotX - px0);
                float movedY = py1 + (pivotY - py0);

                degrees = angleBetween(pinchStartX1, pinchStartY1, movedX, movedY, pivotX, pivotY);
                degrees = normalizeAngle(degrees);

                // tweak pan
                midX = (px0 + px1) * 0.5f;
                midY = (py0 + py1) * 0.5f;
                deltaX = midX - pinchCenterX;
                deltaY = midY - pinchCenterY;
            }

            // For the controller, scale is the finger's distance from the pivot divided by
            // baseLength.
            double lengthF = Math.sqrt((double) (transformedX - pivotX) * (transformedX - pivotX) + (double) (transformedY - pivotY) * (transformedY - pivotY));
            lengthF = lengthF / baseLength;

            if (pinching)
            {
                event.getPointerCoords(0, pointerCoords);
                float px0 = pointerCoords.x;
                float py0 = pointerCoords.y;
                event.getPointerCoords(1, pointerCoords);
                float px1 = pointerCoords.x;
                float py1 = pointerCoords.y;
                // For a pinch, scale is the current pointer distance over the starting distance;
                // for example, fingers 200 apart that were 100 apart double the size.
                double d = Math.sqrt((double) (px1 - px0) * (px1 - px0) + (double) (py1 - py0) * (py1 - py0));
                lengthF = d / pinchDistance;
            }

            float scale = (float) lengthF;
            // The matrix is rebuilt from identity on every move, so it always describes the whole
            // change since the gesture began and errors don't build up across moves.
            userMatrix.reset();
            if (pinching)
            {
                userMatrix.postRotate(degrees, pinchCenterX, pinchCenterY);
                userMatrix.postScale(scale, scale, pinchCenterX, pinchCenterY);
            }
            else
            {
                userMatrix.postRotate(degrees, pivotX, pivotY);
                userMatrix.postScale(scale, scale, pivotX, pivotY);
            }
            userMatrix.postTranslate(deltaX, deltaY);
            bubbleView.invalidateSelf();
        }
        else if (actionMasked == MotionEvent.ACTION_MOVE && dragging)
        {
            // A drag is a pure translation from the touch-down point to the current point.
            float deltaX = x - touchStartX;
            float deltaY = y - touchStartY;

            userMatrix.reset();
            userMatrix.postTranslate(deltaX, deltaY);
            bubbleView.invalidateSelf();

        }
        else if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL)
        {
            // Clears all gesture state and commits the final userMatrix into baseMatrix.
            endGesture();
            bubbleView.invalidateSelf();
        }

        return handled;
    }

    private void endGesture()
    {
        resetTouchState();
        resetPinchState();
        commitUserMatrix();
    }

    /**
     * Folds the current gesture into baseMatrix (base first, then user) and resets it, so the next
     * gesture starts from the committed placement.
     */
    private void commitUserMatrix()
    {
        baseMatrix.postConcat(userMatrix);
        userMatrix.reset();
    }

    private boolean isControllerHit(float x, float y)
    {
        return controllerRect.contains(x, y);
    }

    /**
     * Maps the touch back through the inverse of base followed by user into bitmap coordinates,
     * then tests it against the same extended box that the frame draws.
     */
    private boolean isContentHit(final float startX, final float startY)
    {

        inverseScratch.reset();
        inverseScratch.postConcat(baseMatrix);
        inverseScratch.postConcat(userMatrix);

        PointF p = new PointF(startX, startY);
        PointMapper.inverseMapPoint(inverseScratch, p);

        final int ext = 32;
        RectF r = new RectF(-ext, -ext, contentBitmap.getWidth() + ext, contentBitmap.getHeight());

        return r.contains(p.x, p.y);
    }

    /**
     * Wraps into [0, 360); for example, -30 becomes 330 and 725 becomes 5.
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
     * Angle at c between the rays c→a and c→b, found with the law of cosines and signed by
     * orientation. For example, a=(1,0), b=(0,1), c=(0,0) gives cos 0 = 90 degrees, and det = 1
     * makes it +90.
     */
    public static float angleBetween(float ax, float ay, float bx, float by, float cx, float cy)
    {

        double cbX = bx - cx;
        double cbY = by - cy;
        double AB2 = cbX * cbX + cbY * cbY;
        double caX = ax - cx;
        double caY = ay - cy;
        double AC2 = caX * caX + caY * caY;
        double abX = bx - ax;
        double abY = by - ay;
        double cosA = (AB2 + AC2 - (abX * abX + abY * abY)) / (2 * Math.sqrt(AB2 * AC2));
        // Rounding can push the cosine slightly outside [-1, 1], where acos would return NaN.
        cosA = Math.max(-1.0, Math.min(1.0, cosA));
        double angleA = Math.acos(cosA);
        double angle = Math.toDegrees(angleA);
        // The cross-product-style determinant gives the sign, telling the two turning directions
        // apart.
        float det = (cy - ay) * (bx - ax) - (by - ay) * (cx - ax);
        return det > 0 ? (float) angle : (float) -angle;
    }
}

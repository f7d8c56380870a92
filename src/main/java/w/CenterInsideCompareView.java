/*
 * Shows a before/after comparison: the after image lies underneath and the before image sits on
 * top inside a ClipDrawable, so the before image covers only the part left of a vertical split.
 * initialize() must run first; until it does, setBitmaps and onDraw do nothing, and enableSplit
 * and disableSplit only store the flag. setBitmaps scales the bitmaps to fit the view, pads them
 * to a shared size and rebuilds the layers. A drag that starts near the divider changes
 * splitPosition, which becomes a clip level from 0 to 10000. onDraw paints the divider, its handle
 * and the labels at that position.
 */
package w;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;

import com.renvivel.ycn.R;
import com.pf.common.utility.Bitmaps;
import com.pf.common.utility.DrawableUtils;
import com.pf.common.utility.PaintFactory;

import widget.drawable.EmptyDrawable;

/**this class draws "before" at left of a line, and "after" at bottom layer to right of the line.
 * it supports dragging scroll to change line position*/
public class CenterInsideCompareView extends AppCompatImageView {
    //region fields

    /** layers[0-BOTTOM] is after, layers[1-TOP] is before. before is ClipDrawable for clipping out part of before. */
    protected LayerDrawable layers;
    /**
     * Fraction of the displayed width covered by the before layer, multiplied by 10000 to get the
     * ClipDrawable level; dragging keeps it within 0.03 to 0.97.
     */
    protected float splitPosition = 0.5f;   //0-1
    /**
     * When false, the before layer is set to full level 10000, no divider is drawn and touch
     * events are consumed without effect.
     */
    protected boolean splitEnabled;
    //region for drawing divider line
    private Bitmap dividerBitmap;
    /**
     * Prepared (scaled, possibly padded) before image; setBitmaps compares the raw before argument
     * against it by reference, and touch moves are ignored while it is null.
     */
    private Bitmap beforeBitmap;
    private Bitmap afterBitmap;
    /**
     * Decoded once in initialize and left null if decoding throws.
     */
    private Bitmap handleBitmap;
    /**
     * Both stay null until setLabels, and drawSplit draws them only when both are set.
     */
    private Bitmap beforeLabel;//pre-rendered label bitmaps
    private Bitmap afterLabel;
    //endregion
    private boolean notInitialized = true;
    private final Paint paint = PaintFactory.newPaint();
    /**
     * Written by every drawSplit and read by isNearDivider on touch down, so the drag hit area
     * follows the last frame drawn.
     */
    private final RectF dividerRect = new RectF();
    /**
     * These rects are refilled on each draw instead of being allocated inside onDraw.
     */
    private final RectF handleRect = new RectF();
    private final RectF beforeLabelRect = new RectF();
    private final RectF afterLabelRect = new RectF();
    //endregion


    public CenterInsideCompareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public CenterInsideCompareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Runs its body once; a second call returns until reset sets notInitialized again.
     */
    public void initialize() {
        if (!notInitialized) {
            return;
        }
        notInitialized = false;
        // Any failure while decoding is swallowed, which leaves handleBitmap null.
        try {
            handleBitmap =
                    BitmapFactory.decodeResource(
                            getResources(),
                            R.drawable.img_challenge_beforeafter_bar_wht
                    );
        } catch (Throwable ignore) {
        }

        // With CENTER_INSIDE the image matrix only scales down to fit, and getDisplaySize reads
        // its scale values.
        setScaleType(ScaleType.CENTER_INSIDE);
        //region destroys ImageView's drawables and only uses LayerDrawable created by this
        setDrawables(new EmptyDrawable(), new EmptyDrawable());
        installTouchListener();
        //endregion
    }


    /**
     * The before drawable is wrapped with LEFT gravity and HORIZONTAL orientation, so level L
     * shows the leftmost L/10000 of it; for example, splitPosition 0.5 gives level 5000, the left
     * half. The after layer is at index 0 and is drawn first; setBeforeDrawableLevel depends on
     * the clip layer being at index 1.
     */
    private void setDrawables(Drawable before, Drawable after) {
        ClipDrawable beforeClip = new ClipDrawable(before, Gravity.LEFT, ClipDrawable.HORIZONTAL);
        setImageDrawable(layers = new LayerDrawable(new Drawable[]{after, beforeClip}));
        // A new ClipDrawable starts at level 0, which shows nothing, so the level must be
        // reapplied here for the before layer to appear.
        setBeforeDrawableLevel(splitEnabled ? (int) (splitPosition * 10000) : 10000);
    }


    private void installTouchListener() {
        // Goes through super because this class's own setOnTouchListener throws.
        super.setOnTouchListener(
                new OnTouchListener() {
                    // downX and startSplit are captured on ACTION_DOWN so each move is measured
                    // from where the drag began instead of piling up.
                    private float downX;
                    private boolean dragging;
                    private float startSplit;


                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // With split disabled, events still reach this listener and are consumed
                        // by the return below, but nothing changes.
                        if (splitEnabled) {
                            ViewParent p = v.getParent();
                            switch (event.getActionMasked()) {
                                case MotionEvent.ACTION_DOWN:
                                    // dividerRect is set by the last drawSplit. Until
                                    // the first draw it is all zero, so only x between -50 and 50
                                    // starts a drag.
                                    if (isNearDivider(event.getX())) {
                                        dragging = true;
                                        downX = event.getX();
                                        startSplit = splitPosition;
                                    } else {
                                        dragging = false;
                                    }
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    // Moves are ignored until setBitmaps has run, because
                                    // getDisplaySize reads beforeBitmap.
                                    if (dragging && beforeBitmap != null) {
                                        // Stops an enclosing scroll container from taking over the
                                        // gesture while the divider is being dragged.
                                        p.requestDisallowInterceptTouchEvent(true);
                                        // The pixel offset divided by the displayed width gives
                                        // the change in fraction; startSplit 0.5, width 800 and a
                                        // 200px drag give 0.75, which is level 7500.
                                        float diff = event.getX() - downX;
                                        float newSplit =
                                                startSplit + diff /  CenterInsideCompareView
                                                        .this.getDisplaySize().first;
                                        splitPosition = Math.min(1.0f, Math.max(0, newSplit));
                                        if (splitPosition > 1.0f || splitPosition < 0f) {
                                            return true;
                                        }

                                        // Keeps the divider away from the edges; a drag to 0.99 is
                                        // held at 0.97, which is level 9700.
                                        if (splitPosition > 0.97) {
                                            splitPosition = 0.97f;
                                        } else if (splitPosition < 0.03) {
                                            splitPosition = 0.03f;
                                        }
                                        setBeforeDrawableLevel((int) (splitPosition * 10000));
                                    }
                                    break;
                                case MotionEvent.ACTION_UP:
                                    // Only ACTION_UP lets the parent intercept again; dragging
                                    // keeps its value until the next ACTION_DOWN sets it.
                                    p.requestDisallowInterceptTouchEvent(false);
                                    break;
                            }
                        }
                        // Returning true for every event keeps the rest of the gesture coming to
                        // this view.
                        return true;
                    }
                }
        );
    }


    private boolean isNearDivider(float x) {
        // accept touches within 50px of the divider
        return x > dividerRect.left - 50 && x < dividerRect.right + 50;
    }


    /** Return the size of the maximum possible displayable rect. */
    private Pair<Float, Float> getDisplaySize() {
        // Reads the image matrix's X and Y scale entries and caps each scaled view side by the
        // before bitmap's side. For a 1080x1920 view, scale 1 and a 1080x720 bitmap, the result is
        // (1080, 720). beforeBitmap must not be null here.
        float[] values = new float[9];
        getImageMatrix().getValues(values);
        float width = Math.min(getWidth() * values[Matrix.MSCALE_X], beforeBitmap.getWidth());
        float height = Math.min(getHeight() * values[Matrix.MSCALE_Y], beforeBitmap.getHeight());
        return new Pair<>(width, height);
    }


    /** Draws bitmap on the center of a black canvas of the given size. */
    public static Bitmap centerOnCanvas(Bitmap bitmap, float width, float height) {
        // Width and height are truncated to int; the canvas is filled with opaque black before the
        // bitmap is drawn.
        Bitmap result = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Canvas canvas = new Canvas(result);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawColor(Color.parseColor("#000000"));
        // Offsets center the bitmap; a 1080x540 bitmap on a 1080x720 canvas is drawn at (0, 90).
        canvas.drawBitmap(bitmap, (width - bitmap.getWidth()) / 2f, (height - bitmap
                .getHeight()) / 2f, paint);
        return result;
    }


    /** Scale bitmap to fit inside the view. */
    private Bitmap scaleToView(Bitmap bitmap) {
        // Takes the smaller ratio so both sides fit while keeping the aspect ratio, which can
        // scale up as well as down. A 2160x1080 bitmap in a 1080x1920 view gives ratios 0.5 and
        // about 1.78, so it becomes 1080x540. The view must already have a size, because getWidth
        // and getHeight set the scale.
        float scaleX = getWidth() / (float) bitmap.getWidth();
        float scaleY = getHeight() / (float) bitmap.getHeight();
        float scale = (scaleX < scaleY) ? scaleX : scaleY;

        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // Passing true for filter smooths the scaled pixels.
        return Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.getWidth(),
                bitmap.getHeight(),
                matrix, true);
    }


    /**
     * Builds a strip 1dp wide and white, as tall as the given height; drawSplit stretches it to
     * the displayed height.
     */
    private static Bitmap createDividerBitmap(int height) {
        Bitmap dividerBitmap =
                Bitmap.createBitmap(
                        DrawableUtils.getDimensionPixelSize(R.dimen.t1dp),
                        height,
                        Bitmap.Config.ARGB_8888
                );
        Canvas canvas = new Canvas(dividerBitmap);
        canvas.drawColor(Color.parseColor("#FFFFFF"));
        return dividerBitmap;
    }


    /**
     * Does nothing before initialize, and also when the same before bitmap reference is passed
     * again, even if after differs. With an after bitmap, both are fitted to the view and padded
     * to the larger width and height so the two layers line up. For example, 1080x540 and 960x720
     * both become 1080x720. Without one, only the fitted before image is shown over an empty
     * layer.
     */
    public void setBitmaps(Bitmap before, Bitmap after) {
        if (notInitialized) {
            return;
        }
        if (before == beforeBitmap) {
            return;
        }
        if (after != null) {
            Bitmap scaledBefore = scaleToView(before);
            Bitmap scaledAfter = scaleToView(after);
            float targetWidth = (scaledBefore.getWidth() > scaledAfter.getWidth()) ? scaledBefore
                    .getWidth() : scaledAfter.getWidth();
            float targetHeight = (scaledBefore.getHeight() > scaledAfter.getHeight()) ?
                    scaledBefore.getHeight() : scaledAfter.getHeight();
            beforeBitmap = centerOnCanvas(scaledBefore, targetWidth, targetHeight);
            afterBitmap = centerOnCanvas(scaledAfter, targetWidth, targetHeight);
        } else {
            beforeBitmap = scaleToView(before);
            afterBitmap = null;
        }
        // The divider height matches the prepared before bitmap, which drawSplit relies on for its
        // scale.
        dividerBitmap = createDividerBitmap(beforeBitmap.getHeight());
        // Replaces both layers and reapplies the current split level through setDrawables.
        setDrawables(
                new BitmapDrawable(getResources(), beforeBitmap),
                afterBitmap != null ? new BitmapDrawable(getResources(), afterBitmap) : new EmptyDrawable());
    }


    /**
     * Draws white, fake-bold, anti-aliased text on a transparent bitmap as wide as the measured
     * text and 25dp tall, with the baseline 15dp from the top.
     */
    private static Bitmap createLabelBitmap(String text, int textSize) {
        Paint p = new Paint();
        p.setColor(Color.WHITE);
        p.setTextSize(textSize);
        p.setTextScaleX(1.0f);
        p.setFakeBoldText(true);
        p.setAntiAlias(true);
        Bitmap bitmap =
                Bitmap.createBitmap(
                        (int) p.measureText(text),
                        (int) (float) DrawableUtils.getDimensionPixelSize(R.dimen.t25dp),
                        Bitmap.Config.ARGB_8888
                );
        Canvas canvas = new Canvas(bitmap);
        canvas.drawText(text, 0, DrawableUtils.getDimensionPixelSize(R.dimen.t15dp), p);
        return bitmap;
    }


    /** One string for before, one for after. */
    public void setLabels(String left, String right) {
        // Both labels use 12dp text; they can be set at any time but only appear when drawSplit
        // runs.
        int textSize = (int) (float) DrawableUtils.getDimensionPixelSize(R.dimen.t12dp);
        beforeLabel = createLabelBitmap(left, textSize);
        afterLabel = createLabelBitmap(right, textSize);
    }


    protected void setBeforeDrawableLevel(int level) {
        // Index 1 is the ClipDrawable added by setDrawables; invalidateSelf makes it redraw with
        // the new level.
        final ClipDrawable clipDrawable = (ClipDrawable) layers.getDrawable(1);
        clipDrawable.setLevel(level);
        clipDrawable.invalidateSelf();
    }


    public void enableSplit() {
        // The flag is stored even before initialize, so a later setDrawables applies the split;
        // after initialize the divider also returns to the middle.
        splitEnabled = true;

        if (notInitialized) {
            return;
        }

        splitPosition = 0.5f;
        setBeforeDrawableLevel((int) (splitPosition * 10000));
    }


    public void disableSplit() {
        // The flag is stored before the check so setDrawables sees it after a later initialize.
        splitEnabled = false;

        if (notInitialized) {
            return;
        }

        // Level 10000 shows the whole before layer, as setDrawables does with split disabled.
        setBeforeDrawableLevel(10000);
    }


    /**
     * Lets initialize run again and drops the image and the bitmaps; the labels, handle, split
     * flag and position are kept.
     */
    public void reset() {
        notInitialized = true;
        setImageDrawable(null);
        dividerBitmap = null;
        beforeBitmap = null;
        afterBitmap = null;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        if (notInitialized) {
            return;
        }

        // The layers are drawn first so the divider, handle and labels end up on top of them.
        super.onDraw(canvas);

        if (splitEnabled) {
            // The divider is drawn only when dividerBitmap passes Bitmaps.isAlive, which also
            // requires setBitmaps to have run after the last reset.
            if (Bitmaps.isAlive(dividerBitmap)) {
                drawSplit(canvas);
            }
        }

    }


    /**
     * Scales the divider so its height matches the displayed height, puts its center at
     * splitPosition of the displayed width, then adds half the unused view space on each axis to
     * follow the centered image. For a 1080x1920 view, display size 1080x720, a 3x720 divider and
     * split 0.5, the scale is 1, left is 538.5, and top is (1920-720)/2 = 600, giving the rect
     * 538.5, 600, 541.5, 1320.
     */
    private void drawSplit(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();

        Pair<Float, Float> bitmapSize = getDisplaySize();
        float scale = 1.0f * bitmapSize.second / dividerBitmap.getHeight();   //scale by height
        float dw = dividerBitmap.getWidth() * scale;
        float dh = scale * dividerBitmap.getHeight();
        float dividerLeft = splitPosition * bitmapSize.first - dw * 0.5f;    //match x to controlled line
        float dividerTop = 0.0f;    //default on top of view
        if (width > bitmapSize.first) {
            dividerLeft += (width - bitmapSize.first) * 0.5f;
        }
        if (height > bitmapSize.second) {
            dividerTop += (height - bitmapSize.second) * 0.5f;
        }
        // Kept in the field so isNearDivider tests touches against the position last drawn.
        dividerRect.set(dividerLeft, dividerTop, dividerLeft + dw, dividerTop + dh);

        /* region draw divider bitmap and its handle */
        handleRect.set(
                dividerRect.right,
                (height * 0.5f) - DrawableUtils.getDimensionPixelSize(R.dimen.t15dp),
                dividerRect.right + DrawableUtils.getDimensionPixelSize(R.dimen.t6dp),
                (height * 0.5f) + DrawableUtils.getDimensionPixelSize(R.dimen.t15dp));
        canvas.drawBitmap(dividerBitmap, null, dividerRect, paint);
        canvas.drawBitmap(handleBitmap, null, handleRect, paint);
        //endregion

        /* region draw before & after label bitmap. */
        if (beforeLabel != null && afterLabel != null) {
            float offset = DrawableUtils.getDimensionPixelSize(R.dimen.t6dp);
            beforeLabelRect.set(
                    dividerRect.left - beforeLabel.getWidth() - offset,
                    dividerRect.bottom - beforeLabel.getHeight(),
                    dividerRect.left - offset,
                    dividerRect.bottom);
            afterLabelRect.set(
                    dividerRect.right + offset,
                    dividerRect.bottom - afterLabel.getHeight(),
                    dividerRect.right + afterLabel.getWidth() + offset,
                    dividerRect.bottom);
            canvas.drawBitmap(beforeLabel, null, beforeLabelRect, paint);
            canvas.drawBitmap(afterLabel, null, afterLabelRect, paint);
        }
        //endregion
    }


    @Override
    public void setBackground(Drawable background) {
        // Background setters are blocked for this view.
        throw new UnsupportedOperationException();
    }


    @Override
    public void setBackgroundResource(int resId) {
        throw new UnsupportedOperationException();
    }


    @Override
    public void setBackgroundDrawable(Drawable background) {
        throw new UnsupportedOperationException();
    }


    @Override
    public void setOnTouchListener(OnTouchListener l) {
        // Blocked because initialize installs the view's own drag listener through super.
        throw new UnsupportedOperationException();
    }

}

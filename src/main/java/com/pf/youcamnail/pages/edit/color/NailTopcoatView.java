/*
 * Draws a nail thumbnail that can show an overlay. onSizeChanged lays out two rectangles: an inset
 * one for the base bitmap and one covering the whole view for the selected bitmap. onDraw always
 * draws the base bitmap. When the view is activated, selected or pressed, it also draws the
 * overlay: in PERFECT mode an oval outline around the base area, plus the selected bitmap
 * stretched over the whole view.
 */
package com.pf.youcamnail.pages.edit.color;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.pf.youcamnail.utility.DisplayUtils;
import com.pf.youcamnail.utility.DrawUtils;

public class NailTopcoatView extends View {
    /**
     * Mode controls how the overlay is drawn
     */
    enum Mode {
        PERFECT,
        SKU_COLOR
    }

    /// ~~ PERFECT mode draws an oval stroke around the base bitmap
    private Mode mode = Mode.PERFECT;

    // base bitmap
    private Bitmap baseBitmap;
    /**
     * Zero-sized until the first onSizeChanged call sets it.
     */
    private RectF baseRect = new RectF();
    private final Paint basePaint = DrawUtils.newPaint();

    // selected bitmap
    private Bitmap selectedBitmap;
    private RectF fullRect = new RectF();
    private final Paint selectedPaint = DrawUtils.newPaint();

    private Paint strokePaint  = DrawUtils.newPaint();

    public NailTopcoatView(Context context) {
        super(context);
        initPaints();
    }

    /**
     * Constructor from XML
     * @param context the context
     * @param attrs the attributes
     */
    public NailTopcoatView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initPaints();
    }

    public NailTopcoatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * initial the paints.
     */
    private void initPaints() {
        final float density = 360f;

        strokePaint.setColor(0xFFE63082);
        strokePaint.setStyle(Paint.Style.STROKE);
        // The stroke width is 8/3 passed through dpToScreenRatio with the same 360 used for the
        // padding in onSizeChanged.
        strokePaint.setStrokeWidth(DisplayUtils.dpToScreenRatio(8f / 3f, density));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        final int hPadding = (int) Math.ceil(DisplayUtils.dpToScreenRatio(10, 360));
        // With padding p, the base rect is inset by p on the left and right, p/2 at the top and
        // 1.5p at the bottom. For p=10 on a 100x120 view that gives (10,5)-(90,105). sort swaps
        // edges if the view is smaller than the insets.
        baseRect.set(hPadding, hPadding * 0.5f, w - hPadding, h - hPadding * 1.5f);
        baseRect.sort();
        fullRect.set(0 + 0, 0 + 0, w - 0, h - 0);
        fullRect.sort();
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Invalidating makes onDraw run again, so the overlay follows the pressed state.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawBase(canvas);

        if (isActivated() || isSelected() || isPressed()) {
            drawOverlay(canvas);
        }
    }

    /**
     * Set base bitmap and mode
     */
    public void setBaseBitmap(Bitmap bitmap, Mode mode) {
        this.mode = mode;
        baseBitmap = bitmap;
        invalidate();
    }

    /**
     * Set selected bitmap
     */
    public void setSelectedBitmap(Bitmap bitmap) {
        // Nothing is invalidated here, so the new bitmap appears on the next draw that shows the
        // overlay.
        selectedBitmap = bitmap;
    }

    /**
     * Draw the mode stroke and the selected bitmap
     */
    private void drawOverlay(Canvas canvas) {

        // SKU_COLOR has no case here, so in that mode only the selected bitmap is drawn.
        switch (this.mode) {
            case PERFECT:
                canvas.drawOval(baseRect, strokePaint);
                break;
        }
        if (selectedBitmap != null) {
            // A null source rect draws the whole bitmap, scaled to fill fullRect.
            canvas.drawBitmap(selectedBitmap, null, fullRect, selectedPaint);
        }
    }

    /**
     * Draw base bitmap
     */
    private void drawBase(Canvas canvas) {
        if (baseBitmap != null) {
            canvas.drawBitmap(baseBitmap, null, baseRect, basePaint);
        }
    }
}

/*
 * Draws a round swatch: onSizeChanged sets an oval inset by a tenth of the smaller side, and
 * onDraw fills it with fillPaint. While the view is activated, selected or pressed, onDraw also
 * lays selectedBitmap over the whole view, or a pink ring when there is no bitmap.
 */
package com.pf.youcamnail.pages.edit.nail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.pf.youcamnail.utility.DrawUtils;

/**
 * A colour swatch: an oval filled with a colour or a texture, with the selected bitmap (or a
 * ring when there is none) drawn over it while the item is selected.
 */
public class NailColorView extends View {
    private final Paint fillPaint = DrawUtils.newPaint();
    private final Paint selectedPaint = DrawUtils.newPaint();
    private final Paint strokePaint = DrawUtils.newPaint();
    private final RectF ovalRect = new RectF();
    private final RectF fullRect = new RectF();
    private Bitmap selectedBitmap;

    public NailColorView(Context context) {
        this(context, null);
    }

    public NailColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setColor(0xFFE63082);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(4f);
    }

    public void setColor(int color) {
        // The shader is cleared first because a paint with a shader ignores its colour, so an
        // earlier texture would keep showing.
        fillPaint.setShader(null);
        fillPaint.setColor(color);
        invalidate();
    }

    public void setTexture(Bitmap texture) {
        // The bitmap is mapped at its own size from the view's top-left corner, not scaled to the
        // oval, and CLAMP stretches its edge pixels over any part of the oval beyond it.
        fillPaint.setShader(new BitmapShader(texture, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        invalidate();
    }

    public void setSelectedBitmap(Bitmap bitmap) {
        selectedBitmap = bitmap;
        invalidate();
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        // For a 100 by 80 view, padding is 8, so the oval runs from (8, 8) to (92, 72) while
        // fullRect covers all 100 by 80.
        final float padding = Math.min(w, h) * 0.1f;
        ovalRect.set(padding, padding, w - padding, h - padding);
        fullRect.set(0, 0, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawOval(ovalRect, fillPaint);
        if (isActivated() || isSelected() || isPressed()) {
            if (selectedBitmap != null) {
                canvas.drawBitmap(selectedBitmap, null, fullRect, selectedPaint);
            } else {
                canvas.drawOval(ovalRect, strokePaint);
            }
        }
    }
}

/*
 * Keeps an ImageView's color filter in step with a ColorStateList tint. The tint is taken from the
 * pfw_tint attribute or from setColorFilter(ColorStateList). Whenever the drawable state changes,
 * the color for the current state is applied, with transparent when no state matches. On detach
 * the image is cleared.
 */
package com.torletro.beautycircle.view.widgetpool.common;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.renvivel.ycn.R;

/**
 * An image view that can change its color programmatically.
 */
public class TintableImageView extends ImageView {
    private ColorStateList tintList;

    /**
     * No attributes are read here, so there is no tint until setColorFilter is called.
     */
    public TintableImageView(Context context) {
        super(context);
    }

    public TintableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0);
    }

    public TintableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs, defStyle);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Release the image drawable/bitmap when detached from window
        setImageDrawable(null);
        setImageBitmap(null);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.TintableImageView, defStyle, 0);

        ColorStateList stateList = a.getColorStateList(
                R.styleable.TintableImageView_pfw_tint);
        this.tintList = stateList;

        // The TypedArray is recycled once the tint has been read.
        a.recycle();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        // Without a tint list, the state change leaves any existing filter as it is.
        if (tintList != null) {
            applyTint();
        }
    }

    /**
     * Apply tint to the view.
     * @param color The Color state list. Set {@code null} to disable tint.
     */
    public void setColorFilter(ColorStateList color) {
        this.tintList = color;
        if (tintList != null) {
            int newTint = tintList.getColorForState(getDrawableState(), Color.TRANSPARENT);
            super.setColorFilter(newTint);
        } else {
            super.clearColorFilter();
        }
    }

    private void applyTint() {
        int newTint = tintList.getColorForState(getDrawableState(), Color.TRANSPARENT);
        // Calls the int overload of the inherited setColorFilter, so tintList is left unchanged.
        setColorFilter(newTint);
    }
}

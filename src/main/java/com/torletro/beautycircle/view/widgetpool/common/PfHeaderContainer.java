/*
 * A NestedScrollView that, whenever its height is constrained, reports its first child's measured
 * size as its own, so it wraps the child instead of taking the offered height.
 */
package com.torletro.beautycircle.view.widgetpool.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

public class PfHeaderContainer extends NestedScrollView {
    public PfHeaderContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PfHeaderContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With an unspecified height the normal measurement is kept.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            return;
        }
        // With no child the normal measurement is kept as well.
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            setMeasuredDimension(child.getMeasuredWidth(), child.getMeasuredHeight());
        }
    }
}

/*
 * Checkable layout that keeps its checked flag in the view's selected state, so isChecked reads
 * the same flag that setSelected writes, and drawables that react to selection show the checked
 * state.
 */
package com.torletro.beautycircle.view.widgetpool.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.RelativeLayout;

public class CheckableLayout extends RelativeLayout implements Checkable {


    public CheckableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CheckableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableLayout(Context context) {
        super(context);
    }

    @Override
    public void setChecked(boolean checked) {
        this.setSelected(checked);
    }

    @Override
    public boolean isChecked() {
        return this.isSelected();
    }

    @Override
    public void toggle() {
        // Flips the selected flag directly, so toggling changes exactly what isChecked returns.
        this.setSelected(!this.isChecked());
    }
}

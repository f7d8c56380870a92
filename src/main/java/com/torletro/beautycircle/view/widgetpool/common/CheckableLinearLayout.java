/*
 * Checkable LinearLayout that keeps its checked flag in the view's activated state and can report
 * changes to one CheckedChangeListener. setChecked notifies the listener on every call, even when
 * the value does not change, while toggle flips the activated state without calling the listener.
 */
package com.torletro.beautycircle.view.widgetpool.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;

public class CheckableLinearLayout extends LinearLayout implements Checkable {
    public interface CheckedChangeListener {
        void onCheckedChanged(View checkableView, boolean isChecked);
    }

    /**
     * Optional; while it is null, setChecked only updates the activated state.
     */
    private CheckedChangeListener checkedListener;

    public CheckableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CheckableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableLinearLayout(Context context) {
        super(context);
    }

    @Override
    public void setChecked(boolean checked) {
        this.setActivated(checked);

        if (this.checkedListener != null) {
            this.checkedListener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public boolean isChecked() {
        return this.isActivated();
    }

    @Override
    public void toggle() {
        // The listener is not called here, only in setChecked.
        this.setActivated(!this.isChecked());
    }

    public void setCheckedChangeListener(CheckedChangeListener checkedListener) {
        this.checkedListener = checkedListener;
    }
}

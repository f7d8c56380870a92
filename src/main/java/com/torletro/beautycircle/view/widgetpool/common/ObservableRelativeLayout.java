/*
 * A RelativeLayout that hands intercept decisions and press state changes to optional listeners.
 * With no intercept listener it never intercepts, leaving touches to its children; with one, the
 * listener's result decides.
 */
package com.torletro.beautycircle.view.widgetpool.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

@Deprecated
public class ObservableRelativeLayout extends RelativeLayout {

    private OnInterceptTouchListener interceptListener = null;
    private OnPressStateChangeListener pressListener = null;

    public ObservableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ObservableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (interceptListener == null) {
            return false;
        }
        // Returning true sends the rest of the gesture to this layout's own onTouchEvent instead
        // of its children.
        return interceptListener.intercept(ev);
    }

    public void setOnInterceptTouchEventListener(OnInterceptTouchListener listener) {
        interceptListener = listener;
    }

    @Override
    public void setPressed(boolean pressed) {
        // The listener runs after the pressed state is applied, on every call, including ones that
        // do not change it.
        super.setPressed(pressed);
        if (pressListener != null) {
            pressListener.onPressStateChanged(this, pressed);
        }
    }

    public void setOnPressStateChangeListener(OnPressStateChangeListener listener) {
        pressListener = listener;
    }

    public interface OnInterceptTouchListener {
        boolean intercept(MotionEvent ev);
    }

    public interface OnPressStateChangeListener {
        void onPressStateChanged(ObservableRelativeLayout view, boolean pressed);
    }
}

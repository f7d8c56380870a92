/*
 * A ViewPager whose own touch handling can be turned off in two ways: setSwipeEnabled switches off
 * page swiping, and a child's requestDisallowInterceptTouchEvent(true) makes it ignore touches
 * until the request is released.
 */
package com.torletro.beautycircle.view.widgetpool.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NonSwipableViewPager extends ViewPager {
    /**
     * When false, both touch methods short-circuit before the pager's own handling runs.
     */
    protected boolean swipeEnabled = true;
    /**
     * Mirrors the last value passed to requestDisallowInterceptTouchEvent.
     */
    protected boolean touchDisallowed = false;

    public NonSwipableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (touchDisallowed) {
            return false;
        } else {
            try {
                // An exception from the pager's intercept is swallowed and treated as not
                // intercepting.
                return swipeEnabled && super.onInterceptTouchEvent(event);
            } catch (Exception e) {
                return false;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchDisallowed) {
            return false;
        } else {
            return swipeEnabled && super.onTouchEvent(event);
        }
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disableIntercept) {
        super.requestDisallowInterceptTouchEvent(disableIntercept);
        // Stored after the call to super, so onTouchEvent also returns false while a child holds
        // the request.
        touchDisallowed = disableIntercept;
    }

    public void setSwipeEnabled(boolean enabled) {
        this.swipeEnabled = enabled;
    }

}

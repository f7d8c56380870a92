/*
 * A HorizontalScrollView that reports scroll state changes (touch scroll, fling, idle) and offsets
 * to a single OnScrollListener, and takes part in nested scrolling through a
 * NestedScrollingChildHelper. onScrollChanged reports touch scroll on the first movement;
 * computeScroll reads the parent's private OverScroller, taken by reflection, to tell fling from
 * idle. activePointerId is shared by the touch methods and computeScroll: idle is reported only
 * after it is reset on up or cancel. On down it asks its ancestors not to intercept, and it lets
 * vertical drags beyond the touch slop pass to the parent when no vertical nested scroll is
 * running.
 */
package com.torletro.beautycircle.view.widgetpool.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.OverScroller;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pf.common.utility.Log;

import java.lang.reflect.Field;

public class ObservableHorizontalScrollView extends HorizontalScrollView implements NestedScrollingChild {

    private OnScrollListener scrollListener = null;
    /**
     * True from the first scroll change until computeScroll reports idle; it keeps touch scroll
     * from being reported again on every change.
     */
    private boolean scrolling = false;
    private boolean scrollLocked = false;
    // 0 = idle, 1 = touch scroll, 2 = fling
    private int scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    private OverScroller scroller = null;
    private int touchSlop;
    /**
     * Y of the first pointer at down, the origin for telling a vertical drag from a horizontal
     * one.
     */
    private int downTouchY;
    /**
     * Set at down, -1 once the finger is lifted or the gesture cancelled; computeScroll waits for
     * -1 before reporting idle.
     */
    private int activePointerId = -1;
    private final NestedScrollingChildHelper nestedHelper = new NestedScrollingChildHelper(this);

    public ObservableHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ObservableHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setNestedScrollingEnabled(true);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        initScroller();
    }

    /**
     * If reflection fails the error is logged, scroller stays null, and computeScroll then reports
     * neither fling nor idle.
     */
    private void initScroller() {
        try {
            Field scrollerField = HorizontalScrollView.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            scroller = (OverScroller) scrollerField.get(this);
        } catch (Exception e) {
            com.pf.common.utility.Log.e(e);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps ancestors from taking over the gesture while this view may scroll
                // horizontally.
                requestParentDisallow(true);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                requestParentDisallow(false);
                stopNestedScroll();
                // The finger is off: the next computeScroll reports a fling, or idle.
                activePointerId = -1;
                // Forces one more computeScroll, so idle is reported even when no fling follows
                // the lift.
                postInvalidateOnAnimation();
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTouchY = (int) event.getY();
                activePointerId = event.getPointerId(0);
                break;
            case MotionEvent.ACTION_MOVE:
                final int pointerId = activePointerId;
                if (pointerId != -1) {
                    final int pointerIndex = event.findPointerIndex(pointerId);
                    // A pointer no longer in the event is logged, and the event falls through to
                    // the normal intercept.
                    if (pointerIndex == -1) {
                        Log.e("Invalid pointerId=" + pointerId + " in onInterceptTouchEvent");
                        break;
                    } else {
                        final int y = (int) event.getY(pointerIndex);
                        final int dy = y - downTouchY;
                        // Example: with a slop of 16 px, a move 20 px below the down point counts
                        // as a vertical drag.
                        if (Math.abs(dy) > touchSlop) {
                            if ((getNestedScrollAxes() & ViewCompat.SCROLL_AXIS_VERTICAL) == 0) {
                                // Vertical drag without vertical nested scrolling: do not intercept it
                                return false;
                            }
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                activePointerId = -1;
                stopNestedScroll();
                break;
            case MotionEvent.ACTION_UP:
                activePointerId = -1;
                stopNestedScroll();
                break;
        }
        // Every case that does not return early falls through to the normal intercept, so
        // horizontal drags still start scrolling.
        return super.onInterceptTouchEvent(event);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        // With no listener nothing is tracked, and scrolling stays false.
        if (scrollListener != null) {
            // Any scroll change after idle counts as touch scroll, even one started by
            // smoothScrollTo from code.
            if (!scrolling) {
                scrolling = true;
                com.pf.common.utility.Log.d("SCROLL_STATE_TOUCH_SCROLL");
                scrollState = AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;
                scrollListener.onScrollStateChanged(this, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
            }
            scrollListener.onScrolled(this, x, y, oldX, oldY);
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scrollLocked) return;
        if (scroller == null) {
            com.pf.common.utility.Log.d("mScroller in null");
            return;
        }
        // True while the scroller is still animating, whether from a fling or a programmatic
        // smooth scroll, and both are reported as fling.
        if (scroller.computeScrollOffset()) {
            if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                com.pf.common.utility.Log.d("SCROLL_STATE_FLING");
                scrollState = AbsListView.OnScrollListener.SCROLL_STATE_FLING;
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(this, AbsListView.OnScrollListener.SCROLL_STATE_FLING);
                }
            }
        } else {
            // Idle only once the finger is off, so a drag stays state 1. Resetting scrolling lets
            // the next scroll change report state 1 again.
            if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE && activePointerId == -1) {
                com.pf.common.utility.Log.d("SCROLL_STATE_IDLE");
                scrolling = false;
                scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(this, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
                }
            }
        }
    }

    /**
     * Calls the immediate parent, then walks up the tree and also calls the parent of every
     * SwipeRefreshLayout it passes.
     */
    private void requestParentDisallow(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
        // Search all SwipeRefreshLayout as well
        while (null != parent) {
            if (parent instanceof SwipeRefreshLayout) {
                parent = parent.getParent();
                if (null != parent) {
                    parent.requestDisallowInterceptTouchEvent(disallow);
                }
            } else {
                parent = parent.getParent();
            }
        }
    }

    public void setOnScrollChangeListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    /**
     * Nested scrolling methods from here down all hand off to nestedHelper; the constructor turns
     * it on.
     */
    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return nestedHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        nestedHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return nestedHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return nestedHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    /**
     * States come from AbsListView.OnScrollListener: idle, touch scroll and fling.
     */
    public interface OnScrollListener {
        void onScrollStateChanged(ObservableHorizontalScrollView view, final int newState);
        void onScrolled(ObservableHorizontalScrollView view, int x, int y, int oldX, int oldY);
    }
}

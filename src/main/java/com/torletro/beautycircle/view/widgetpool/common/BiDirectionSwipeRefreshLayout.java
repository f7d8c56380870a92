package com.torletro.beautycircle.view.widgetpool.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A pull-to-refresh layout that also loads the next page: a pull down at the top of its target
 * refreshes, a pull up at the target's end asks for the next page (once a gesture).
 */
public class BiDirectionSwipeRefreshLayout extends SwipeRefreshLayout {
    public interface OnLoadNextListener {
        void onLoadNext();
    }

    private final int touchSlop;
    private OnLoadNextListener loadNextListener;
    private View target;
    private float downY;
    private boolean loadNextSent;

    public BiDirectionSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnLoadNextListener(OnLoadNextListener listener) {
        loadNextListener = listener;
    }

    /**
     * The view whose scroll position decides between a refresh and a load of the next page.
     */
    public void setTarget(final View target) {
        this.target = target;
        setOnChildScrollUpCallback(new OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                return target.canScrollVertically(-1);
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                loadNextSent = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!loadNextSent && loadNextListener != null && target != null
                        && downY - ev.getY() > touchSlop && !target.canScrollVertically(1)) {
                    loadNextSent = true;
                    loadNextListener.onLoadNext();
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}

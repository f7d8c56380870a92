package com.torletro.you.widgetpool.touchimage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager of zoomable images. Paging stops while the page's image is zoomed; dragging past the
 * first or last page by a third of the width is a swipe out.
 */
public class TouchViewPager extends ViewPager {

    public interface SwipeOutListener {
        void onSwipeOut();
    }

    /**
     * The image of the page on screen.
     */
    public TouchImageView currentView;
    private SwipeOutListener swipeOutListener;
    private float downX;

    public TouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeOutListener(SwipeOutListener listener) {
        swipeOutListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        }
        if (currentView != null && currentView.isZoomed()) {
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && getAdapter() != null && swipeOutListener != null) {
            float dx = event.getX() - downX;
            boolean first = getCurrentItem() == 0 && dx > getWidth() / 3f;
            boolean last = getCurrentItem() == getAdapter().getCount() - 1 && -dx > getWidth() / 3f;
            if (first || last) {
                swipeOutListener.onSwipeOut();
            }
        }
        return super.onTouchEvent(event);
    }
}

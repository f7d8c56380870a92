/*
 * Each scroll offset change goes to one listener after ScrollView's own handling. Touch down
 * reports the dragging state, and up or cancel reports idle, so code written for RecyclerView
 * states can watch a plain ScrollView. Setting a listener replaces the previous one, and null
 * stops all callbacks.
 */
package com.torletro.beautycircle.view.widgetpool.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A ScrollView that tells one listener of its scroll offsets and of its scroll state (the
 * RecyclerView states: 0 idle, 1 dragging).
 */
public class ObservableScrollView extends ScrollView {
    public interface OnScrollChangeListener {
        void onScrollChanged(ObservableScrollView view, int l, int t, int oldl, int oldt);

        void onScrollStateChanged(ObservableScrollView view, int scrollState);
    }

    private OnScrollChangeListener listener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (listener != null) {
            int action = ev.getActionMasked();
            // Only the down, up and cancel actions send a state, and move events send nothing. A
            // plain tap therefore still reports dragging and then idle.
            if (action == MotionEvent.ACTION_DOWN) {
                listener.onScrollStateChanged(this, RecyclerView.SCROLL_STATE_DRAGGING);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // Idle is sent when the finger lifts, even if a fling keeps the view moving; no
                // settling state is ever reported.
                listener.onScrollStateChanged(this, RecyclerView.SCROLL_STATE_IDLE);
            }
        }
        // The event always goes on to ScrollView, so the listener only observes touches and never
        // consumes them.
        return super.onTouchEvent(ev);
    }
}

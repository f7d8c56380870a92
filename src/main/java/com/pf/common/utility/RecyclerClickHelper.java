/*
 * Gives each child of a RecyclerView click and long-click handlers that report the list, the
 * child's adapter position and the child. The constructor registers an attach listener, so each
 * child attached later gets whichever of the two shared handlers has a listener set at that
 * moment. Attach events only cover later children, so both setters also bind or clear the handlers
 * on the children already shown. The handlers read the listener fields when a click happens.
 * release undoes the registration and the bindings.
 */
package com.pf.common.utility;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Item click and long click for a RecyclerView: each child attached to the list gets listeners
 * that report the list, the child's adapter position and the child.
 */
public class RecyclerClickHelper {

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, int position, View child);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(RecyclerView recyclerView, int position, View child);
    }

    private final RecyclerView recyclerView;
    private OnItemClickListener clickListener;
    private OnItemLongClickListener longClickListener;

    /**
     * One handler is shared by every child. It reads clickListener at click time, so replacing the
     * listener needs no re-binding, and a null listener makes a click do nothing. The position is
     * looked up at click time too, so it follows moved items; it can be RecyclerView.NO_POSITION
     * (-1) when the child has no adapter position.
     */
    private final View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View child) {
            if (clickListener != null) {
                clickListener.onItemClick(recyclerView, recyclerView.getChildAdapterPosition(child), child);
            }
        }
    };

    /**
     * With no long-click listener this returns false, so the long press is not consumed; otherwise
     * the listener's own return value decides.
     */
    private final View.OnLongClickListener onLongClick = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View child) {
            return longClickListener != null
                    && longClickListener.onItemLongClick(recyclerView, recyclerView.getChildAdapterPosition(child), child);
        }
    };

    /**
     * Only attach matters here. Detach leaves the handlers on the child, since both handlers check
     * their listener field anyway.
     */
    private final RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View child) {
            if (clickListener != null) {
                child.setOnClickListener(onClick);
            }
            if (longClickListener != null) {
                child.setOnLongClickListener(onLongClick);
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View child) {
        }
    };

    /**
     * Children attached before this line are not seen by the attach listener; they get handlers
     * only through a later setter call.
     */
    public RecyclerClickHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnChildAttachStateChangeListener(attachListener);
    }

    /**
     * The loop binds the children already on screen, which no attach event will reach; null clears
     * the handler from them. Returns this so the calls chain.
     */
    public RecyclerClickHelper setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            recyclerView.getChildAt(i).setOnClickListener(listener == null ? null : onClick);
        }
        return this;
    }

    /**
     * Works like setOnItemClickListener, for long clicks.
     */
    public RecyclerClickHelper setOnItemLongClickListener(OnItemLongClickListener listener) {
        longClickListener = listener;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            recyclerView.getChildAt(i).setOnLongClickListener(listener == null ? null : onLongClick);
        }
        return this;
    }

    /**
     * Stops listening to the list and removes the listeners from its children.
     */
    public void release() {
        // The attach listener is removed first, so no new child gets handlers. The two setter
        // calls then strip the handlers from the current children.
        recyclerView.removeOnChildAttachStateChangeListener(attachListener);
        setOnItemClickListener(null);
        setOnItemLongClickListener(null);
    }
}

/*
 * Replacement for PinterestLikeAdapterView (not served): the scrolling list under the multi-column
 * list. Positions count the header views first, then the adapter's items, then the footer views.
 * Headers and footers span the width and stay attached; an item is placed in the column that ends
 * highest, and only the items on screen are attached (views that scroll away are handed back to
 * the adapter as convert views). Items are measured as the list scrolls down to them; a change of
 * the data, the width, the column count or a child's layout measures them again.
 */
package com.huewu.pla.lib.internal;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListAdapter;
import android.widget.OverScroller;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class PLA_AbsListView extends PLA_AdapterView<ListAdapter> {
    public interface OnScrollListener {
        int SCROLL_STATE_IDLE = 0;
        int SCROLL_STATE_TOUCH_SCROLL = 1;
        int SCROLL_STATE_FLING = 2;

        void onScrollStateChanged(PLA_AbsListView view, int scrollState);

        void onScroll(PLA_AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        /** The adapter's view type of the item view, for handing it back as a convert view. */
        int viewType = Adapter.IGNORE_ITEM_VIEW_TYPE;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    private static final String STATE_SUPER = "pla.super";
    private static final String STATE_POSITION = "pla.position";
    private static final String STATE_OFFSET = "pla.offset";

    private static final class FixedView {
        final View view;
        final boolean selectable;

        FixedView(View view, boolean selectable) {
            this.view = view;
            this.selectable = selectable;
        }
    }

    private final List<FixedView> headers = new ArrayList<>();
    private final List<FixedView> footers = new ArrayList<>();
    private ListAdapter adapter;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged();
        }

        @Override
        public void onInvalidated() {
            dataChanged();
        }
    };

    // Placed positions: top, height and column of positions 0 .. placedCount - 1.
    private int[] tops = new int[16];
    private int[] heights = new int[16];
    private int[] columns = new int[16];
    private int placedCount;
    private int[] columnBottoms = new int[1];
    private int measuredWidthForLayout = -1;
    private boolean layoutDirty = true;
    private boolean inLayout;

    private int scrollY;
    private final TreeMap<Integer, View> attached = new TreeMap<>();
    private final SparseArray<ArrayDeque<View>> scrap = new SparseArray<>();
    private int firstVisible;
    private int visibleCount;
    private int pendingPosition = -1;
    private int pendingOffset;

    private OnScrollListener onScrollListener;
    private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minimumVelocity;
    private final int maximumVelocity;
    private VelocityTracker velocityTracker;
    private float downX;
    private float downY;
    private float lastY;
    private boolean dragging;
    private boolean longPressed;
    private final Runnable longPress = new Runnable() {
        @Override
        public void run() {
            int position = positionAt(downX, downY);
            if (position >= 0 && isSelectable(position)) {
                longPressed = performItemLongClick(attachedView(position), position, idOf(position));
            }
        }
    };

    public PLA_AbsListView(Context context) {
        this(context, null);
    }

    public PLA_AbsListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PLA_AbsListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minimumVelocity = configuration.getScaledMinimumFlingVelocity();
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
        scroller = new OverScroller(context);
    }

    /** The number of item columns; headers and footers always span them all. */
    protected int getColumnCount() {
        return 1;
    }

    // Adapter, headers and footers

    @Override
    public ListAdapter getAdapter() {
        // Returns the adapter as it was given, unlike the library's list, which returns a wrapping
        // adapter that also counts the headers and footers when there are any.
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        recycleAttachedItems();
        scrap.clear();
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        scrollY = 0;
        invalidateLayout();
    }

    public void addHeaderView(View v) {
        addHeaderView(v, null, true);
    }

    public void addHeaderView(View v, Object data, boolean isSelectable) {
        // The data argument is ignored and headers may be added after setAdapter here; the
        // library's list keeps the data as the header's item and throws if setAdapter was already
        // called.
        headers.add(new FixedView(v, isSelectable));
        attachFixed(v);
    }

    public void addFooterView(View v) {
        addFooterView(v, null, true);
    }

    public void addFooterView(View v, Object data, boolean isSelectable) {
        // The data argument is ignored here too; the library's list keeps it as the footer's item.
        footers.add(new FixedView(v, isSelectable));
        attachFixed(v);
    }

    public int getHeaderViewsCount() {
        return headers.size();
    }

    public int getFooterViewsCount() {
        return footers.size();
    }

    private void attachFixed(View v) {
        if (v.getLayoutParams() == null) {
            v.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        invalidateLayout();
    }

    private int itemCount() {
        return adapter != null ? adapter.getCount() : 0;
    }

    private int totalCount() {
        return headers.size() + itemCount() + footers.size();
    }

    private boolean isItem(int position) {
        return position >= headers.size() && position < headers.size() + itemCount();
    }

    private FixedView fixedAt(int position) {
        return position < headers.size() ? headers.get(position) : footers.get(position - headers.size() - itemCount());
    }

    private boolean isSelectable(int position) {
        return isItem(position) ? adapter.isEnabled(position - headers.size()) : fixedAt(position).selectable;
    }

    private long idOf(int position) {
        return isItem(position) ? adapter.getItemId(position - headers.size()) : -1;
    }

    private void dataChanged() {
        recycleAttachedItems();
        invalidateLayout();
    }

    protected void invalidateLayout() {
        layoutDirty = true;
        requestLayout();
        invalidate();
    }

    @Override
    public void requestLayout() {
        // A child's own layout request (its size may have changed) measures the list again.
        if (!inLayout) {
            layoutDirty = true;
        }
        super.requestLayout();
    }

    // Placing positions

    private void resetPlacement() {
        placedCount = 0;
        columnBottoms = new int[getColumnCount()];
        Arrays.fill(columnBottoms, getPaddingTop());
    }

    private int innerWidth() {
        return Math.max(0, measuredWidthForLayout - getPaddingLeft() - getPaddingRight());
    }

    private int columnWidth() {
        return innerWidth() / columnBottoms.length;
    }

    private int nextTop() {
        int next = placedCount;
        int top = columnBottoms[0];
        for (int bottom : columnBottoms) {
            top = isItem(next) ? Math.min(top, bottom) : Math.max(top, bottom);
        }
        return top;
    }

    /** Places positions until the placed content reaches y and includes the position. */
    private void placeUntil(int y, int position) {
        int total = totalCount();
        while (placedCount < total && (nextTop() < y || placedCount <= position)) {
            placeNext();
        }
    }

    private void placeNext() {
        int position = placedCount;
        if (position == tops.length) {
            tops = Arrays.copyOf(tops, position * 2);
            heights = Arrays.copyOf(heights, position * 2);
            columns = Arrays.copyOf(columns, position * 2);
        }
        View view = attachedView(position);
        boolean fresh = view == null;
        if (fresh) {
            view = obtainView(position);
        }
        measureChild(position, view);
        int height = view.getMeasuredHeight();
        int top = nextTop();
        if (isItem(position)) {
            int column = 0;
            for (int i = 1; i < columnBottoms.length; i++) {
                if (columnBottoms[i] < columnBottoms[column]) {
                    column = i;
                }
            }
            columns[position] = column;
            columnBottoms[column] = top + height;
        } else {
            columns[position] = -1;
            Arrays.fill(columnBottoms, top + height);
        }
        tops[position] = top;
        heights[position] = height;
        placedCount++;
        if (fresh && isItem(position)) {
            recycle(view);
        }
    }

    private View obtainView(int position) {
        if (!isItem(position)) {
            return fixedAt(position).view;
        }
        int item = position - headers.size();
        int type = adapter.getItemViewType(item);
        ArrayDeque<View> views = type != Adapter.IGNORE_ITEM_VIEW_TYPE ? scrap.get(type) : null;
        View convertView = views != null ? views.poll() : null;
        View view = adapter.getView(item, convertView, this);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        LayoutParams listParams = params == null ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                : params instanceof LayoutParams ? (LayoutParams) params : new LayoutParams(params);
        listParams.viewType = type;
        if (listParams != params) {
            view.setLayoutParams(listParams);
        }
        return view;
    }

    private void recycle(View view) {
        int type = ((LayoutParams) view.getLayoutParams()).viewType;
        if (type == Adapter.IGNORE_ITEM_VIEW_TYPE) {
            return;
        }
        ArrayDeque<View> views = scrap.get(type);
        if (views == null) {
            views = new ArrayDeque<>();
            scrap.put(type, views);
        }
        views.add(view);
    }

    private void measureChild(int position, View view) {
        int width = isItem(position) ? columnWidth() : innerWidth();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int heightSpec = lp != null && lp.height >= 0
                ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
    }

    private boolean allPlaced() {
        return placedCount == totalCount();
    }

    private int placedBottom() {
        int bottom = getPaddingTop();
        for (int b : columnBottoms) {
            bottom = Math.max(bottom, b);
        }
        return bottom + getPaddingBottom();
    }

    private int maxScroll() {
        return Math.max(0, placedBottom() - getHeight());
    }

    // Attaching and positioning children

    private View attachedView(int position) {
        return attached.get(position);
    }

    private void recycleAttachedItems() {
        List<Integer> items = new ArrayList<>();
        for (Map.Entry<Integer, View> e : attached.entrySet()) {
            if (!isFixedView(e.getValue())) {
                items.add(e.getKey());
            }
        }
        for (Integer position : items) {
            View view = attached.remove(position);
            removeViewInLayout(view);
            recycle(view);
        }
    }

    private boolean isFixedView(View view) {
        for (FixedView fixed : headers) {
            if (fixed.view == view) {
                return true;
            }
        }
        for (FixedView fixed : footers) {
            if (fixed.view == view) {
                return true;
            }
        }
        return false;
    }

    /** Attaches the positions on screen, detaches the others and places the children. */
    private void updateViewport() {
        boolean wasInLayout = inLayout;
        inLayout = true;
        try {
            int viewportBottom = scrollY + getHeight();
            placeUntil(viewportBottom, -1);
            int first = -1;
            int count = 0;
            for (int position = 0; position < placedCount; position++) {
                boolean fixed = !isItem(position);
                boolean visible = tops[position] < viewportBottom && tops[position] + heights[position] > scrollY;
                if (visible) {
                    count++;
                    if (first < 0) {
                        first = position;
                    }
                }
                View view = attached.get(position);
                if (visible || fixed) {
                    if (view == null) {
                        view = obtainView(position);
                        measureChild(position, view);
                        attached.put(position, view);
                        if (view.getParent() != this) {
                            addViewInLayout(view, attached.headMap(position).size(), view.getLayoutParams(), true);
                        }
                    }
                    int left = getPaddingLeft() + (fixed ? 0 : columns[position] * columnWidth());
                    int top = tops[position] - scrollY;
                    view.layout(left, top, left + view.getMeasuredWidth(), top + view.getMeasuredHeight());
                } else if (view != null) {
                    attached.remove(position);
                    removeViewInLayout(view);
                    recycle(view);
                }
            }
            // Footers not placed yet lie below the screen.
            for (View view : attached.tailMap(placedCount).values()) {
                view.layout(getPaddingLeft(), getHeight(), getPaddingLeft() + view.getMeasuredWidth(),
                        getHeight() + view.getMeasuredHeight());
            }
            firstVisible = Math.max(first, 0);
            visibleCount = count;
        } finally {
            inLayout = wasInLayout;
        }
        invalidate();
        reportScroll();
    }

    private void rebuild() {
        recycleAttachedItems();
        attached.clear();
        resetPlacement();
        // Headers and footers stay attached, in position order; the footers' positions follow the data.
        for (int i = 0; i < headers.size(); i++) {
            attached.put(i, headers.get(i).view);
        }
        for (int i = 0; i < footers.size(); i++) {
            attached.put(headers.size() + itemCount() + i, footers.get(i).view);
        }
        int index = 0;
        for (View view : attached.values()) {
            if (view.getParent() != this) {
                addViewInLayout(view, index, view.getLayoutParams(), true);
            } else if (indexOfChild(view) != index) {
                detachViewFromParent(view);
                attachViewToParent(view, index, view.getLayoutParams());
            }
            index++;
        }
        layoutDirty = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (width != measuredWidthForLayout || columnBottoms.length != getColumnCount()) {
            measuredWidthForLayout = width;
            layoutDirty = true;
        }
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode != MeasureSpec.EXACTLY) {
            // Wrapping content: place every position (a list inside a scrolling parent shows all).
            inLayout = true;
            try {
                if (layoutDirty) {
                    rebuild();
                }
                placeUntil(Integer.MAX_VALUE, totalCount() - 1);
            } finally {
                inLayout = false;
            }
            height = heightMode == MeasureSpec.AT_MOST ? Math.min(height, placedBottom()) : placedBottom();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        inLayout = true;
        try {
            if (layoutDirty) {
                rebuild();
            }
            if (pendingPosition >= 0) {
                placeUntil(getHeight(), Math.min(pendingPosition, totalCount() - 1));
                scrollY = pendingPosition < placedCount ? tops[pendingPosition] - getPaddingTop() + pendingOffset : 0;
                pendingPosition = -1;
            }
            placeUntil(scrollY + getHeight(), -1);
            if (allPlaced()) {
                scrollY = Math.max(0, Math.min(scrollY, maxScroll()));
            }
            updateViewport();
        } finally {
            inLayout = false;
        }
    }

    // Scrolling

    /** Moves the content to the scroll offset, as far as the content goes; false if it can't move. */
    private boolean scrollToOffset(int offset) {
        int target = Math.max(0, offset);
        placeUntil(target + getHeight(), -1);
        if (allPlaced()) {
            target = Math.min(target, maxScroll());
        }
        if (target == scrollY) {
            return false;
        }
        scrollY = target;
        updateViewport();
        return true;
    }

    private void reportScroll() {
        if (onScrollListener != null) {
            onScrollListener.onScroll(this, firstVisible, visibleCount, totalCount());
        }
    }

    private void setScrollState(int state) {
        if (state != scrollState) {
            scrollState = state;
            if (onScrollListener != null) {
                onScrollListener.onScrollStateChanged(this, state);
            }
        }
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
        reportScroll();
    }

    public int getFirstVisiblePosition() {
        return firstVisible;
    }

    private int topOf(int position) {
        placeUntil(0, Math.min(position, totalCount() - 1));
        return position < placedCount ? tops[position] : 0;
    }

    /** Shows the position at the top of the list. */
    public void setSelection(int position) {
        scroller.abortAnimation();
        if (getWidth() == 0 || layoutDirty) {
            pendingPosition = Math.max(position, 0);
            pendingOffset = 0;
            requestLayout();
            return;
        }
        scrollToOffset(topOf(position) - getPaddingTop());
        setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** Scrolls until the position is on screen. */
    public void smoothScrollToPosition(int position) {
        int top = topOf(position);
        int bottom = position < placedCount ? top + heights[position] : top;
        if (top < scrollY) {
            smoothScrollToOffset(top - getPaddingTop());
        } else if (bottom > scrollY + getHeight()) {
            smoothScrollToOffset(bottom - getHeight() + getPaddingBottom());
        }
    }

    /** Scrolls until the position is the given distance below the top of the list. */
    public void smoothScrollToPositionFromTop(int position, int offset) {
        smoothScrollToOffset(topOf(position) - offset);
    }

    private void smoothScrollToOffset(int offset) {
        scroller.abortAnimation();
        scroller.startScroll(0, scrollY, 0, Math.max(0, offset) - scrollY);
        setScrollState(OnScrollListener.SCROLL_STATE_FLING);
        postInvalidateOnAnimation();
    }

    /** Scrolls to the top (FOCUS_UP) or the bottom (FOCUS_DOWN); false if the list didn't move. */
    public boolean fullScroll(int direction) {
        scroller.abortAnimation();
        if (direction == FOCUS_UP) {
            return scrollToOffset(0);
        }
        if (direction == FOCUS_DOWN) {
            placeUntil(Integer.MAX_VALUE, totalCount() - 1);
            return scrollToOffset(maxScroll());
        }
        return false;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            if (!scrollToOffset(scroller.getCurrY()) && scroller.getCurrY() != scrollY) {
                scroller.abortAnimation();
            }
            postInvalidateOnAnimation();
        } else if (scrollState == OnScrollListener.SCROLL_STATE_FLING) {
            setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
        }
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return scrollY;
    }

    @Override
    protected int computeVerticalScrollRange() {
        int bottom = placedBottom();
        int items = itemCount();
        int placedItems = Math.max(0, Math.min(placedCount - headers.size(), items));
        if (!allPlaced() && placedItems > 0) {
            // Not measured yet: the rest of the items at the mean height of those placed, then the footers.
            int itemsHeight = bottom - tops[Math.min(headers.size(), placedCount - 1)];
            bottom += itemsHeight / placedItems * (items - placedItems) / columnBottoms.length;
        }
        return bottom;
    }

    @Override
    protected int computeVerticalScrollExtent() {
        return getHeight();
    }

    // Touch

    private int positionAt(float x, float y) {
        for (Map.Entry<Integer, View> e : attached.entrySet()) {
            View child = e.getValue();
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return e.getKey();
            }
        }
        return -1;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                // A touch during a fling stops it and belongs to the list.
                dragging = !scroller.isFinished();
                scroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getY() - downY) > touchSlop) {
                    beginDrag(ev);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                scroller.abortAnimation();
                postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getY() - downY) > touchSlop) {
                    beginDrag(ev);
                }
                if (dragging) {
                    int dy = (int) (lastY - ev.getY());
                    lastY = ev.getY();
                    scrollToOffset(scrollY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                removeCallbacks(longPress);
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
                    int velocity = (int) velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minimumVelocity) {
                        scroller.fling(0, scrollY, 0, -velocity, 0, 0, 0, Integer.MAX_VALUE / 2);
                        setScrollState(OnScrollListener.SCROLL_STATE_FLING);
                        postInvalidateOnAnimation();
                    } else {
                        setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
                    }
                } else if (!longPressed) {
                    int position = positionAt(ev.getX(), ev.getY());
                    if (position >= 0 && isSelectable(position)) {
                        performItemClick(attachedView(position), position, idOf(position));
                    }
                }
                endTouch();
                return true;
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPress);
                if (dragging) {
                    setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
                }
                endTouch();
                return true;
            default:
                return true;
        }
    }

    private void startTouch(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        lastY = downY;
        longPressed = false;
    }

    private void beginDrag(MotionEvent ev) {
        dragging = true;
        lastY = ev.getY();
        removeCallbacks(longPress);
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        setScrollState(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
    }

    private void endTouch() {
        dragging = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    // State

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable(STATE_SUPER, super.onSaveInstanceState());
        state.putInt(STATE_POSITION, firstVisible);
        state.putInt(STATE_OFFSET, firstVisible < placedCount ? scrollY - tops[firstVisible] + getPaddingTop() : 0);
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        Bundle bundle = (Bundle) state;
        bundle.setClassLoader(getClass().getClassLoader());
        super.onRestoreInstanceState(bundle.getParcelable(STATE_SUPER));
        pendingPosition = bundle.getInt(STATE_POSITION);
        pendingOffset = bundle.getInt(STATE_OFFSET);
        requestLayout();
    }
}

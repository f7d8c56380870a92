/*
 * Hosts a multi-column list and a stack of quick-return header views inside one RelativeLayout,
 * sliding the headers off the top as the list content moves up and back in as it moves down. Each
 * onScroll call measures how far the first visible child moved since the last call and switches
 * between the four QuickReturnState values. It then hands that distance to adjustSecondaryHeaders
 * or adjustPrimaryHeaders, which move one header at a time and step through the headers using the
 * shared stateIndex. A final pass clamps each header so it sits no lower than the bottom of the
 * header above it and no higher than its placeholder header inside the list. Headers come only
 * from addQuickReturnView, and each call also inserts a blank placeholder into the list whose
 * height follows the header's height.
 */
package com.torletro.beautycircle.view.widgetpool.common;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.LayoutRes;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import com.huewu.pla.lib.MultiColumnListView;
import com.huewu.pla.lib.internal.PLA_AbsListView;
import com.huewu.pla.lib.internal.PLA_AdapterView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Receives the inner list's scroll events, updates the headers, then forwards the events to the
 * optional ScrollListener; it also proxies list calls and scrollbar metrics.
 */
public class CLMultiColumnListView extends RelativeLayout implements PLA_AbsListView.OnScrollListener {
    /**
     * Key under which this layout's own saved state is nested inside the list's saved Bundle.
     */
    private static final String stateKey = "State_" + CLMultiColumnListView.class.getSimpleName();

    private static final int[] colorPalette = new int[] {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA};


    /**
     * In and Out mean headers are partway through returning or leaving; FullIn and FullOut are the
     * resting states, set once the last header in the relevant order reaches its end position.
     */
    private enum QuickReturnState {
        In,
        Out,
        FullIn,
        FullOut,
    }

    /**
     * These listener types add no methods; any implementation of them is handed straight to the
     * inner list.
     */
    public interface ItemClickListener extends PLA_AdapterView.OnItemClickListener {
    }

    public interface ItemLongClickListener extends PLA_AdapterView.OnItemLongClickListener {
    }

    public interface ScrollListener extends PLA_AbsListView.OnScrollListener {
    }

    // variables of ColumnListView
    private final MultiColumnListView columnListView;

    /**
     * Handles to the list's scroll-metric methods, looked up once in setupListView; any of them is
     * null if no class in the list's hierarchy declares it.
     */
    private Method offsetMethod, rangeMethod, extentMethod;
    private ScrollListener scrollListener;

    // variables of managing headers
    private QuickReturnState state = QuickReturnState.FullIn;

    /**
     * Headers in the order they were added, which is also their stacking order from the top; the
     * primary and secondary lists are copies of the TreeMap values, rebuilt on every add.
     */
    private List<View> quickReturnViews;
    private List<View> primaryQuickReturnViews, secondaryQuickReturnViews;

    // The TreeMaps keep the quick return headers sorted by their order keys in ascending order.
    // 1. Order of the headers when they return (primary order).
    private Map<Integer, View> primaryOrderViews = new TreeMap<>();
    // 2. Order of the headers when they scroll out (secondary order).
    private Map<Integer, View> secondaryOrderViews = new TreeMap<>();

    /**
     * Index into primaryQuickReturnViews or secondaryQuickReturnViews of the header currently
     * being moved; reset to 0 whenever In or Out starts and stepped up or down by the adjust
     * methods, including inside their recursive calls.
     */
    private int stateIndex = 0;

    /**
     * Scroll anchor: the first visible position, its child view, and that child's Y from the
     * previous event, used to compute the movement for each event.
     */
    private int lastFirstVisible = -1;
    private View firstChild = null;
    private float lastChildY;

    /**
     * Maps each quick-return header to its placeholder header in the list; keys are ordered by
     * hash code.
     */
    private Map<View, View> placeholders = new TreeMap<>(new Comparator() {
        @Override
        public int compare(Object lhs, Object rhs) {
            return compareViews((View) lhs, (View) rhs);
        }

        public int compareViews(View lhs, View rhs) {
            return Integer.valueOf(lhs.hashCode()).compareTo(rhs.hashCode());
        }
    });

    // Methods to override of general view
    public CLMultiColumnListView(Context context) {
        super(context);
        this.quickReturnViews = new ArrayList<>();
        this.columnListView = new MultiColumnListView(context);
        this.setupListView();
    }

    public CLMultiColumnListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.quickReturnViews = new ArrayList<>();
        this.columnListView = new MultiColumnListView(context, attrs);
        this.setupListView();
    }

    public CLMultiColumnListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.quickReturnViews = new ArrayList<>();
        this.columnListView = new MultiColumnListView(context, attrs, defStyleAttr);
        this.setupListView();
    }

    /**
     * Shared by all constructors. The list is added first so that it is child 0, which
     * getChildDrawingOrder relies on; enabling the custom drawing order is what makes that method
     * take effect.
     */
    private void setupListView() {
        this.addView(this.columnListView, new PLA_AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.columnListView.setOnScrollListener(this);

        Class<?> clazz = this.columnListView.getClass();
        this.offsetMethod = this.findMethod("computeVerticalScrollOffset", clazz);
        this.rangeMethod = this.findMethod("computeVerticalScrollRange", clazz);
        this.extentMethod = this.findMethod("computeVerticalScrollExtent", clazz);

        this.setChildrenDrawingOrderEnabled(true);
    }

    /**
     * getDeclaredMethod finds only methods declared on that exact class, so the loop climbs the
     * superclasses until one of them declares the method; setAccessible allows calling it even if
     * it is protected. Returns null when no class in the chain has it.
     */
    private Method findMethod(String methodName, Class<?> clazz) {
        Method method;
        while (clazz != null) {
            try {
                method = clazz.getDeclaredMethod(methodName);
                method.setAccessible(true);
                return method;
            }
            catch (NoSuchMethodException ignored) {
                clazz = clazz.getSuperclass();
            }
        }
        return null;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // The cast assumes the list saves its state as a Bundle; this layout's own state is stored
        // inside that Bundle under stateKey.
        Bundle instanceBundle = (Bundle) this.columnListView.onSaveInstanceState();
        instanceBundle.putParcelable(stateKey, super.onSaveInstanceState());
        return instanceBundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        Bundle instanceBundle = (Bundle) state;
        Parcelable superState = instanceBundle.getParcelable(stateKey);
        super.onRestoreInstanceState(superState);
        // The key is removed before the Bundle is passed back to the list, so the list sees only
        // its own entries.
        instanceBundle.remove(stateKey);
        this.columnListView.onRestoreInstanceState(state);
    }

    public void setOnScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void onScrollStateChanged(PLA_AbsListView view, int scrollState) {
        if (this.scrollListener != null) {
            this.scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(PLA_AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Stays 0 unless the same first item is still visible, so an event that resets or
        // re-anchors never moves the headers.
        float diffY = 0;

        if (visibleItemCount <= 0) {
            this.lastFirstVisible = -1;
            this.firstChild = null;
            this.lastChildY = 0;
        }
        else if (firstVisibleItem != this.lastFirstVisible) {
            this.lastFirstVisible = firstVisibleItem;
            this.firstChild = this.columnListView.getChildAt(0);
            this.lastChildY = this.firstChild.getY();
        }
        else {
            // A negative diffY means the content moved up. Example: lastChildY -20 and a new Y of
            // -35 give diffY -15; from FullIn this starts Out at index 0, and
            // adjustSecondaryHeaders(-15) runs below.
            float previousY = this.lastChildY;
            this.lastChildY = this.firstChild.getY();
            diffY = this.lastChildY - previousY;

            if (this.state == QuickReturnState.FullIn && diffY < 0) {
                this.state = QuickReturnState.Out;
                this.stateIndex = 0;
            }
            else if (this.state == QuickReturnState.FullOut && diffY > 0) {
                this.state = QuickReturnState.In;
                this.stateIndex = 0;
            }
        }

        // proceed with animation - if started.
        if (this.state == QuickReturnState.In && diffY != 0) {
            this.adjustPrimaryHeaders(diffY);
        }
        else if (this.state == QuickReturnState.Out && diffY != 0) {
            this.adjustSecondaryHeaders(diffY);
        }

        // adjust the y-values
        if (this.state == QuickReturnState.FullOut) {
            for (View view : this.primaryQuickReturnViews) {
                float translationY = -view.getHeight();
                View placeholder = this.placeholders.get(view);

                for (int i = 0; i < this.columnListView.getChildCount(); ++i) {
                    if (this.columnListView.getChildAt(i) == placeholder) {
                        translationY = Math.max(placeholder.getY(), translationY);
                        break;
                    }
                }

                view.setTranslationY(translationY);
            }
        }
        else {
            // Otherwise the headers are stacked: each one is pulled up to at most the previous
            // header's bottom, then pushed down to its placeholder's Y if that placeholder is on
            // screen. Example: a first header at -10 whose placeholder is at Y 30 ends at max(30,
            // min(0, -10)) = 30, and the next header is capped at 30 plus the first header's
            // height.
            float previousBottomY = 0;
            for (View view : this.quickReturnViews) {
                float translationY = Math.min(previousBottomY, view.getTranslationY());
                View placeholder = this.placeholders.get(view);

                for (int i = 0; i < this.columnListView.getChildCount(); ++i) {
                    if (this.columnListView.getChildAt(i) == placeholder) {
                        translationY = Math.max(placeholder.getY(), translationY);
                        break;
                    }
                }

                view.setTranslationY(translationY);
                previousBottomY = view.getTranslationY() + view.getHeight();
            }
        }

        // The outer listener is called only after the headers have been positioned.
        if (this.scrollListener != null) {
            this.scrollListener.onScroll(listView, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /**
     * Moves the header at stateIndex in secondary order by diffY, measured against the bottom of
     * the header added just before it, or against 0 for the first one. Returns at once if no
     * header has been added.
     */
    private void adjustSecondaryHeaders(float diffY) {
        if (this.secondaryQuickReturnViews == null) {
            return;
        }

        final View currentView = this.secondaryQuickReturnViews.get(this.stateIndex);
        final int currentIndex = this.quickReturnViews.indexOf(currentView);

        final View topHeader = currentIndex <= 0 ? null : this.quickReturnViews.get(currentIndex - 1);
        final float aboveBottom = topHeader == null ? 0 : topHeader.getHeight() + topHeader.getTranslationY();

        final float currentY = currentView.getTranslationY();
        final float bottomY = currentY + currentView.getHeight() + diffY;
        float topY = currentY + diffY;

        String debug = "[" + currentView.getTag() + "] "
                + "aboveBottom{" + aboveBottom + "}; "
                + "newBottom{" + bottomY + "}; "
                + "translationY{" + topY + "}; "
                + "diffY{" + diffY + "}";

        // Moving down while Out: once the top reaches the header above, diffY is reduced by the
        // overshoot and stateIndex steps back to the previous header in secondary order; stepping
        // past the first header sets FullIn.
        if (diffY > 0) {
            if (topY >= aboveBottom) {
                // The header is scrolling down, and the exceeded value need to pass through to the top header.
                diffY = diffY - (topY - aboveBottom);
                topY -= diffY;

                if (--this.stateIndex >= 0) {
                    // Move to the top header if it has.
                    this.adjustSecondaryHeaders(diffY);
                }
                else {
                    this.state = QuickReturnState.FullIn;
                }
            }
        }
        else if (diffY < 0) {
            // Moving up: the boundary never goes below 0. When the bottom reaches it, stateIndex
            // steps forward. Example: a bottom at 5 with diffY -15 gives bottomY -10, so -15 -
            // (-10) = -5 is passed to the next header. Past the last header the state becomes
            // FullOut and this header is parked one height above the top.
            float boundaryY = Math.max(0, aboveBottom);

            if (bottomY <= boundaryY) {
                // The header up to the maximum position, and the exceeded value need to pass through to the down header.
                if (++this.stateIndex < this.secondaryQuickReturnViews.size()) {
                    diffY = diffY - (bottomY - boundaryY);
                    this.adjustSecondaryHeaders(diffY);
                }
                else {
                    this.state = QuickReturnState.FullOut;
                    topY = -currentView.getHeight();
                }
            }

            // move all views that below currentView, and update the view positions(Y)
            for (int i = currentIndex + 1; i < this.quickReturnViews.size(); ++i) {
                View view = this.quickReturnViews.get(i);
                view.setTranslationY(view.getTranslationY() + diffY);
            }
        }

        // Any recursive call runs before this line, so it reads this header's translation from
        // before the move.
        currentView.setTranslationY(topY);
    }

    /**
     * Does for the In state what adjustSecondaryHeaders does for Out, walking the headers in
     * primary order and measuring against the bottom of the header added just before each one.
     */
    private void adjustPrimaryHeaders(float diffY) {
        final View currentView = this.primaryQuickReturnViews.get(this.stateIndex);
        final int currentIndex = this.quickReturnViews.indexOf(currentView);

        final View topHeader = currentIndex <= 0 ? null : this.quickReturnViews.get(currentIndex - 1);
        final float aboveBottom = topHeader == null ? 0 : topHeader.getHeight() + topHeader.getTranslationY();

        final float currentY = currentView.getTranslationY();
        final float bottomY = currentY + currentView.getHeight() + diffY;
        float topY = currentY + diffY;

        String debug = "[" + currentView.getTag() + "] "
                + "aboveBottom{" + aboveBottom + "}; "
                + "newBottom{" + bottomY + "}; "
                + "translationY{" + topY + "}; "
                + "diffY{" + diffY + "}";

        // Moving down while In: when the top reaches the header above, stateIndex steps forward.
        // Example: currentY -40, diffY 50 and aboveBottom 0 give topY 10, so 50 - 10 = 40 is
        // passed on. The bound uses secondaryQuickReturnViews, whose size always equals the
        // primary list's because every add puts exactly one unique key in each map. On the last
        // header the state becomes FullIn and that header is pinned to aboveBottom.
        if (diffY > 0) {
            if (topY >= aboveBottom) {
                if (++this.stateIndex < this.secondaryQuickReturnViews.size()) {
                    // the header is scrolling up, and the exceeded value need to pass through to the down header.
                    diffY = diffY - (topY - aboveBottom);
                    this.adjustPrimaryHeaders(diffY);
                }
                else {
                    this.state = QuickReturnState.FullIn;
                    topY = aboveBottom;
                }
            }
            // move all views that below currentView, and update the view positions(Y)
            for (int i = currentIndex + 1; i < this.quickReturnViews.size(); ++i) {
                View view = this.quickReturnViews.get(i);
                view.setTranslationY(view.getTranslationY() + diffY);
            }
        }
        else if (diffY < 0) {
            // Moving up while In: once the bottom reaches the header above, the overshoot is
            // removed and stateIndex steps back; stepping below index 0 sets FullOut.
            if (bottomY <= aboveBottom) {
                // Move to the top header if it has, and exceeded value need to pass through to the top header.
                diffY = diffY - (bottomY - aboveBottom);
                topY -= diffY;

                if (--this.stateIndex >= 0) {
                    this.adjustPrimaryHeaders(diffY);
                }
                else {
                    this.state = QuickReturnState.FullOut;
                }
            }

            // move all views that below currentView, and update the view positions(Y)
            for (int i = currentIndex + 1; i < this.quickReturnViews.size(); ++i) {
                View view = this.quickReturnViews.get(i);
                view.setTranslationY(view.getTranslationY() + diffY);
            }
        }

        currentView.setTranslationY(topY);
    }

    // Methods to proxy the MultiColumnListView
    public void setAdapter(ListAdapter adapter) {
        this.columnListView.setAdapter(adapter);
    }

    public ListAdapter getAdapter() {
        return this.columnListView.getAdapter();
    }

    public void setColumnCount(int numColumns) {
        this.columnListView.changeColumn(numColumns);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.columnListView.setOnItemClickListener(listener);
    }

    public void setOnItemLongClickListener(ItemLongClickListener listener) {
        this.columnListView.setOnItemLongClickListener(listener);
    }

    public void addHeaderView(View v, Object data, boolean isSelectable) {
        // The list needs its own LayoutParams type, so the view's existing params are wrapped
        // before the view is added.
        v.setLayoutParams(new PLA_AbsListView.LayoutParams(v.getLayoutParams()));
        this.columnListView.addHeaderView(v, data, isSelectable);
    }

    public void addHeaderView(View v) {
        v.setLayoutParams(new PLA_AbsListView.LayoutParams(v.getLayoutParams()));
        this.columnListView.addHeaderView(v);
    }

    public void addFooterView(View v, Object data, boolean isSelectable) {
        v.setLayoutParams(new PLA_AbsListView.LayoutParams(v.getLayoutParams()));
        this.columnListView.addFooterView(v, data, isSelectable);
    }

    public int getFirstVisiblePosition() {
        return this.columnListView.getFirstVisiblePosition();
    }

    public void setSelection(int position) {
        this.columnListView.setSelection(position);
    }

    public void smoothScrollTo(int position) {
        this.columnListView.smoothScrollToPosition(position);
    }

    public void smoothScrollToPositionFromTop(int position, int offset) {
        this.columnListView.smoothScrollToPositionFromTop(position, offset);
    }

    public boolean fullScroll(int direction) {
        return this.columnListView.fullScroll(direction);
    }

    public int getHeaderViewsCount() {
        return this.columnListView.getHeaderViewsCount();
    }

    // Proxy methods to ViewGroup
    @Override
    protected int computeVerticalScrollOffset() {
        // Reports the inner list's scroll metrics as this layout's own so that scrollbars follow
        // the list. If the lookup returned null or the call throws, the exception is caught and
        // the RelativeLayout default is used; the range and extent methods work the same way.
        try {
            return (int) this.offsetMethod.invoke(this.columnListView);
        }
        catch (Exception e) {
            return super.computeVerticalScrollOffset();
        }
    }

    @Override
    protected int computeVerticalScrollRange() {
        try {
            return (int) this.rangeMethod.invoke(this.columnListView);
        }
        catch (Exception e) {
            return super.computeVerticalScrollRange();
        }
    }

    @Override
    protected int computeVerticalScrollExtent() {
        try {
            return (int) this.extentMethod.invoke(this.columnListView);
        }
        catch (Exception e) {
            return super.computeVerticalScrollExtent();
        }
    }

    /**
     * Rejects an order already used in either map, so every primary key and every secondary key is
     * unique. Inflating with this layout as root attaches the layout as the last child, and that
     * child becomes the header. A blank placeholder is added to the list as a header, sized to
     * match the header. Returns the inflated header.
     */
    public View addQuickReturnView(@LayoutRes int layoutId, Object tag, final int primaryOrder, final int secondaryOrder) {
        if (this.primaryOrderViews.containsKey(primaryOrder) || this.secondaryOrderViews.containsKey(secondaryOrder)) {
            throw new IllegalArgumentException("The given order (" + primaryOrder + ", " + secondaryOrder + ") is duplicated with other Quick Return header.");
        }

        inflate(this.getContext(), layoutId, this);
        final View view = this.getChildAt(this.getChildCount() - 1);
        view.setTag(tag);

        // add into quick return list
        this.quickReturnViews.add(view);

        // add into primary quick return list
        this.primaryOrderViews.put(primaryOrder, view);
        this.primaryQuickReturnViews = new ArrayList<>(this.primaryOrderViews.values());

        // add into secondary quick return list
        this.secondaryOrderViews.put(secondaryOrder, view);
        this.secondaryQuickReturnViews = new ArrayList<>(this.secondaryOrderViews.values());

        // create PLA_Header view for preserving top padding of quick return header.
        final View placeholder = new View(this.getContext());
        placeholder.setLayoutParams(new PLA_AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.addHeaderView(placeholder);
        this.placeholders.put(view, placeholder);

        // The placeholder is updated only when the header's height changes, which keeps it as tall
        // as the header so that the list items below shift with it.
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int oldHeight = oldBottom - oldTop;
                int newHeight = bottom - top;
                if (newHeight != oldHeight) {
                    ViewGroup.LayoutParams params = placeholder.getLayoutParams();
                    params.height = v.getHeight();
                    placeholder.setLayoutParams(params);
                }
            }
        });

        return view;
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // Child 0 is the list and is always drawn first; the n headers are drawn in reverse order,
        // with index i mapping to n + 1 - i. Example with 2 headers: the draw order is 0, 2, 1, so
        // the first-added header is drawn on top. This assumes the only children are the list and
        // the headers.
        return i == 0 ? 0 : this.quickReturnViews.size() + 1 - i;
    }
}

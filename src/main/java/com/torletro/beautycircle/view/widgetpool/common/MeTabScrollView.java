/*
 * Builds a horizontally scrolling row of tabs, one per MeTabItem, each showing a formatted count,
 * a pluralized name and a "new" badge, with a selector bar that slides under the chosen tab.
 * setTabItems creates the tab views and indexes them by list mode in tabViews, which updateCount,
 * getCount and isTabSelected look up. Selection takes two calls: setTabSelected marks the tab and
 * arms scrollPending, then scrollToPendingSelection posts centerRunnable, which centers the tab on
 * the display and animates the selector. The row stays invisible until a layout that changes the
 * width, with at least one tab present, has resized the tabs; that pass also recenters the
 * selection.
 */
package com.torletro.beautycircle.view.widgetpool.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torletro.beautycircle.AppResources;
import com.torletro.beautycircle.model.MeTabItem;
import com.pf.common.utility.DrawableUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class MeTabScrollView extends ObservableHorizontalScrollView {

    private View.OnClickListener tabClickListener;
    /**
     * Maps each list mode to the first tab view built for it; a later tab with the same mode is
     * shown but cannot be reached through this map.
     */
    private HashMap<MeTabItem.MeListMode, TabItemView> tabViews = new HashMap<>();
    private ArrayList<MeTabItem> tabItems = new ArrayList<>();
    /**
     * Lower bound for each tab's minimum width, in pixels; init loads it from f72dp and
     * setTabItems may raise it to f80dp.
     */
    private int minTabWidth = 0;
    private LinearLayout tabContainer;
    private View tabSelector;
    /**
     * Width seen at the last resize pass; zero forces the next layout change to resize the tabs
     * again.
     */
    private int lastWidth = 0;
    /**
     * Tab chosen by the latest setTabSelected that changed the selection; the click handler and
     * centerRunnable both read it.
     */
    private View selectedTab;
    /**
     * True between a setTabSelected that moved the selection and the scrollToPendingSelection that
     * consumes it.
     */
    private boolean scrollPending = false;

    public MeTabScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(AppResources.LayoutRes.bc_widget_tab_srcoll_view, this);
        addOnLayoutChangeListener(layoutChangeListener);
        // Hidden from the start; the layout listener makes it visible only after the tabs have
        // been sized to the real width.
        setVisibility(INVISIBLE);
        tabContainer = (LinearLayout) findViewById(AppResources.IdRes.tab_container);
        tabSelector = findViewById(AppResources.IdRes.tab_selector);
        minTabWidth = (int) getResources().getDimension(AppResources.DimenRes.f72dp);
    }

    public void setTabClickListener(View.OnClickListener listener) {
        this.tabClickListener = listener;
    }

    private View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Acts only on a width change, so ordinary relayouts such as count text updates do not
            // resize or recenter.
            if (lastWidth != getWidth()) {
                lastWidth = getWidth();
                // Posted so the resizing runs after the current layout pass instead of inside it.
                v.post(new Runnable() {
                    @Override
                    public void run() {
                        int count = tabContainer.getChildCount();
                        if (count > 0) {
                            int tabWidth = getWidth();
                            // The width is split by child count; for example 1080 px over four
                            // tabs gives 270 px each, which the next line raises to minTabWidth if
                            // smaller.
                            tabWidth = tabItems.isEmpty() ? tabWidth : tabWidth / count;
                            tabWidth = Math.max(tabWidth, minTabWidth);
                            for (int idx = 0; idx < tabItems.size(); ++idx) {
                                TabItemView tabItemView = (TabItemView) tabContainer.getChildAt(idx);
                                tabItemView.setMinimumWidth(tabWidth);
                            }
                            setVisibility(View.VISIBLE);
                            // Recenters the current selection, because the new tab widths move its
                            // left edge.
                            if (selectedTab != null) {
                                selectedTab.removeCallbacks(centerRunnable);
                                selectedTab.postDelayed(centerRunnable, 10);
                            }
                        }
                    }
                });
            }
        }
    };

    /**
     * Reads selectedTab when it runs, not when it was posted, so a later selection wins.
     */
    private Runnable centerRunnable = new Runnable() {
        @Override
        public void run() {
            scrollToCenter(selectedTab);
            moveSelectorTo(selectedTab);
        }
    };

    /**
     * A click on the tab that is already selected is dropped; other clicks go to the outside
     * listener, which does not change the selection here and has to call setTabSelected itself.
     */
    private View.OnClickListener tabClickHandler = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (selectedTab != null && selectedTab.equals(v)) {
                return;
            }
            if (tabClickListener != null) {
                tabClickListener.onClick(v);
            }
        }
    };

    /**
     * Writes the count into the tab's own MeTabItem, the same object held in the list given to
     * setTabItems, then redraws the tab; a mode with no tab is ignored.
     */
    public void updateCount(MeTabItem.MeListMode listMode, int count) {
        if (tabViews.containsKey(listMode)) {
            TabItemView itemView = tabViews.get(listMode);
            if (itemView != null) {
                itemView.getItem().count = count;
                itemView.refresh();
            }
        }
    }

    /**
     * Falls back to defaultCount when no tab has this mode or its count is still null.
     */
    public int getCount(MeTabItem.MeListMode listMode, int defaultCount) {
        if (tabViews.containsKey(listMode)) {
            TabItemView itemView = tabViews.get(listMode);
            if (itemView != null) {
                MeTabItem item = itemView.getItem();
                if (item != null && item.count != null) {
                    return item.count;
                }
            }
        }
        return defaultCount;
    }

    public boolean isTabSelected(MeTabItem.MeListMode listMode) {
        if (tabViews.containsKey(listMode)) {
            TabItemView itemView = tabViews.get(listMode);
            if (itemView != null) {
                return itemView.isSelected();
            }
        }
        return false;
    }

    /**
     * Set the selected Tab by listMode
     *
     * @param listMode The selected listMode
     */
    public void setTabSelected(MeTabItem.MeListMode listMode) {
        // Cleared first, so a call that selects nothing or selects the current tab again leaves no
        // stale scroll armed.
        scrollPending = false;
        // Unknown returns before any tab's selected state changes.
        if (listMode == MeTabItem.MeListMode.Unknown) {
            return;
        }
        TabItemView current = null;
        int count = tabContainer.getChildCount();
        // Every tab whose mode matches is marked selected; if several match, the last one becomes
        // current.
        for (int i = 0; i < count; ++i) {
            TabItemView itemView = (TabItemView) tabContainer.getChildAt(i);
            MeTabItem item = itemView.getItem();
            if (item.listMode != null && item.listMode.equals(listMode)) {
                itemView.setSelected(true);
                current = itemView;
            } else {
                itemView.setSelected(false);
            }
        }
        // Only a move to a different tab arms the scroll. The caller must then call scrollToPendingSelection
        // to center it.
        if (current != null && !current.equals(selectedTab)) {
            selectedTab = current;
            scrollPending = true;
        }
    }

    public void scrollToPendingSelection() {
        if (scrollPending) {
            scrollPending = false;
            if (selectedTab != null) {
                selectedTab.removeCallbacks(centerRunnable);
                selectedTab.postDelayed(centerRunnable, 10);
            }
        }
    }

    /**
     * A null list is ignored and the current tabs stay; otherwise the list is kept by reference
     * and all tab views are rebuilt.
     */
    public void setTabItems(ArrayList<MeTabItem> items) {
        if (items == null) {
            return;
        }
        tabContainer.removeAllViews();
        tabContainer.invalidate();
        tabViews.clear();
        tabItems = items;
        // More than five tabs switch the minimum to f80dp; otherwise the earlier minimum is kept.
        minTabWidth = items.size() > 5 ? (int) getResources().getDimension(AppResources.DimenRes.f80dp) : minTabWidth;
        // Reset so the next layout change resizes these new tabs even if the width is unchanged.
        lastWidth = 0;
        int tabWidth = getWidth();
        // Before the first layout getWidth() is zero, so each tab starts at minTabWidth until the
        // layout listener recomputes it.
        tabWidth = tabItems.isEmpty() ? tabWidth : tabWidth / tabItems.size();
        tabWidth = Math.max(tabWidth, minTabWidth);
        for (int i = 0; i < tabItems.size(); ++i) {
            int drawable = AppResources.DrawableRes.bc_me_tab_with_sep;
            // Only the first tab gets the background without a separator.
            if (i == 0 && tabContainer.getChildCount() == 0) {
                drawable = AppResources.DrawableRes.bc_me_tab;
            }
            TabItemView tabItemView = new TabItemView(getContext(), drawable);
            tabItemView.setLayoutParams(new ViewGroup.LayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)));
            tabItemView.setMinimumWidth(tabWidth);
            tabItemView.setOnClickListener(tabClickHandler);
            MeTabItem item = tabItems.get(i);
            tabItemView.setItem(item);
            if (!tabViews.containsKey(item.listMode)) {
                tabViews.put(item.listMode, tabItemView);
            }
            tabItemView.refresh();
            tabContainer.addView(tabItemView);
        }
    }

    /**
     * The context must be an Activity, because the display width is read through its window
     * manager.
     */
    private void scrollToCenter(View view) {
        // Get Display width
        Point size = new Point();
        Activity activity = (Activity) getContext();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        int displayWidth = size.x;
        // Calculate center position
        int targetScrollX = view.getLeft() - (displayWidth / 2) + (view.getWidth() / 2);
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            // The viewport is the view's width without horizontal padding, and the content is the
            // first child, which holds the tab container.
            int newScrollX = clampScroll(targetScrollX, getWidth() - getPaddingRight() - getPaddingLeft(), child.getWidth());
            if (newScrollX != getScrollX()) {
                // Only scrolls when the clamped position differs, so no animation starts for a
                // no-op.
                super.smoothScrollTo(newScrollX, 0);
            }
        }
    }

    /**
     * Example: a viewport of 1000 and content of 1500 allow at most 500, so 600 becomes 500; a
     * negative target, or content that fits the viewport, gives 0.
     */
    private int clampScroll(int newScrollX, int viewportWidth, int contentWidth) {
        if (viewportWidth < contentWidth && newScrollX >= 0) {
            if (viewportWidth + newScrollX > contentWidth) {
                newScrollX = contentWidth - viewportWidth;
            }
        } else {
            newScrollX = 0;
        }
        return newScrollX;
    }

    /**
     * Stretches the selector from its left edge to the tab's width minus padding on both sides,
     * then slides it to the tab's left edge plus that padding.
     */
    private void moveSelectorTo(View view) {
        if (view == null || tabSelector == null) {
            return;
        }
        int padding = DrawableUtils.getDimensionPixelSize(AppResources.DimenRes.t10dp);
        // Cancels any running slide so a quick reselection starts from the current state instead
        // of queuing.
        tabSelector.animate().cancel();
        tabSelector.setPivotX(0);
        // Example: a 300 px tab with 20 px padding and a 100 px selector gives a scale of 260 /
        // 100 = 2.6.
        float scaleFactor = (float) (view.getWidth() - (padding * 2)) / tabSelector.getWidth();
        float tx = (float) view.getLeft() + padding;
        tabSelector.animate().scaleX(scaleFactor).translationX(tx).setDuration(300).start();
    }

    /**
     * One tab cell: inflates the tab layout over the given background and shows its item's count,
     * name and badge.
     */
    public class TabItemView extends FrameLayout {
        private MeTabItem item;
        private TextView countView;
        private TextView nameView;
        private View newBadge;

        public TabItemView(Context context, int drawable) {
            super(context);
            init(context, drawable);
        }

        private void init(Context context, int bkgDrawRes) {
            this.setBackgroundResource(bkgDrawRes);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(AppResources.LayoutRes.bc_widget_me_tab, this);
            countView = (TextView) this.findViewById(AppResources.IdRes.tab_status_number);
            nameView = (TextView) this.findViewById(AppResources.IdRes.tab_status_fieldname);
            newBadge = findViewById(AppResources.IdRes.tab_status_new);
        }

        public void setItem(MeTabItem item) {
            this.item = item;
            refresh();
        }

        public MeTabItem getItem() {
            return item;
        }

        private void refresh() {
            if (item != null) {
                if (item.count != null && countView != null) {
                    // Count uses US digit grouping, so 12345 shows as "12,345"; a null count
                    // leaves the old text in place.
                    countView.setText(String.format(Locale.US, "%,d", item.count));
                }
                // A null count picks the plural form for zero in the name.
                int quantity = 0;
                if (item.count != null) {
                    quantity = item.count.intValue();
                }
                if (nameView != null) {
                    nameView.setText(getResources().getQuantityString(item.fieldNameRes, quantity));
                }
                updateNewBadge();
            }
        }

        public void updateNewBadge() {
            if (newBadge != null && item != null) {
                // INVISIBLE rather than GONE, so the badge keeps its space and the tab's size does
                // not change.
                newBadge.setVisibility(item.isAlertNew ? View.VISIBLE : View.INVISIBLE);
            }
        }

        /**
         * Takes every touch from its inner views, so the whole cell acts as a single click target
         * for the tab handler.
         */
        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return true;
        }
    }
}

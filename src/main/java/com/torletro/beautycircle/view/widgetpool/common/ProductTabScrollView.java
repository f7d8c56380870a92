/*
 * Builds and runs a horizontal strip of product tabs with a sliding selector bar. setTabItems
 * wraps the given items with HOME in front and BRANDS at the end, then creates one ProductTabView
 * per item with a shared minimum width. The layout-change listener recomputes that width whenever
 * the view's width changes, makes the strip visible and posts centerRunnable. setTabSelected marks
 * the matching tab and sets pendingScroll, and scrollToPendingSelection later posts the same
 * runnable. That runnable scrolls the selected tab toward the screen centre and animates the
 * selector under it. Tab clicks go to the external listener unless the clicked tab is already
 * selected.
 */
package com.torletro.beautycircle.view.widgetpool.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torletro.beautycircle.Globals;
import com.torletro.beautycircle.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ProductTabScrollView extends ObservableHorizontalScrollView {
    private View tabSelector;
    private HashMap<ProductTabItem, ProductTabView> tabViews = new HashMap<ProductTabItem, ProductTabView>();
    private ArrayList<ProductTabItem> items = new ArrayList<ProductTabItem>();
    private LinearLayout tabContainer;
    private View selectedView;
    private boolean itemsLoaded = false;
    /**
     * Width seen at the last handled layout change; 0 makes the next layout change recompute the
     * tab widths.
     */
    private int lastWidth = 0;
    private int minTabWidth = 0;
    /**
     * True when selection moved to a new tab and the scroll-and-animate step has not yet been
     * posted.
     */
    private boolean pendingScroll = false;

    public ProductTabScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.bc_widget_product_tab_srcoll_view, this);
        addOnLayoutChangeListener(layoutChangeListener);
        // Stays hidden until a layout change with at least one tab has applied the tab widths and
        // sets it visible.
        setVisibility(View.INVISIBLE); // temporary hide

        tabContainer = (LinearLayout) findViewById(R.id.tab_container);
        tabSelector = findViewById(R.id.tab_selector);
        // Default minimum tab width; setTabItems may raise it for longer lists.
        minTabWidth = (int) getResources().getDimension(R.dimen.f72dp);
    }

    public void setTabClickListener(OnClickListener listener) {
        tabClickListener = listener;
    }

    public void setTabSelected(ProductTabItem selectedItem) {
        // Cleared first so that an Unknown or unmatched item leaves no earlier scroll pending.
        pendingScroll = false;
        if (selectedItem.equals(ProductTabItem.Unknown)) {
            return;
        }

        int childCount = tabContainer.getChildCount();
        ProductTabView newSelectedView = null;

        for (int i = 0; i < childCount; i++) {
            ProductTabView view = (ProductTabView) tabContainer.getChildAt(i);
            if (view.getItem().equals(selectedItem)) {
                view.setSelected(true);
                newSelectedView = view;
            } else {
                view.setSelected(false);
            }
        }

        // Reselecting the tab that is already selected does not request a scroll.
        if (newSelectedView != null && !newSelectedView.equals(selectedView)) {
            selectedView = newSelectedView;
            pendingScroll = true;
        }
    }

    public void scrollToPendingSelection() {
        if (pendingScroll) {
            pendingScroll = false;
            if (selectedView != null) {
                // Removing before posting keeps repeated calls from queueing more than one
                // centering run.
                selectedView.removeCallbacks(centerRunnable);
                selectedView.postDelayed(centerRunnable, 10);
            }
        }
    }

    public void setTabItems(ArrayList<ProductTabItem> productTabItems) {
        if (productTabItems == null) {
            return;
        }

        itemsLoaded = true;

        tabContainer.removeAllViews();
        tabContainer.invalidate();

        // The caller's list is changed in place and then kept as items, so it now holds the added
        // HOME and BRANDS entries.
        productTabItems.add(0, ProductTabItem.HOME); // prepend home
        productTabItems.add(ProductTabItem.BRANDS); // append brand

        tabViews.clear();
        items = productTabItems;

        // Example: four items given become six, which is more than 5, so f80dp is used; otherwise
        // the current minimum is kept.
        minTabWidth = items.size() > 5 ? (int) getResources().getDimension(R.dimen.f80dp) : minTabWidth;
        // Resetting lastWidth lets the next layout change pass its width check and apply the new
        // minimum.
        lastWidth = 0; // reset layout width, since minTabWidth is changed
        int width = getWidth();
        // Example: a width of 1080 with six items gives 180, or minTabWidth if that is larger;
        // before the first layout getWidth is 0, so minTabWidth is used.
        int itemWidth = Math.max(items.size() > 0 ? width / items.size() : width, minTabWidth);
        for (int i = 0; i < items.size(); i++) {
            ProductTabItem item = items.get(i);
            int bgRes =  R.drawable.bc_me_tab;
            ProductTabView view = new ProductTabView(getContext(), bgRes);
            view.setLayoutParams(new LinearLayout.LayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT)));
            view.setMinimumWidth(itemWidth);
            view.setOrientation(LinearLayout.VERTICAL);
            view.setOnClickListener(tabClickHandler);

            view.setItem(item);
            // If an item appears twice, the map keeps the view created first.
            if (!tabViews.containsKey(item)) {
                tabViews.put(item, view);
            }
            view.updateLabel();
            tabContainer.addView(view);
        }
    }

    private void scrollToCenter(View view) {
        Point screenSize = new Point();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getSize(screenSize);
        int screenWidth = screenSize.x;
        // Example: a 1080-pixel screen with a tab at left 900 and width 200 gives 900 - 540 + 100
        // = 460.
        int scrollX = (view.getLeft() - (screenWidth / 2)) + (view.getWidth() / 2);

        if (getChildCount() > 0) {
            View child = getChildAt(0);
            // The visible width is the view width minus horizontal padding, and the content width
            // is that of the inflated root child.
            scrollX = clampScroll(scrollX, (getWidth() - getPaddingRight() - getPaddingLeft()), child.getWidth());

            if (scrollX != getScrollX()) {
                super.smoothScrollTo(scrollX, 0);
            }
        }
    }

    /**
     * Example: visible width 1000, content 1400 and scrollX 460 gives 400, because 460 + 1000
     * exceeds 1400. Negative values become 0, and content that fits also gives 0.
     */
    private int clampScroll(int scrollX, int parentWidth, int childWidth) {
        if (parentWidth >= childWidth || scrollX < 0) {
            scrollX = 0;
        } else if ((parentWidth + scrollX) > childWidth) {
            scrollX = childWidth - parentWidth;
        }

        return scrollX;
    }

    private Runnable centerRunnable = new Runnable() {
        @Override
        public void run() {
            // Reads selectedView when it runs, so it acts on the latest selection rather than on
            // the one current when it was posted.
            scrollToCenter(selectedView);
            animateSelector(selectedView);
        }
    };

    private OnLayoutChangeListener layoutChangeListener = new OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Only width changes are handled, and the resize is posted so it runs after the
            // current layout pass.
            if (lastWidth != getWidth()) {
                lastWidth = getWidth();
                v.post(new Runnable() {
                    @Override
                    public void run() {
                        int childCount = tabContainer.getChildCount();
                        if (childCount > 0) {
                            int width = getWidth();
                            int itemWidth = Math.max(items.size() > 0 ? width / childCount : width, minTabWidth);
                            for (int i = 0; i < items.size(); i++) {
                                ((ProductTabView) tabContainer.getChildAt(i)).setMinimumWidth(itemWidth);
                            }

                            setVisibility(View.VISIBLE);
                            if (selectedView != null) {
                                selectedView.removeCallbacks(centerRunnable);
                                selectedView.postDelayed(centerRunnable, 10);
                            }
                        }
                    }
                });
            }
        }
    };

    private OnClickListener tabClickHandler = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks on the tab that is already selected are not forwarded.
            if (selectedView == null || !selectedView.equals(v)) {
                if (tabClickListener != null) {
                    tabClickListener.onClick(v);
                }
            }
        }
    };

    private void animateSelector(View view) {
        if (view == null) {
            return;
        }

        if (tabSelector != null) {
            int border = Globals.getDimensionPixelSize(R.dimen.t10dp);
            tabSelector.animate().cancel();
            tabSelector.setPivotX(0);
            // Example: a 200-pixel tab, a 10-pixel border and a 100-pixel selector give a scale of
            // 1.8. With the pivot at 0, the bar grows from its left edge and is shifted to the
            // tab's left plus the border.
            float sx = (float) (view.getWidth() - (border  * 2)) / tabSelector.getWidth();
            float tx = border + view.getLeft();
            tabSelector.animate().scaleX(sx).translationX(tx).setDuration(300).start();
        }
    }

    public View findTabView(ProductTabItem item) {
        if (tabContainer == null || tabContainer.getChildCount() <= 0) {
            return null;
        }

        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            View child = tabContainer.getChildAt(i);

            if ((child instanceof ProductTabView)) {
                ProductTabItem menuItem = ((ProductTabView) child).getItem();
                // Enum values are compared by identity; a tab without an item never matches.
                if (menuItem != null && menuItem == item) {
                    return child;
                }
            }
        }

        return null;
    }

    public class ProductTabView extends LinearLayout {
        private ProductTabItem item = null;
        private TextView label;

        public ProductTabView(Context context, int bgRes) {
            super(context);
            initLayout(context, bgRes);
        }

        private void initLayout(Context context, int bgRes) {
            setBackgroundResource(bgRes);

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(R.layout.bc_widget_product_tab_name, this);

            label = (TextView) findViewById(R.id.tab_status_fieldname);
        }

        // intercept all touches so the tab itself handles the click, not its children
        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return true;
        }

        public void setItem(ProductTabItem tabItem) {
            item = tabItem;
            // Refreshes the label whenever the item changes.
            updateLabel();
        }

        public ProductTabItem getItem() {
            return item;
        }

        private void updateLabel() {
            if (item != null && label != null) {
                // Shows the item's string resource.
                label.setText(item.stringId);
            }
        }
    }

    public enum ProductTabItem {
        Unknown("", 0),
        HOME("Home", R.string.bc_products_tab_home),
        LIPS("Lips", R.string.bc_products_tab_lips),
        EYES("Eye", R.string.bc_products_tab_eyes),
        FACE("Face", R.string.bc_products_tab_face),
        HAIR("Hair", R.string.bc_products_tab_hair),
        BRANDS("Brands", R.string.bc_products_tab_brands);

        public final String type;
        public final int stringId;

        ProductTabItem(String aType, int stringResId) {
            type = aType;
            stringId = stringResId;
        }

        /**
         * Matches type against each constant's type ignoring case; a null or unmatched string
         * yields Unknown.
         */
        public static ProductTabItem fromType(String type) {
            ProductTabItem result = Unknown;
            if (HOME.type.equalsIgnoreCase(type)) {
                result = HOME;
            } else if (LIPS.type.equalsIgnoreCase(type)) {
                result = LIPS;
            } else if (EYES.type.equalsIgnoreCase(type)) {
                result = EYES;
            } else if (FACE.type.equalsIgnoreCase(type)) {
                result = FACE;
            } else if (HAIR.type.equalsIgnoreCase(type)) {
                result = HAIR;
            } else if (BRANDS.type.equalsIgnoreCase(type)) {
                result = BRANDS;
            }

            return result;
        }
    }

    /**
     * Receives clicks on tabs that are not already selected; while null, such clicks are ignored.
     */
    private OnClickListener tabClickListener;
}

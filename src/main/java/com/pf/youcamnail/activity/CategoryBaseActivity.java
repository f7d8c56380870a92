/*
 * Lays out beauty-tip category tiles on a fixed-design canvas, scaled to the screen width.
 * Subclasses supply the back button and container and refill the tiles through reloadCategories;
 * BeautyTipSource calls onDataChanged when its data changes. Each call clears the container and
 * both bookkeeping collections, then rebuilds every tile on the UI thread from the source's ids,
 * data map and item views. onDestroy detaches from the source and nulls the shared fields, which
 * makes a rebuild queued afterwards return early.
 */
package com.pf.youcamnail.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import com.pf.common.utility.Logger;
import com.pf.youcamnail.BaseActivity;
import com.pf.youcamnail.pages.beautytip.BeautyCategoryData;
import com.pf.youcamnail.pages.beautytip.BeautyCategoryItem;
import com.pf.youcamnail.pages.beautytip.BeautyTipSource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Subclasses must return non-null views from createBackButton and createContainer, because
 * initViews and onDataChanged use them without checks.
 */
public class CategoryBaseActivity extends BaseActivity
                                    implements BeautyCategoryItem.OnCategoryItemClickListener,
                                    BeautyTipSource.DataChangeListener {
    /**
     * Tile coordinates in the data are in 1080-wide design pixels; onDataChanged scales them by
     * screen width divided by this.
     */
    private final int designWidth = 1080; //design size
    protected BeautyTipSource adapter;
    protected FrameLayout container;
    private View backButton;
    /**
     * IDs already placed in the current rebuild; a repeated ID in the source is skipped.
     */
    protected ArrayList<Long> addedCategoryIds;
    /**
     * Placed tile views by category ID, for subclasses to look up.
     */
    protected Map<Long, BeautyCategoryItem> categoryItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected void onDestroy() {
        Logger.info("CategoryBaseActivity", "[onDestroy]");
        // The listener is removed before the source is reset, so the reset does not call back into
        // this screen.
        if (adapter != null) {
            adapter.removeListener(this);
            adapter.reset();
            adapter = null;
        }
        if (addedCategoryIds != null) {
            addedCategoryIds.clear();
            addedCategoryIds = null;
        }
        if (categoryItems != null) {
            categoryItems.clear();
            categoryItems = null;
        }
        super.onDestroy();
    }

    private void initViews() {
        // Collections are created before the hooks run, so subclasses can use them in reloadCategories.
        addedCategoryIds = new ArrayList<Long>();
        categoryItems = new HashMap<Long, BeautyCategoryItem>();
        backButton = createBackButton();
        backButton.setOnClickListener(backClickListener);
        container = createContainer();
        // Runs after the container exists, so subclasses can fill or refresh it here.
        this.reloadCategories();
    }

    private void setBackButtonClickable(boolean enable) {
        backButton.setClickable(enable);
    }

    protected View createBackButton() {
        return null;
    }
    protected FrameLayout createContainer() {
        return null;
    }

    protected void onViewClicked(View v) {}

    protected void reloadCategories() { }

    @Override
    public void onThumbClick(BeautyCategoryItem item) {
    }

    protected void onCategoryAdded(long id, BeautyCategoryItem item) {

    }

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Disabled first so a second tap cannot call onBackPressed again while the screen
            // closes.
            setBackButtonClickable(false);
            CategoryBaseActivity.this.onBackPressed();
        }
    };

    protected View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The subclass handles the click first, then reloadCategories runs.
            onViewClicked(v);
            reloadCategories();
        }
    };

    @Override
    public void onDataChanged() {
        // The count check runs on the caller's thread; the work itself is posted to the UI thread.
        if (adapter != null && adapter.getCount() > 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked again on the UI thread because onDestroy may have nulled these
                    // fields after the post.
                    if (adapter == null || CategoryBaseActivity.this.categoryItems == null
                            || addedCategoryIds == null) {
                        return;
                    }
                    Map<Long, BeautyCategoryData> categoryItems = adapter.getItemMap();
                    if (categoryItems!=null && categoryItems.size() != 0) {
                        container.removeAllViews();
                        CategoryBaseActivity.this.categoryItems.clear();
                        addedCategoryIds.clear();
                        Collection<Long> ids = adapter.getIds();
                        if (ids != null && !ids.isEmpty()) {
                            DisplayMetrics dm = new DisplayMetrics();
                            getWindowManager().getDefaultDisplay().getMetrics(
                                    dm);
                            // On a 720-pixel-wide screen the scale is 720/1080, about 0.667, so a
                            // suggested left of 300 becomes 200.
                            float scaleRuntimeDesign = dm.widthPixels / (float) designWidth;
                            int counter = 0;
                            for (Long key : ids) {
                                if (!addedCategoryIds.contains(key)) {
                                    BeautyCategoryData data = categoryItems.get(key);
                                    BeautyCategoryData.LayoutRect suggestLayout = data.getSuggestLayout();
                                    BeautyCategoryData.LayoutRect realLayout = new BeautyCategoryData.LayoutRect();
                                    realLayout.left = suggestLayout.left * scaleRuntimeDesign;
                                    realLayout.top = suggestLayout.top * scaleRuntimeDesign;
                                    realLayout.width = suggestLayout.width * scaleRuntimeDesign;
                                    realLayout.height = suggestLayout.height * scaleRuntimeDesign;

                                    Logger.debug("CategoryBaseActivity", "suggestLayout: " + "left: " + suggestLayout.left
                                            + " top: " + suggestLayout.top + " width: " + suggestLayout.width
                                            + " height: " + suggestLayout.height);

                                    Logger.debug("CategoryBaseActivity", "realLayout: " + "left: " + realLayout.left
                                            + " top: " + realLayout.top + " width: " + realLayout.width
                                            + " height: " + realLayout.height);

                                    // Views are taken by position among the added tiles, not by
                                    // ID, so the order of getIds must match the order of the
                                    // source's items; a skipped duplicate does not advance
                                    // counter.
                                    BeautyCategoryItem itemView = adapter.getItem(counter);

                                    // The subclass sees each tile before its listener is set and
                                    // before it joins the container.
                                    onCategoryAdded(key, itemView);
                                    itemView.setThumbClickListener(CategoryBaseActivity.this);

                                    BeautyCategoryData.LayoutRect originalLayout = data.getOriginalLayout();
                                    BeautyCategoryData.LayoutRect scaledOriginalLayout = new BeautyCategoryData.LayoutRect();
                                    scaledOriginalLayout.left = originalLayout.left * scaleRuntimeDesign;
                                    scaledOriginalLayout.top = originalLayout.top * scaleRuntimeDesign;
                                    scaledOriginalLayout.width = originalLayout.width * scaleRuntimeDesign;
                                    scaledOriginalLayout.height = originalLayout.height * scaleRuntimeDesign;

                                    // The tile picks its final rectangle from the scaled suggested
                                    // and original layouts; the result is truncated to whole
                                    // pixels below.
                                    BeautyCategoryData.LayoutRect rect = itemView
                                            .computeLayout(realLayout, scaledOriginalLayout, scaleRuntimeDesign);

                                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                                            (int) rect.width, (int) rect.height);
                                    lp.leftMargin = (int) rect.left;
                                    lp.topMargin = (int) rect.top;
                                    container.addView(itemView, lp);
                                    CategoryBaseActivity.this.categoryItems.put(key, itemView);
                                    addedCategoryIds.add(key);
                                    ++counter;
                                }
                            }
                        }
                    } else {
                        // With an empty or missing data map the existing tiles are kept as they
                        // are.
                        Logger.debug("CategoryBaseActivity", "Categories is null or size is not correct, break notifyChanged function");
                    }
                }
            });
        }
    }
}

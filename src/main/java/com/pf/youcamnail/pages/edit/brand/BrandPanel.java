/*
 * Shows a side panel where the user picks a brand and then one of its series for the edit panel
 * class passed as the TARGET_PANEL argument, and stores the choice in the activity's
 * SkuInfoRegistry. Setup runs from onActivityCreated: the brand list is filled and its selection
 * restored from the registry, the series list is built from the selected brand, and the bars slide
 * in on their first layout. Clicking a brand rebuilds the series list, while clicking a series
 * writes it to the registry and slides everything out before calling onBackPressed on the
 * activity. Clicks and impressions are logged only when SkuEventBuilder.create returns a builder
 * for the target panel.
 */
package com.pf.youcamnail.pages.edit.brand;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvivel.ycn.R;
import com.pf.common.utility.Log;
import com.pf.common.utility.RecyclerClickHelper;
import com.pf.youcamnail.activity.EditActivity;
import com.pf.youcamnail.clflurry.EventLogger;
import com.pf.youcamnail.clflurry.SkuEventBuilder;
import com.pf.youcamnail.editlayout.EditLayoutContainer;
import com.pf.youcamnail.pages.edit.SkuInfoRegistry;
import com.pf.youcamnail.pages.edit.nail.EditNailFragmentBase;
import com.pf.youcamnail.utility.ViewAnimations;

import androidx.recyclerview.widget.LinearLayoutManager;

import w.ListDividerDecoration;
import w.panzoomview.ViewSetting;

public class BrandPanel extends EditActivity.BaseFragment {
    private RecyclerView brandList;
    private RecyclerView skuList;
    private View bottomBar;
    private View topBar;
    /**
     * Panel class whose selection this panel edits; it is the key for every SkuInfoRegistry read
     * and write here and is passed to each SkuEventBuilder.create call.
     */
    private Class<? extends EditActivity.BaseFragment> targetPanel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.edit_brand_panel, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupViews();
    }

    @Override
    public void onDestroyView() {
        // Removes both list adapters while the view is torn down; brandList and skuList are
        // assigned in setupViews, so this relies on setup having run.
        this.clearAdapters();
        super.onDestroyView();
    }

    private void setupViews() {
        Bundle arguments = this.getArguments();
        // The arguments must hold a Class under TARGET_PANEL, because the rest of setup and every
        // click handler dereference targetPanel.
        this.targetPanel = (Class) arguments.getSerializable("TARGET_PANEL");
        this.bottomBar = this.getView().findViewById(R.id.bottom_bar);
        this.topBar = this.getView().findViewById(R.id.top_bar);
        this.brandList = (RecyclerView)this.getView().findViewById(R.id.brands);
        this.brandList.addItemDecoration(new ListDividerDecoration(this.getActivity(), R.drawable.divider_brand));
        this.skuList = (RecyclerView)this.getView().findViewById(R.id.skus);
        // The series list uses a transparent spacer from createDivider instead of the drawable
        // divider used between brands.
        this.skuList.addItemDecoration(new ListDividerDecoration(this.createDivider()));
        // When targetPanel is assignable from EditNailFragmentBase, the mask passes touches
        // through and the selected finger's nail is rendered into the edit layout container.
        if(this.targetPanel.isAssignableFrom(EditNailFragmentBase.class)) {
            EditLayoutContainer container = this.getLayoutContainer();
            container.setMaskViewSetting(new ViewSetting.Builder().setByPassTouchEvent(true).build());
            this.getManicurist().getNail(container.getSelectedFinger()).renderToContainer(container);
        }

        // Order matters: setupBrands installs the brand adapter and its selected position, which
        // trackSeriesImpression reads through getSelectedItem to build the series list.
        this.setupBrands();
        this.trackSeriesImpression();
        this.setupLayoutAnimations();
        // One listener serves both the close button and the blank area, so either closes with the
        // slide-out animation.
        View.OnClickListener _listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BrandPanel.this.animateOutAndClose();
            }
        };
        this.getView().findViewById(R.id.close_btn).setOnClickListener(_listener);
        this.getView().findViewById(R.id.blank).setOnClickListener(_listener);
        new RecyclerClickHelper(this.brandList).setOnItemClickListener(new RecyclerClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, int position, View view) {
                // Logs the brand click, moves the highlighted row, rebuilds the series adapter for
                // the new brand, and only then lets the item react to being selected.
                PanelAdapters.BrandAdapter adapter = (PanelAdapters.BrandAdapter)BrandPanel.this.brandList.getAdapter();
                PanelAdapters.BrandItem brandItem = adapter.getItem(position);
                SkuEventBuilder builder = SkuEventBuilder.create(BrandPanel.this.targetPanel, SkuEventBuilder.Operation.brand_click);
                if(builder != null) {
                    EventLogger.log(builder.withBrand(brandItem.getItem().vendorName).build());
                }

                adapter.setSelectedPosition(position);
                BrandPanel.this.trackSeriesImpression();
                // For the no-brand item this resets the registry to the default info and calls
                // onBackPressed directly, skipping the slide-out animation.
                brandItem.selectBrand(BrandPanel.this.getActivity(), BrandPanel.this.getEditActivity().getPageState(), BrandPanel.this.targetPanel);
            }
        });
        new RecyclerClickHelper(this.skuList).setOnItemClickListener(new RecyclerClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, int position, View view) {
                // Stores the clicked series for targetPanel with an empty second SkuInfo argument,
                // logs the click, then closes with the animation.
                PanelAdapters.SkuItem item = ((PanelAdapters.SkuAdapter)BrandPanel.this.skuList.getAdapter()).getItem(position);
                BrandPanel.this.getEditActivity().getPageState().putInfo(BrandPanel.this.targetPanel, new SkuInfoRegistry.SkuInfo(item.getItem(), ""));
                SkuEventBuilder builder = SkuEventBuilder.create(BrandPanel.this.targetPanel, SkuEventBuilder.Operation.series_click);
                if(builder != null) {
                    EventLogger.log(builder.withSeries(item.getItem().skuGUID).build());
                }

                BrandPanel.this.animateOutAndClose();
            }
        });
    }

    /**
     * Finds the stored vendor among the brand rows by vendor name, since a brand item's guid is
     * its vendorName.
     */
    private void setupBrands() {
        SkuInfoRegistry reg = this.getEditActivity().getPageState();
        PanelAdapters.BrandAdapter brandAdapter = new PanelAdapters.BrandAdapter(this.getActivity());
        SkuInfoRegistry.SkuInfo info = reg.getInfo(this.targetPanel);
        int position = brandAdapter.findPositionByGuid(info.sku.vendor);
        // Unknown vendor: every brand guid is logged for diagnosis, then the registry falls back
        // to the default info and the first row is chosen.
        if(position == -1) {
            for (PanelAdapters.Identifiable<?> brandItem : brandAdapter.items) {
                Log.error("EditBrandPanel", brandItem.getGuid());
            }

            Log.error("EditBrandPanel", "[initBrands] vendor:" + info.sku.vendor + ", guid:" + info.sku.skuGUID, new IllegalStateException("vendor name is not exist in brandAdapter."));
            // Unknown vendor: reset to the default info and select the first brand
            reg.putInfo(this.targetPanel, SkuInfoRegistry.defaultInfo);
            position = brandAdapter.getItemCount() >= 0?0:position;
        }

        brandAdapter.setSelectedPosition(position);
        // Vertical, non-reversed list.
        this.brandList.setLayoutManager(new LinearLayoutManager(this.getActivity(), 1, false));
        this.brandList.setAdapter(brandAdapter);
        // Logs a brand impression each time a row is attached; the row's position comes from the
        // Integer tag set in BrandAdapter.onBindViewHolder, so binding must happen before attach.
        this.brandList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                PanelAdapters.BrandItem brandItem = ((PanelAdapters.BrandAdapter)BrandPanel.this.brandList.getAdapter()).getItem(((Integer)view.getTag()).intValue());
                SkuEventBuilder builder = SkuEventBuilder.create(BrandPanel.this.targetPanel, SkuEventBuilder.Operation.brand_impression_list);
                if(builder != null) {
                    EventLogger.log(builder.withBrand(brandItem.getItem().vendorName).build());
                }

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    /**
     * Builds a fresh series adapter for the selected brand and installs it on skuList through
     * createAdapter; each bind in that adapter logs a series impression.
     */
    private void trackSeriesImpression() {
        SkuInfoRegistry reg = this.getEditActivity().getPageState();
        PanelAdapters.SkuAdapter skuAdapter = ((PanelAdapters.BrandAdapter)this.brandList.getAdapter()).getSelectedItem().createAdapter(this.getActivity(), this.skuList, SkuEventBuilder.create(this.targetPanel, SkuEventBuilder.Operation.series_impression));
        // If the stored series is not in this brand the lookup gives -1 and no row is shown as
        // activated.
        skuAdapter.setSelectedPosition(skuAdapter.findPositionByGuid(reg.getInfo(this.targetPanel).sku.skuGUID));
    }

    /**
     * Transparent shape whose only visible effect is its intrinsic width, used as spacing between
     * series items.
     */
    private Drawable createDivider() {
        ShapeDrawable divider = new ShapeDrawable();
        divider.setIntrinsicWidth(this.getResources().getDimensionPixelSize(R.dimen.t10dp));
        // The divider only adds a gap of t10dp width.
        divider.getPaint().setColor(Color.TRANSPARENT);
        return divider;
    }

    // Slides the brand list and both bars in once their first layout is known
    private void setupLayoutAnimations() {
        this.brandList.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                BrandPanel.this.brandList.removeOnLayoutChangeListener(this);
                // The listener removes itself so the slide runs once; for a list laid out at left
                // 0 and right 300 it starts at translationX -300 and moves to 0 over 150 ms.
                ObjectAnimator.ofPropertyValuesHolder(BrandPanel.this.brandList, PropertyValuesHolder.ofFloat("TranslationX", left - right, 0.0F)).setDuration(150L).start();
            }
        });
        this.bottomBar.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                BrandPanel.this.bottomBar.removeOnLayoutChangeListener(this);
                // Starts one bar height below its place, e.g. a 120 px bar begins at translationY
                // 120.
                ObjectAnimator.ofPropertyValuesHolder(BrandPanel.this.bottomBar, PropertyValuesHolder.ofFloat("TranslationY", bottom - top, 0.0F)).setDuration(150L).start();
            }
        });
        this.topBar.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                BrandPanel.this.topBar.removeOnLayoutChangeListener(this);
                // Starts one bar height above its place by using the negated height.
                ObjectAnimator.ofPropertyValuesHolder(BrandPanel.this.topBar, PropertyValuesHolder.ofFloat("TranslationY", -(bottom - top), 0.0F)).setDuration(150L).start();
            }
        });
    }

    /**
     * Reverses the slide-in: the list moves its full width left and the bars their full heights
     * out, all together over 150 ms.
     */
    private void animateOutAndClose() {
        AnimatorSet as = new AnimatorSet().setDuration(150L);
        as.playTogether(ObjectAnimator.ofPropertyValuesHolder(this.brandList, PropertyValuesHolder.ofFloat("TranslationX", -this.brandList.getWidth())), ObjectAnimator.ofPropertyValuesHolder(this.bottomBar, PropertyValuesHolder.ofFloat("TranslationY", this.bottomBar.getHeight())), ObjectAnimator.ofPropertyValuesHolder(this.topBar, PropertyValuesHolder.ofFloat("TranslationY", -this.topBar.getHeight())));
        as.addListener(new ViewAnimations.AnimatorListenerAdapter2() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The fragment may be detached before the animation ends, in which case there is
                // no activity to go back on.
                if(BrandPanel.this.getEditActivity() != null) {
                    BrandPanel.this.getEditActivity().onBackPressed();
                }

            }
        });
        as.start();
    }

    private void clearAdapters() {
        this.brandList.setAdapter(null);
        this.skuList.setAdapter(null);
    }
}

/*
 * Shows a slide-in panel for choosing a brand and then a series for the edit panel class passed in
 * the TARGET_PANEL argument. setupViews runs once the activity exists: it builds the brand list
 * from the controller's current selection, builds the series list for the selected brand, starts
 * the entry animations and wires the click handlers. A brand click rebuilds the series list, while
 * a series click writes a new SkuSelection to the EditPageController under targetPanel and closes
 * the panel. Closing from the close button, the blank area or a series click goes through
 * dismissPanel, which plays the exit animations and then asks the activity to go back. Clicks and
 * impressions are logged as Flurry events whenever SkuEventBuilder returns a builder.
 */
package com.pf.youcamnail.pages.edit.sku;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvivel.ycn.R;
import com.pf.common.utility.Log;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.activity.EditActivity;
import com.pf.youcamnail.clflurry.FlurryAgentHelper;
import com.pf.youcamnail.clflurry.SkuEventBuilder;
import com.pf.youcamnail.editlayout.EditLayoutContainer;
import com.pf.youcamnail.pages.edit.EditPageController;
import com.pf.youcamnail.pages.edit.nail.BaseEditPanelFragment;
import com.pf.youcamnail.template.Sku;
import com.pf.youcamnail.utility.RecyclerClickHelper;
import com.pf.youcamnail.utility.ViewAnimations;

import w.LinearDividerDecoration;
import w.panzoomview.ViewSetting;

public class EditBrandPanel extends EditActivity.EditPanel {
    private RecyclerView brandList;
    private RecyclerView skuList;
    /**
     * Panel class whose SKU selection this panel edits; it is the key for the controller's
     * selection calls and for building log events.
     */
    private Class<? extends EditActivity.EditPanel> targetPanel;
    private View topBar, bottomBar;
    private TextView titleView;
    /**
     * Set by the first dismissPanel call so further close clicks during the exit animation start
     * neither another animation nor a second back press; setupViews resets it.
     */
    private boolean dismissing;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.edit_brand_panel, root, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setupViews();
    }

    @Override
    public void onDestroyView() {
        // The adapters are detached before the views go away so the lists let go of them.
        releaseAdapters();
        super.onDestroyView();
    }

    private void setupViews() {
        dismissing = false;
        Bundle args = getArguments();
        // TARGET_PANEL must be present: a missing argument leaves targetPanel null and the
        // isAssignableFrom check below throws.
        targetPanel = ((Class<? extends EditActivity.EditPanel>)args.getSerializable("TARGET_PANEL"));
        bottomBar = getView().findViewById(R.id.bottom_bar);
        topBar = getView().findViewById(R.id.top_bar);

        titleView = (TextView) getView().findViewById(R.id.brand_panel_title);

        brandList = (RecyclerView) getView().findViewById(R.id.brands);
        brandList.addItemDecoration(new LinearDividerDecoration(getActivity(), R.drawable.divider_brand));

        skuList = (RecyclerView) getView().findViewById(R.id.skus);
        skuList.addItemDecoration(new LinearDividerDecoration(createDividerDrawable()));

        // When BaseEditPanelFragment is targetPanel or a subclass of it, the mask view lets
        // touches pass through and the selected finger's nail settings are applied to the edit
        // layout.
        if(targetPanel.isAssignableFrom(BaseEditPanelFragment.class)) {
            EditLayoutContainer layoutContainer = getEditActivity().getEditLayoutContainer();
            layoutContainer.setMaskViewSetting(new ViewSetting.Builder().setByPassTouchEvent(true).build());
            getNailController().forFinger(layoutContainer.getSelectedFinger()).applyTo(layoutContainer);
        }

        // initBrands must run first, because initSeriesList reads the selected item from the brand
        // adapter that initBrands installs.
        initBrands();
        initSeriesList();
        setupLayoutAnimations();

        View.OnClickListener dismissPanelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPanel();
            }
        };
        getView().findViewById(R.id.close_btn).setOnClickListener(dismissPanelListener);
        getView().findViewById(R.id.blank).setOnClickListener(dismissPanelListener);

        new RecyclerClickHelper(brandList).setOnItemClickListener(new RecyclerClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, int viewPos, View child) {
                SkuAdapters.BrandAdapter brandAdapter = ((SkuAdapters.BrandAdapter) brandList.getAdapter());
                SkuAdapters.BrandItem item = brandAdapter.getItem(viewPos);

                SkuEventBuilder logger = SkuEventBuilder.create(targetPanel, SkuEventBuilder.Operation.brand_click);
                if (logger != null) {
                    FlurryAgentHelper.logEvent(logger.withBrand(((Sku.VendorInfo) item.getData()).name).build());
                }

                // The clicked brand is selected before initSeriesList so the series adapter is
                // built from it; the series position still comes from the controller's current
                // selection, and item.onSelected runs last.
                brandAdapter.setSelectedPosition(viewPos);
                initSeriesList();
                item.onSelected(getActivity(), getEditActivity().getEditPageController(), targetPanel);
            }
        });

        new RecyclerClickHelper(skuList).setOnItemClickListener(new RecyclerClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, int viewPos, View child) {
                SkuAdapters.SeriesAdapter seriesAdapter = (SkuAdapters.SeriesAdapter) skuList.getAdapter();

                SkuAdapters.SeriesItem seriesItem = seriesAdapter.getItem(viewPos);

                // The chosen series replaces the selection for targetPanel, paired with an empty
                // string; the panel then closes, so the series list is not rebuilt here.
                getEditActivity().getEditPageController().setSelection(targetPanel, new EditPageController.SkuSelection(seriesItem.getData(), ""));

                SkuEventBuilder logger = SkuEventBuilder.create(targetPanel, SkuEventBuilder.Operation.series_click);
                if (logger != null) {
                    FlurryAgentHelper.logEvent(logger.withSku(((Sku.SkuInfo) seriesItem.getData()).skuGUID).build());
                }

                dismissPanel();
            }
        });
    }

    private void initBrands() {
        EditPageController controller = getEditActivity().getEditPageController();
        SkuAdapters.BrandAdapter brandAdapter = new SkuAdapters.BrandAdapter(getActivity());
        EditPageController.SkuSelection skuSelection = controller.getSelection(targetPanel);

        // "Recent" is not a brand of its own, so look the selection up by its category instead.
        if (skuSelection.sku != null && skuSelection.sku.vendor.equals("Recent")) {
            skuSelection = controller.getCategorySelection(targetPanel);
        }

        // A selection without a sku gives -1 directly; otherwise getPosition maps the vendor name
        // to its row, and -1 means the adapter has no such brand.
        int brandPos = skuSelection.sku == null ? -1 : brandAdapter.getPosition(skuSelection.sku.vendor);

        // Fallback for an unknown vendor: log every brand name and the selection that failed,
        // reset the controller to DEFAULT_SELECTION and select the first brand row.
        if(brandPos == -1) {
            for(SkuAdapters.VendorItem vendorItem : brandAdapter.vendorItems) {
                Log.d("EditBrandPanel", vendorItem.getName());
            }
            String desc = String.format(
                    "[initBrands] vendor:%s, guid:%s",
                    skuSelection.sku == null ? null : skuSelection.sku.vendor,
                    skuSelection.sku == null ? null : skuSelection.sku.skuGUID);

            Log.e("EditBrandPanel", desc, new IllegalStateException("vendor name is not exist in brandAdapter."));

            controller.setSelection(targetPanel, EditPageController.DEFAULT_SELECTION);
            if (brandAdapter.getItemCount() >= 0) {
                brandPos = 0;
            }
        }


        brandAdapter.setSelectedPosition(brandPos);
        brandList.setAdapter(brandAdapter);
        // With a single brand the list is hidden but keeps its space (INVISIBLE, not GONE), and
        // the title below switches to the category prompt.
        brandList.setVisibility(brandAdapter.getItemCount() > 1 ? View.VISIBLE : View.INVISIBLE);
        brandList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Logs a brand impression each time a brand row is attached, reading the row's tag
                // as its adapter position, so rows scrolled back into view are logged again.
                SkuAdapters.BrandItem brandItem = ((SkuAdapters.BrandAdapter) brandList.getAdapter()).getItem((int) view.getTag());
                SkuEventBuilder logger = SkuEventBuilder.create(targetPanel, SkuEventBuilder.Operation.brand_impression_list);
                if (logger != null) {
                    FlurryAgentHelper.logEvent(logger.withBrand(((Sku.VendorInfo) brandItem.getData()).name).build());
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {

            }
        });
        if(brandAdapter.getItemCount() == 1)
            titleView.setText(R.string.brand_select_category);
    }

    private void initSeriesList() {
        EditPageController controller = getEditActivity().getEditPageController();

        SkuAdapters.BrandAdapter brandAdapter = (SkuAdapters.BrandAdapter) brandList.getAdapter();
        SkuEventBuilder builder = SkuEventBuilder.create(targetPanel, SkuEventBuilder.Operation.series_impression);
        // createSeriesAdapter receives skuList and the impression builder, which is null when
        // SkuEventBuilder has no event for targetPanel.
        SkuAdapters.SeriesAdapter seriesAdapter = brandAdapter.getSelectedItem().createSeriesAdapter(getActivity(), skuList, builder);
        // The row is found by the current selection's series id, so the selection must hold a sku
        // here; a result of -1 skips the scroll below.
        final int seriesPos = seriesAdapter.getPosition(controller.getSelection(targetPanel).sku.getSeriesId());
        seriesAdapter.setSelectedPosition(seriesPos);

        // scroll to the selected series once the list has been laid out
        skuList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Runs on the first layout after the adapter is set and then unregisters itself; the
            // scroll is posted to the main thread so it runs after this layout pass.
            @Override
            public void onGlobalLayout() {
                Globals.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if(seriesPos != -1)
                            scrollToItem(skuList, seriesPos);
                    }
                });
                skuList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Transparent shape whose only effect is its intrinsic width of R.dimen.t10dp, so the
     * decoration adds an empty gap of that width between series rows.
     */
    private Drawable createDividerDrawable() {
        ShapeDrawable dividerDrawable = new ShapeDrawable();
        dividerDrawable.setIntrinsicWidth(getResources().getDimensionPixelSize(R.dimen.t10dp));
        dividerDrawable.getPaint().setColor(Color.TRANSPARENT);
        return dividerDrawable;
    }

    private void setupLayoutAnimations() {
        // Each listener removes itself on its first layout so the entry animation plays once; the
        // view starts shifted by its own size, e.g. a 300px-wide brand list starts at translationX
        // -300 and slides to 0 over 150 ms.
        brandList.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                brandList.removeOnLayoutChangeListener(this);
                ObjectAnimator.ofPropertyValuesHolder(brandList,
                        PropertyValuesHolder.ofFloat("TranslationX", -(right - left), 0))
                        .setDuration(150)
                        .start();

            }
        });

        // The bottom bar starts pushed down by its own height and slides up into place.
        bottomBar.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                bottomBar.removeOnLayoutChangeListener(this);
                ObjectAnimator.ofPropertyValuesHolder(bottomBar,
                        PropertyValuesHolder.ofFloat("TranslationY", (bottom - top), 0))
                        .setDuration(150)
                        .start();

            }
        });

        // The top bar starts pushed up by its own height and slides down into place.
        topBar.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                topBar.removeOnLayoutChangeListener(this);
                ObjectAnimator.ofPropertyValuesHolder(topBar,
                        PropertyValuesHolder.ofFloat("TranslationY", -(bottom - top), 0))
                        .setDuration(150)
                        .start();

            }
        });
    }

    private void dismissPanel() {
        if (dismissing) {
            return;
        }
        dismissing = true;
        // Plays the entry moves in reverse, all three together over 150 ms, with the current
        // widths and heights as end offsets.
        AnimatorSet set = new AnimatorSet().setDuration(150);

        set.playTogether(
                ObjectAnimator.ofPropertyValuesHolder(brandList,
                        PropertyValuesHolder.ofFloat("TranslationX", -brandList.getWidth())),
                ObjectAnimator.ofPropertyValuesHolder(bottomBar,
                        PropertyValuesHolder.ofFloat("TranslationY", bottomBar.getHeight()))
                ,ObjectAnimator.ofPropertyValuesHolder(topBar,
                        PropertyValuesHolder.ofFloat("TranslationY", -topBar.getHeight()))
        );

        set.addListener(new ViewAnimations.AnimatorListenerAdapter2() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The activity may be gone once the animation ends, so the back press is skipped
                // in that case.
                if (getEditActivity() != null)
                    getEditActivity().onBackPressed();
            }
        });
        set.start();
    }

    private void releaseAdapters() {
        brandList.setAdapter(null);
        skuList.setAdapter(null);
    }
}

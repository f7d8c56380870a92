/*
 * Lets the user place, move and delete stickers on the selected finger's nail, and stores them in
 * that nail's sticker layer. onActivityCreated finds the views, the selected nail and its layer
 * session, and builds the sticker overlay. onPanelReady then fits the overlay to the image bounds,
 * routes image touches to it, creates the template adapter once and wires the listeners. Each
 * sticker change or template tap exports the stickers, scaled to the canvas size, and commits them
 * to the layer; restoreStickers imports them back. releaseResources undoes this setup when the
 * view is destroyed.
 */
package com.pf.youcamnail.pages.edit.nail.sticker;

import android.graphics.RectF;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.renvivel.ycn.R;
import com.pf.youcamnail.activity.EditActivity;
import com.pf.youcamnail.clflurry.FlurryAgentHelper;
import com.pf.youcamnail.clflurry.YCNSingleviewEvent;
import com.pf.youcamnail.editlayout.EditLayoutContainer;
import com.pf.youcamnail.manicure.Manicurist;
import com.pf.youcamnail.pages.edit.nail.BaseEditPanelFragment;
import com.pf.youcamnail.pages.edit.nail.EditPanelBinder;
import com.pf.youcamnail.pages.edit.nail.EditPanelData;
import com.pf.youcamnail.pages.edit.nail.sticker.kernel.StickerLayer;
import com.pf.youcamnail.pages.edit.nail.sticker.kernel.StickerTemplate;
import com.pf.youcamnail.pages.edit.nail.sticker.kernel.StickerView;
import com.pf.youcamnail.utility.DimensionUtils;
import com.pf.youcamnail.utility.RecyclerClickHelper;

import w.panzoomview.BaseImageView;
import w.panzoomview.PanZoomView;
import w.panzoomview.ViewSetting;

public class StickerPanelFragment extends BaseEditPanelFragment {
    private EditPanelBinder panelHelper;
    private StickerContainerView stickerContainer;
    private View deleteButton;
    private RecyclerView gridView;
    private StickerAdapter stickerAdapter;

    private Manicurist.FingerNail fingerNail;
    /**
     * Session for the sticker layer on the selected finger; refresh fetches it again after
     * reattaching the layer.
     */
    private StickerLayer.StickerLayerSession stickerLayer;

    private EditLayoutContainer editLayout;
    /**
     * Copy of the image bounds taken in setupStickerView; its width and height scale stickers on
     * add, export and import.
     */
    private RectF canvasBounds;

    private BaseImageView.OnImageTouchListener stickerTouchListener;

    /**
     * Non-null only while the one-shot restore observer is still registered.
     */
    private RecyclerView.AdapterDataObserver adapterObserver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.edit_nail_sticker_panel, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final View rootView = getView();
        panelHelper = new EditPanelBinder(this, rootView, StickerPanelFragment.class);

        deleteButton = rootView.findViewById(R.id.stickerDeleteBtn);
        gridView = (RecyclerView) rootView.findViewById(R.id.stickerGridView);

        EditActivity editActivity = (EditActivity)getActivity();

        editLayout = editActivity.getEditLayoutContainer();

        fingerNail = editActivity.getManicurist().getNail(editLayout.getSelectedFinger());
        // A null session makes restoreStickers and saveStickers return without doing anything.
        stickerLayer = (StickerLayer.StickerLayerSession)fingerNail.getLayer(StickerLayer.INSTANCE);

        stickerContainer = new StickerContainerView(editActivity);
    }

    private void initListeners() {

        deleteButton.setVisibility(View.INVISIBLE);

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stickerContainer.getStickerView().deleteHighlightedSticker();
            }
        });

        // Starts outside edit mode, so stickers render until one is highlighted.
        stickerContainer.setEditMode(false);

        stickerContainer.getStickerView().setMaxStickerCount(30);

        // Highlighting a sticker switches the container into edit mode, and clearing the highlight
        // switches it back.
        stickerContainer.getStickerView().setOnHighlightChangedListener(new StickerView.OnHighlightChangedListener() {
            @Override
            public void onHighlightChanged(boolean isHighlight) {
                if (isHighlight) {
                    stickerContainer.setEditMode(true);
                } else {
                    stickerContainer.setEditMode(false);
                }
            }
        });

        // Any change the view reports is written back to the nail layer right away.
        stickerContainer.getStickerView().setOnStickerChangedListener(new StickerView.OnStickerChangedListener() {
            @Override
            public void onStickerChanged() {
                saveStickers();
            }
        });

        gridView.setAdapter(stickerAdapter);

        RecyclerClickHelper clickHelper = new RecyclerClickHelper(gridView);

        clickHelper.setOnItemClickListener(new RecyclerClickHelper.OnItemClickListener() {
            // Kept across clicks so a new limit message cancels the one still showing instead of
            // queueing behind it.
            private Toast toast = null;

            @Override
            public void onItemClick(RecyclerView recyclerView, int position, View view) {
                StickerTemplate stickerTemplate = stickerAdapter.getItem(position).template;

                // canvasBounds is set by setupStickerView, which onPanelReady runs before these
                // listeners exist, so it is non-null here. When this returns false, the
                // sticker-limit hint is shown; the cap was set to 30 above.
                boolean ret = stickerContainer.getStickerView().addSticker(stickerTemplate, true,
                        canvasBounds.width());

                if (ret) {
                    FlurryAgentHelper.logEvent(new YCNSingleviewEvent.EventBuilder(YCNSingleviewEvent.Operation.stickerapply).setGuid(stickerTemplate.guid).build());
                    StickerPanelFragment.scrollToView(gridView, view);
                    // Selecting the template in the adapter also marks it seen.
                    stickerAdapter.setSelectedPosition(position);
                    saveStickers();
                } else {
                    if(toast != null) {
                        toast.cancel();
                        toast = null;
                    }

                    String msg = getActivity().getResources().getString(R.string.nail_hint_exceed_sticker_limit);
                    toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        });
    }

    private void setupStickerView() {
        // Copied so later changes to the layout's bounds object do not move the sticker canvas.
        canvasBounds = new RectF(editLayout.getImageBounds());

        stickerTouchListener = stickerContainer.getStickerView().createTouchListener(canvasBounds.left, canvasBounds.top,
                DimensionUtils.getDimensionPixels(new Integer[]{R.dimen.t70dp, R.dimen.f53dp}));

        // Pan and zoom are off, and one listener both intercepts touches and receives image
        // touches, so gestures reach the stickers instead of moving the photo. The cast requires
        // that listener to implement OnTouchInterceptor.
        ViewSetting viewSetting = new ViewSetting.Builder()
                .setPanZoomEnabled(false)
                .setTouchInterceptor((PanZoomView.OnTouchInterceptor) stickerTouchListener)
                .addImageTouchListener(stickerTouchListener)
                .build();

        editLayout.applyViewSetting(viewSetting);

        // The overlay matches the canvas size in whole pixels, with fractions truncated, and is
        // centered.
        final FrameLayout.LayoutParams stickerContainerLp = new FrameLayout.LayoutParams(
                (int) canvasBounds.width(),
                (int) canvasBounds.height(),
                Gravity.CENTER);

        editLayout.addOverlayView(stickerContainer, stickerContainerLp);

        fingerNail.attachLayer(editLayout, StickerLayer.INSTANCE);
    }

    private void restoreStickers() {
        if (stickerLayer == null) {
            return;
        }

        StickerLayer.StickerLayerState layerState = stickerLayer.getState();

        // Passing the current canvas width and height rescales the stored stickers to this layout,
        // mirroring exportStickers.
        stickerContainer.getStickerView().importStickers(layerState.getStickers(), stickerAdapter.getTemplateMap(), canvasBounds.width(), canvasBounds.height());

        // Leaves edit mode after import so the stickers render.
        stickerContainer.setEditMode(false);
    }

    private void saveStickers() {
        // All three are null after releaseResources, and canvasBounds is null until
        // setupStickerView, so early or late change callbacks do nothing.
        if (stickerContainer == null || stickerLayer == null || canvasBounds == null) {
            return;
        }

        StickerView view = stickerContainer.getStickerView();

        stickerLayer.setStickers(view.exportStickers(canvasBounds.width(), canvasBounds.height()));

        stickerLayer.commit();
    }

    @Override
    public void onDestroyView() {
        releaseResources();

        super.onDestroyView();
    }

    private void releaseResources() {
        panelHelper.release();
        panelHelper = null;

        // Removes this panel's touch listener and interceptor from the shared edit layout before
        // the references are dropped, so the layout stops sending touches to a released view.
        final ViewSetting viewSetting = new ViewSetting.Builder()
                .setTouchInterceptor((PanZoomView.OnTouchInterceptor)null)
                .removeImageTouchListener(stickerTouchListener)
                .build();

        editLayout.applyViewSetting(viewSetting);
        editLayout = null;

        stickerTouchListener = null;

        stickerContainer.release();
        stickerContainer = null;

        gridView.setAdapter(null);
        gridView = null;

        // If template loading never finished, the one-shot observer is still registered and would
        // call restoreStickers on the fields nulled here.
        if (adapterObserver != null) {
            stickerAdapter.unregisterAdapterDataObserver(adapterObserver);
            adapterObserver = null;
        }

        canvasBounds = null;

        stickerLayer = null;
        fingerNail = null;
    }

    @Override
    public void refresh() {
        // Reattaches the layer and fetches its session again, then replaces the displayed stickers
        // with the layer's saved ones.
        fingerNail.attachLayer(editLayout, StickerLayer.INSTANCE);

        stickerLayer = (StickerLayer.StickerLayerSession)fingerNail.getLayer(StickerLayer.INSTANCE);

        stickerContainer.getStickerView().clearStickers();
        restoreStickers();
    }


    @Override
    public View getPanelView(EditPanelData panelData) {
        return panelData.stickerPanel;
    }

    @Override
    protected void onPanelShown() {
        // Clears the selection so no template appears picked; -1 marks nothing as seen.
        stickerAdapter.setSelectedPosition(-1);
    }

    @Override
    protected void onPanelHidden() {
        stickerAdapter.setSelectedPosition(-1);
    }

    @Override
    protected void onPanelReady() {
        // Skips setup if onActivityCreated has not run or the view has been released.
        if (editLayout == null || stickerContainer == null) {
            return;
        }

        setupStickerView();

        boolean existStickerView;
        // The adapter survives releaseResources, so it is created only on the first ready call;
        // later calls restore immediately because the templates are already loaded.
        if (stickerAdapter == null) {
            existStickerView = false;

            stickerAdapter = new StickerAdapter(getHostActivity());
            // Restore the saved stickers once the first template load has finished.
            stickerAdapter.registerAdapterDataObserver(adapterObserver = new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    // Unregisters itself so only the first change notification triggers a restore.
                    stickerAdapter.unregisterAdapterDataObserver(this);
                    adapterObserver = null;

                    restoreStickers();
                }
            });
        } else {
            existStickerView = true;
        }

        // Wired after the adapter exists, because the grid and the click handler use it.
        initListeners();

        if (existStickerView) {
            restoreStickers();
        }
    }
}

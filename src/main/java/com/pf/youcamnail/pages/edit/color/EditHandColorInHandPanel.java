/*
 * Shows a horizontal list of nail colours for the hand editor and paints the chosen colour and its
 * top coat onto every finger through the Manicurist. A tap, or a guid match on resume, runs
 * itemClickListener, which asks createLeaveDialog to confirm before applyColor runs. applyColor
 * then paints or top-coats each finger and stores the selected index and SKU guid in every
 * finger's colour layer. restoreSelection reads those values back from the index finger to
 * re-highlight the list. onActivityCreated must build the SKU helper before the adapter, because
 * the adapter is created from its guid and SKU.
 */
package com.pf.youcamnail.pages.edit.color;

import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvivel.ycn.R;
import com.pf.common.utility.Log;
import com.pf.common.utility.RecyclerClickHelper;
import com.pf.youcamnail.clflurry.EventLogger;
import com.pf.youcamnail.clflurry.YCNLobbyEvent;
import com.pf.youcamnail.manicure.Finger;
import com.pf.youcamnail.manicure.Manicurist;
import com.pf.youcamnail.manicure.NailLighting;
import com.pf.youcamnail.networkmanager.NetworkManager;
import com.pf.youcamnail.pages.edit.OnStyleViewScrollListener;
import com.pf.youcamnail.pages.edit.SkuInfoRegistry;
import com.pf.youcamnail.pages.edit.brand.SkuBrandController;
import com.pf.youcamnail.pages.edit.hand.BottomToolBarViewHolder;
import com.pf.youcamnail.pages.edit.hand.EditHandPanel;
import com.pf.youcamnail.template.TemplateNewBadge;

public class EditHandColorInHandPanel extends EditHandPanel {

    /**
     * Created in setupColorList; its selected position is also what paintFingers writes into each
     * finger's colour layer.
     */
    private BrushStyle.BrushStyleAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Supplies the SKU and guid used to build the adapter, tag painted layers and check them again
     * on restore.
     */
    private SkuBrandController<EditHandColorInHandPanel> styleHelper;
    private View leftShortcutView;
    private View rightShortcutView;

    private final RecyclerClickHelper.OnItemClickListener itemClickListener = new RecyclerClickHelper.OnItemClickListener() {
        @Override
        public void onItemClick(final RecyclerView parent, final int position, final View view) {
            Log.d("EditHandColorInHandPanel", "onItemClick position:" + position);

            // Negative positions are dropped here, so the runnable below and applyColor only see
            // valid indexes.
            if(position<0) {
                return;
            }

            // A null view comes from selectColorByItemGuid, which skips centring the item.
            if (parent != null && view != null) {
                scrollToCenter(parent, view);
            }

            if (getEditActivity().getProject().isCustomized() || !getEditActivity().getProject().hasNoLook()) {
                getEditActivity().showFineTuneBar();
            } else {
                getEditActivity().hideFineTuneBar();
            }

            // The colour is applied only inside this runnable, which is passed to
            // createLeaveDialog together with the change-look title and labels.
            getEditActivity().createLeaveDialog(new Runnable() {
                @Override
                public void run() {
                    if(position != -1) {
                        final TemplateNewBadge tnb = TemplateNewBadge.INSTANCE;
                        tnb.markSeen(adapter.getItem(position).config.guid,
                                adapter.getItem(position).config.version);
                    }

                    applyColor(position, view);

                }
            })
                    .setTitle(getString(R.string.dialog_change_nail_look))
                    .setContinueLabel(getString(R.string.common_Change))
                    .setCancelLabel(getString(R.string.common_Cancel))
                    .show();

        }
    };

    @SuppressWarnings("unchecked")
    private void applyColor(final int position, final View view) {

        // Any colour pick marks the hand's look as customized, even if it started from a named
        // look.
        getEditActivity().getProject().getHand().lookId = "customized";
        getEditActivity().showFineTuneBar();

        final BrushStyle.BrushItem item = adapter.getItem(position);
        // The promotion is only offered for an item that is already activated, so a first tap just
        // selects it; a null view from selectColorByItemGuid never opens it.
        if (view != null && view.isActivated()) {

            if (item.getLink() != null && item.skuItem != null) {
                applyLookOrPrompt(item);
            }
        }
        // Must come before paintFingers, which reads the selected position back into each colour
        // layer.
        adapter.setSelectedPosition(position);
        BrushStyle.BrushItem info = adapter.getItem(position);

        // view type 2 is the top coat item
        if (adapter.getItemViewType(position) == 2) {
            EventLogger.log(new YCNLobbyEvent.LobbyEventBuilder(YCNLobbyEvent.Operation.top_coat).build());
            applyTopcoatToFingers(info);
        } else {
            EventLogger.log(new YCNLobbyEvent.LobbyEventBuilder(YCNLobbyEvent.Operation.colorapply).withColorId(info.guid).build());
            paintFingers(info);
        }

        // Clearing dirty tells restoreSelection that the layers now match an adapter entry, so it
        // re-highlights that entry instead of clearing the selection.
        RecentColorHistory.INSTANCE.add(adapter.getItem(position));
        getEditActivity().hideFineTuneBar();

        getManicurist().clearDirty();
        onDelayedRefresh();
    }

    /**
     * Changes only top coat and lighting, leaving each finger's painted colour as it is.
     */
    private void applyTopcoatToFingers(BrushStyle.BrushItem info) {
        for (Finger finger : Finger.values()) {
            applyTopcoatToFinger(finger, info);
        }
    }

    private void paintFingers(BrushStyle.BrushItem info) {

        for (Finger finger : Finger.values()) {

            Manicurist.FingerNail fingerNail = getManicurist().getNail(finger);
            fingerNail.resetPicture();
            ColorBrushLayer.ColorBrushRenderer colorRenderer = (ColorBrushLayer.ColorBrushRenderer) fingerNail.getLayer(ColorBrushLayer.INSTANCE);

            // applyBrush may return the same bitmap it was given, so the original is recycled only
            // when a new one comes back; recycling a returned bitmap would break setBitmap.
            Bitmap orig = fingerNail.allocateBitmap();
            Bitmap newBmp = info.applyBrush(orig);
            if (orig != newBmp) {
                orig.recycle();
            }
            // Every finger gets the same index and guid, which is why restoreSelection can read
            // just the index finger.
            colorRenderer.colorIndex = adapter.getSelectedPosition();
            colorRenderer.skuGuid = styleHelper.getSkuGuid();
            colorRenderer.setBitmap(newBmp);
        }

        // Painting a colour also applies that item's top coat, so a plain colour pick replaces any
        // earlier top coat.
        applyTopcoatToFingers(info);
    }

    private void applyTopcoatToFinger(Finger finger, BrushStyle.BrushItem info) {
        getEditActivity().getProject().setTopcoat(finger, info.topcoatGuid);
        // Lighting depends on both the top coat guid and the shape of this finger, so fingers with
        // different shapes can get different lighting.
        getManicurist().setLighting(finger, NailLighting.of(info.topcoatGuid, getManicurist().getShape(finger).id));
    }

    @SuppressWarnings("unchecked")
    private void applyLookOrPrompt(final BrushStyle.BrushItem item) {
        // Offline, the error's retry button calls this method again, which re-checks the network
        // before opening the promotion.
        if (!NetworkManager.isNetworkAvailable()) {
            getEditActivity().showNetworkError(null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyLookOrPrompt(item);
                }
            });
        } else {
            styleHelper.openPromotion(item.skuItem);
        }
    }

    private void initSkuHelper() {

        styleHelper = new SkuBrandController<>(this);
        // Registers the helper's SKU under the EditNailColorPanel key with an empty second value.
        getEditActivity().getPageState().putInfo(EditNailColorPanel.class, new SkuInfoRegistry.SkuInfo(styleHelper.getSku(), ""));

    }

    private void setupColorList() {

        adapter = BrushStyle.BrushStyleAdapter.create(styleHelper.getSkuGuid(), styleHelper.getSku(), this);

        recyclerView = (RecyclerView) getView().findViewById(R.id.gridView);
        recyclerView.setAdapter(adapter);

        new RecyclerClickHelper(recyclerView)
                .setOnItemClickListener(itemClickListener);

        leftShortcutView = getView().findViewById(R.id.leftShortcut);
        leftShortcutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left shortcut jumps to the first item and the right one to the last.
                recyclerView.smoothScrollToPosition(0);
            }
        });
        rightShortcutView = getView().findViewById(R.id.rightShortcut);
        rightShortcutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On an empty list there is no last position to scroll to.
                if (adapter.getItemCount() > 0) {
                    recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
                }
            }
        });

        // The listener is given both shortcut views, so it can update them while the list scrolls.
        recyclerView.addOnScrollListener(new OnStyleViewScrollListener(leftShortcutView, rightShortcutView));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.edit_hand_colorlook_panel, container, false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d("EditHandColorInHandPanel", "onActivityCreated");
        // The order matters: setupColorList needs styleHelper, and restoreSelection needs the
        // adapter and list view.
        initSkuHelper();

        setupColorList();
        restoreSelection();
    }

    private void restoreSelection() {
        if (getManicurist().isDirty()) {
            // A dirty Manicurist has edits that match no list entry, so nothing is highlighted.
            adapter.setSelectedPosition(-1);
        } else {

            final Manicurist.FingerNail fingerNail = getManicurist().getNail(Finger.INDEX_FINGER);
            @SuppressWarnings("deprecation")
            final ColorBrushLayer.ColorBrushRenderer colorLayer =
                    (ColorBrushLayer.ColorBrushRenderer) fingerNail.getLayer(ColorBrushLayer.INSTANCE);

            // The stored index is used only if it fits the current list and was painted under the
            // same SKU; for example, index 5 with 3 items, or a guid from another brand, selects
            // nothing.
            if(colorLayer.colorIndex>=0 &&
                    colorLayer.colorIndex < adapter.getItemCount() &&
                    colorLayer.skuGuid.equals(styleHelper.getSkuGuid())) {
                adapter.setSelectedPosition(colorLayer.colorIndex);
                scrollToItem(recyclerView, colorLayer.colorIndex);
            } else {
                adapter.setSelectedPosition(-1);
            }
        }
    }

    @Override
    public void onDestroyView() {
        Log.d("EditHandColorInHandPanel", "onDestroyView");

        if (bottomToolBar != null) {
            bottomToolBar.clearClickListeners();
            bottomToolBar = null;
        }

        // Detaching the adapter lets the list drop its reference to it; recyclerView is null until
        // onActivityCreated runs again.
        recyclerView.setAdapter(null);
        recyclerView = null;

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("EditHandColorInHandPanel", "onResume");
        bottomToolBar.setSelectedMode(BottomToolBarViewHolder.Mode.Color);

        // A guid handed over through styleHelper is applied once and then cleared, so later
        // resumes do not apply it again.
        selectColorByItemGuid(styleHelper.getInfoText());
        styleHelper.clearInfoText();

        // Runs after the guid selection so the highlight follows whatever was applied.
        restoreSelection();

    }

    /**
     * Linear scan that stops at the first item whose guid matches; an empty or null guid does
     * nothing.
     */
    private void selectColorByItemGuid(String itemGuid) {

        if (!TextUtils.isEmpty(itemGuid)) {
            final int itemCount = adapter.getItemCount();
            for (int i = 0; i < itemCount; i++) {
                final BrushStyle.BrushItem item = adapter.getItem(i);
                if (item.getItemGuid().equals(itemGuid)) {
                    // Goes through the same path as a tap, including the confirmation dialog, but
                    // with a null view, so no centring and no promotion.
                    itemClickListener.onItemClick(recyclerView, i, null);
                    return;
                }
            }
        }
    }

}

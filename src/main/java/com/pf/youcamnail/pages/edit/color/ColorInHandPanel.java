/*
 * Shows a list of nail colors and top coats and applies a tapped entry to the fingers in
 * Finger.values(). A tap goes through itemClickListener, which may ask for confirmation before
 * applyColorItem runs. Color entries repaint each nail through a color layer, while top coat
 * entries only change top coat and lighting. The layer state stored on each nail lets
 * refreshSelection restore the highlighted entry later. onActivityCreated builds the sku helper
 * before the list, and onResume applies any pending look guid before refetching sku items and
 * refreshing the selection.
 */
package com.pf.youcamnail.pages.edit.color;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renvivel.ycn.R;
import com.pf.common.utility.Log;
import com.pf.youcamnail.clflurry.FlurryAgentHelper;
import com.pf.youcamnail.clflurry.YCNLobbyEvent;
import com.pf.youcamnail.manicure.Finger;
import com.pf.youcamnail.manicure.Manicurist;
import com.pf.youcamnail.manicure.NailLighting;
import com.pf.youcamnail.networkmanager.NetworkManager;
import com.pf.youcamnail.pages.edit.EditPageController;
import com.pf.youcamnail.pages.edit.OnStyleViewScrollListener;
import com.pf.youcamnail.pages.edit.hand.BottomToolBarViewHolder;
import com.pf.youcamnail.pages.edit.hand.EditHandPanel;
import com.pf.youcamnail.template.TemplateNewBadge;
import com.pf.youcamnail.utility.RecyclerClickHelper;

public class ColorInHandPanel extends EditHandPanel {
    /**
     * Supplies the color list, the selected sku, the pending look guid and sku downloads; it is
     * created in initSkuHelper.
     */
    private com.pf.youcamnail.pages.edit.sku.SkuColorHelper<ColorInHandPanel > skuHelper;
    /**
     * Shows details of the selected brush, and is hidden when refreshSelection finds nothing
     * selected.
     */
    private ColorInfoHolder hintViewHolder;
    private StylistHintViewHolder stylistHintViewHolder;
    private static final String TAG = "EditHandColorInHandPanel";
    /**
     * View type 2 marks top coat entries. Its selected position is also copied into each nail's
     * layer state.
     */
    private BrushStyle.BrushStyleAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Tapping these jumps the list to its first or last entry; both are also handed to the scroll
     * listener in setupColorList.
     */
    private View leftShortcutView, rightShortcutView;

    /**
     * Used both by RecyclerClickHelper for taps and by selectColorByItemGuid for selection in
     * code. A negative position returns at once.
     */
    private final RecyclerClickHelper.OnItemClickListener itemClickListener = new RecyclerClickHelper.OnItemClickListener() {
        @Override
        public void onItemClick(final RecyclerView recyclerView, final int position, final View view) {
            Log.debug(TAG, "onItemClick position:" + position);
            if (position < 0)
                return;

            // selectColorByItemGuid passes a null view, so no scroll happens for that call.
            if (recyclerView != null && view != null)
                scrollToItemView(recyclerView, view);

            // view type 2 is the top coat item
            final boolean topcoat = adapter.getItemViewType(position) == 2;
            // Progress shows while the project is customized or has no look, and is hidden again
            // before the confirmation dialog opens. Otherwise it is hidden before any dialog opens.
            if (!getEditActivity().getProject().isCustomized() && !getEditActivity().getProject().hasNoLook()) {
                getEditActivity().hideProgress();
            } else {
                getEditActivity().showProgress();
            }

            // Top coat entries apply right away, but color entries replace the nail look, so
            // selectColor runs only from the confirmation dialog's runnable.
            if (topcoat) {
                selectColor(position, view);
            } else {
                getEditActivity().hideProgress();
                getEditActivity().confirmDialog(new Runnable() {
                    @Override
                    public void run() {
                        selectColor(position, view);
                    }
                }).setMessage(R.string.dialog_change_nail_look).setPositiveText(R.string.common_Change).setNegativeText(R.string.common_Cancel).show();
            }
        }

        // Marks the entry's template as seen in TemplateNewBadge by guid and version, then applies
        // it.
        private void selectColor(int position, View view) {
            if (position != -1) {
                TemplateNewBadge.INSTANCE.markSeen(adapter.getBrush(position).config.guid, adapter.getBrush(position).config.version);
            }
            applyColorItem(position, view);
        }
    };

    /**
     * A color entry marks the hand look as customized, repaints all nails, runs post-processing
     * and is added to RecentColorHistory. A top coat entry only resets top coat and lighting per
     * finger. Both paths log an analytics event, request a render and update the info hint.
     */
    private void applyColorItem(int position, View view) {
        final boolean topcoat = adapter.getItemViewType(position) == 2;
        if (!topcoat) {
            getEditActivity().getProject().getHand().lookId = "customized";
        }
        getEditActivity().showProgress();

        BrushStyle.StyleItem style = adapter.getBrush(position);
        // Only an activated view whose style carries both a sku item and a url starts a download,
        // so the null view from selectColorByItemGuid never triggers one.
        if (view != null && view.isActivated() && style.skuItem != null && style.url != null) {
            downloadLook(style);
        }

        // The selection must be stored before applyColorBrushes, which copies
        // adapter.getSelectedPosition and the selected item's guid into each nail's layer state.
        adapter.setSelectedPosition(position);
        BrushStyle.BrushItem brush = adapter.getBrush(position);
        if (adapter.getItemViewType(position) == 2) {
            FlurryAgentHelper.recordEvent(new YCNLobbyEvent.Builder(YCNLobbyEvent.Operation.top_coat).build());
            applyToAllFingers(brush);
        } else {
            FlurryAgentHelper.recordEvent(new YCNLobbyEvent.Builder(YCNLobbyEvent.Operation.colorapply).setGuid(brush.guid).build());
            applyColorBrushes(brush);
        }
        // apply changes.
        getEditActivity().getHandView().getRenderer().requestRender();

        hintViewHolder.show(adapter.getBrush(position));
        getEditActivity().hideProgress();

        // Post-processing and the recent-color history apply only to color entries.
        if (!topcoat) {
            getManicurist().applyPostProcess();
            RecentColorHistory.INSTANCE.add(adapter.getBrush(position));
        }
        onDelayedRefresh();
        showStylistHint(StylistHintViewHolder.Mode.Recent);
    }

    private void applyToAllFingers(BrushStyle.BrushItem brush) {
        for (Finger f : Finger.values()) {
            applyToFinger(f, brush);
        }
    }

    /**
     * For each finger this resets the nail's picture, applies the color layer, and swaps in the brushed
     * bitmap. It also records what refreshSelection needs to restore the highlight. Top coat and
     * lighting are then set as well.
     */
    private void applyColorBrushes(BrushStyle.BrushItem brush) {
        for (Finger f : Finger.values()) {
            Manicurist.FingerNail n = getManicurist().getNail(f);

            n.resetPicture();
            ColorBrushLayer.LayerState holder = (ColorBrushLayer.LayerState) n.applyLayer(ColorBrushLayer.INSTANCE);
            Bitmap original = n.getNailBitmap();
            Bitmap newBitmap = brush.applyBrush(original);
            // A brush may return the same bitmap it was given. Only a distinct result lets the old
            // one be recycled; otherwise the bitmap about to be stored would be freed.
            if (original != newBitmap)
                original.recycle();

            // These three values are what refreshSelection later compares against the current sku
            // and list.
            holder.selectedPosition = adapter.getSelectedPosition();
            holder.skuGuid = skuHelper.getSelectedSku().getGuid();
            holder.colorGuid = ((BrushStyle.BrushItem) adapter.getSelectedItem()).guid;
            holder.setBitmap(newBitmap);
        }
        applyToAllFingers(brush);
    }

    private void applyToFinger(Finger f, BrushStyle.BrushItem brush) {
        // Top coat and lighting are both keyed by the brush's topcoatGuid. Lighting also depends on
        // the finger's current shape id.
        getEditActivity().getProject().setTopcoat(f, brush.topcoatGuid);
        getManicurist().setLighting(f, NailLighting.of(brush.topcoatGuid, getManicurist().getShape(f).id));
    }

    /**
     * Without a network this shows the error dialog and skips the download, but the caller still
     * applies the color.
     */
    private void downloadLook(BrushStyle.StyleItem style) {
        if (!NetworkManager.isNetworkAvailable()) {
            getEditActivity().showNetworkErrorDialog((View.OnClickListener) null);
            return;
        }

        skuHelper.download(style.skuItem, style.sku);
    }

    /**
     * Must run before setupColorList, which builds the adapter from this helper's color list
     * and selected sku.
     */
    private void initSkuHelper() {
        skuHelper = new com.pf.youcamnail.pages.edit.sku.SkuColorHelper<>(this);

        // provide fine tune panel sku selection.
        getEditActivity().getPageController().putSkuSelection(EditNailColorPanel.class,
                new EditPageController.SkuSelection(skuHelper.getSelectedSku(), ""));

        // hintViewHolder is created here, so refreshSelection and applyColorItem can use it only
        // after this method has run.
        hintViewHolder = new ColorInfoHolder(this);
    }

    /**
     * Builds the adapter from skuHelper and attaches it with a click helper. It then wires the two
     * shortcut buttons and passes both to the scroll listener.
     */
    private void setupColorList() {
        adapter = BrushStyle.BrushStyleAdapter.create(skuHelper.getColorList(), skuHelper.getSelectedSku(), this);

        recyclerView = (RecyclerView) getView().findViewById(R.id.gridView);
        recyclerView.setAdapter(adapter);
        new RecyclerClickHelper(recyclerView).setOnItemClickListener(itemClickListener);

        leftShortcutView = getView().findViewById(R.id.leftShortcut);
        leftShortcutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        recyclerView.addOnScrollListener(new OnStyleViewScrollListener(leftShortcutView, rightShortcutView));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.edit_hand_colorlook_panel, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Log.debug(TAG, "onActivityCreated");

        // These three calls must stay in this order, because each one uses what the previous one
        // created.
        initSkuHelper();
        setupColorList();

        refreshSelection();

        stylistHintViewHolder = new StylistHintViewHolder(getView().findViewById(R.id.stylistHint));
        // The stylist hint is shown only when the sku stored for this panel in the page controller
        // is not the "Recent" entry.
        if (!getEditActivity().getPageController().getSkuSelection(ColorInHandPanel.class).sku.getGuid().equals("Recent")){
            showStylistHint(StylistHintViewHolder.Mode.Recent);
        }
    }

    /**
     * Reads the index finger's layer state only while the manicurist isn't dirty. The stored
     * position is reused as-is only if it is in range, was stored under the current sku, and the
     * panel's sku isn't "Recent". Otherwise, if the position is in range and a color guid was
     * stored, the list is searched for that guid. For example, position 5 stored under sku A while
     * sku B is current, with that color guid at index 2, gives a selection of 2. With no match the
     * selection is -1, the list scrolls to 0 and the hint hides.
     */
    private void refreshSelection() {
        if (getManicurist() == null) return;

        int selection = -1;
        if (!getManicurist().isDirty()) {
            Finger f = Finger.INDEX_FINGER;
            // Reading one finger is enough, because applyColorBrushes writes the same values to
            // every finger.
            ColorBrushLayer.LayerState holder = (ColorBrushLayer.LayerState) getManicurist().getNail(f).applyLayer(ColorBrushLayer.INSTANCE);
            if (holder.selectedPosition >= 0 && holder.selectedPosition < adapter.getItemCount() && holder.skuGuid.equals(skuHelper.getSelectedSku().getGuid())
                    && !getEditActivity().getPageController().getSkuSelection(ColorInHandPanel.class).sku.getGuid().equals("Recent")) {
                selection = holder.selectedPosition;
            } else if (holder.selectedPosition >= 0 && holder.selectedPosition < adapter.getItemCount() && !TextUtils.isEmpty(holder.colorGuid)) {
                // otherwise look up the selected color by its guid in the current list
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    if (adapter.getBrush(i).guid.equals(holder.colorGuid)) {
                        selection = i;
                        break;
                    }
                }
            }
        }

        adapter.setSelectedPosition(selection);

        int scrollTo = 0;
        scrollToPosition(recyclerView, selection != -1 ? selection : scrollTo);

        if (selection != -1) {
            hintViewHolder.show(adapter.getBrush(selection));
        } else {
            hintViewHolder.hide();
        }
    }

    @Override
    public void onDestroyView() {
        Log.debug(TAG, "onDestroyView");
        if (bottomToolBar != null) {
            bottomToolBar.release();
            bottomToolBar = null;
        }

        recyclerView.setAdapter(null);
        recyclerView = null;

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.debug(TAG, "onResume");

        bottomToolBar.setMode(BottomToolBarViewHolder.Mode.Color);

        // The pending look guid is applied before fetchSkuItems and refreshSelection. It goes
        // through the normal click path, including the confirmation dialog for color entries.
        selectColorByItemGuid(skuHelper.getPendingLookGuid());
        skuHelper.fetchSkuItems();
        refreshSelection();
    }

    /**
     * Finds the first entry whose item guid matches and sends it through itemClickListener with a
     * null view, so no download is started. A null or empty guid, or no match, does nothing.
     */
    private void selectColorByItemGuid(String itemGuid) {
        if (TextUtils.isEmpty(itemGuid)) {
            return;
        }

        int len = adapter.getItemCount();
        int i = 0;
        while (i < len) {
            BrushStyle.BrushItem item = adapter.getBrush(i);
            if (item.getItemGuid().equals(itemGuid)) {
                itemClickListener.onItemClick(recyclerView, i, null);
                break;
            }

            i++;
        }
    }

    private void showStylistHint(StylistHintViewHolder.Mode mode) {
        stylistHintViewHolder.show(mode);
    }
}

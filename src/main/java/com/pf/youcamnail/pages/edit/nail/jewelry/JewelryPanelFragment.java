/*
 * Edit panel that lets the user place jewelry on the selected finger's nail. onActivityCreated
 * finds the views and the nail's jewelry layer session. onEditLayoutReady sizes a JewelryEditView
 * to the layout's above-top-coat bounds, installs its drawable as the mask overlay, builds the
 * adapter once, wires the listeners and restores saved jewelry from the layer, right away or after
 * the items finish loading. Every change in the JewelryView is written back to the layer through
 * applyJewelryToLayer. releaseViews undoes the overlay and drops the view references but keeps the
 * adapter.
 */
package com.pf.youcamnail.pages.edit.nail.jewelry;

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
import com.pf.youcamnail.clflurry.EventLogger;
import com.pf.youcamnail.clflurry.YCNSingleviewEvent;
import com.pf.youcamnail.editlayout.EditLayoutContainer;
import com.pf.youcamnail.manicure.Manicurist;
import com.pf.youcamnail.pages.edit.nail.BaseEditPanelFragment;
import com.pf.youcamnail.pages.edit.nail.NailPage;
import com.pf.youcamnail.pages.edit.nail.NailPanelHelper;
import com.pf.youcamnail.pages.edit.nail.jewelry.kernel.JewelryLayer;
import com.pf.youcamnail.pages.edit.nail.jewelry.kernel.JewelryView;
import com.pf.youcamnail.pages.edit.nail.jewelry.kernel.JewelryItem2;
import com.pf.youcamnail.utility.DimensionUtils;
import com.pf.common.utility.RecyclerClickHelper;

import w.panzoomview.BaseImageView;
import w.panzoomview.PanZoomView;
import w.panzoomview.ViewSetting;

public class JewelryPanelFragment extends BaseEditPanelFragment {
    private NailPanelHelper pageHelper;
    private JewelryEditView jewelryEditView;
    private EditLayoutContainer editLayout;
    private View deleteButton;
    private RecyclerView jewelryGrid;
    private BaseImageView.OverlayDrawable jewelryDrawable;
    private JewelryAdapter adapter;
    /**
     * Copy of the layout's bounds taken in setupJewelryView. Its width and height are the scale
     * for every jewelry state passed between the view and the layer, so it must be set before any
     * add, load or apply.
     */
    private RectF imageBounds;
    /**
     * Non-null only while a restore is waiting for the adapter's first load.
     */
    private RecyclerView.AdapterDataObserver adapterObserver;
    private Manicurist.FingerNail fingerNail;
    private JewelryLayer.JewelryLayerSession jewelryLayer;
    //----------------------------------------------------------------------------------------
    // LifeCycle implementation
    //----------------------------------------------------------------------------------------
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.edit_nail_jewelry_panel, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();

        pageHelper = new NailPanelHelper(this, view, JewelryPanelFragment.class);
        deleteButton = view.findViewById(R.id.jewelryDeleteBtn);
        jewelryGrid = (RecyclerView) view.findViewById(R.id.jewelryGridView);

        EditActivity activity = (EditActivity) getActivity();
        editLayout = getLayoutContainer();
        fingerNail = activity.getManicurist().getNail(editLayout.getSelectedFinger());
        // The nail's jewelry layer, cast to the session type; it holds the saved jewelry that
        // updateJewelryLayer loads and applyJewelryToLayer writes back.
        jewelryLayer = (JewelryLayer.JewelryLayerSession) fingerNail.getLayer(JewelryLayer.INSTANCE);
        jewelryEditView = new JewelryEditView(activity);
    }

    private void initListeners() {
        deleteButton.setVisibility(View.INVISIBLE);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jewelryEditView.getJewelryView().removeSelected();
            }
        });

        // Starts outside edit mode so the view renders; the highlight listener then follows the
        // view's highlight state.
        jewelryEditView.setEditMode(false);
        // Caps the view at 30 pieces; once reached, addJewelry returns false and the click handler
        // shows the limit toast.
        jewelryEditView.getJewelryView().setMaxJewelryCount(30);
        jewelryEditView.getJewelryView().setOnHighlightChangedListener(new JewelryView.OnHighlightChangedListener() {
            @Override
            public void onHighlightChanged(boolean isHighlight) {
                jewelryEditView.setEditMode(isHighlight);
            }
        });

        jewelryEditView.getJewelryView().setOnJewelryChangedListener(new JewelryView.OnJewelryChangedListener() {
            @Override
            public void onChanged() {
                // Keeps the layer in step with the view after edits such as moving or removing a
                // piece, not only after adds from the grid.
                applyJewelryToLayer();
            }
        });

        jewelryGrid.setAdapter(adapter);
        new RecyclerClickHelper(jewelryGrid).setOnItemClickListener(new RecyclerClickHelper.OnItemClickListener() {
            // Held across clicks so each new limit hint cancels the previous one instead of
            // queuing behind it.
            private Toast toast = null;
            @Override
            public void onItemClick(RecyclerView recyclerView, int position, View view) {
                JewelryItem2 asset = adapter.getItem(position).item;
                boolean addSuccess = jewelryEditView.getJewelryView()
                      .addJewelry(asset, true, imageBounds.width(), getManicurist().getReflectionType());
                if (addSuccess) {
                    EventLogger.log(new YCNSingleviewEvent.SingleviewEventBuilder(YCNSingleviewEvent.Operation.jewels_apply)
                          .withJewelId(asset.guid)
                          .build());

                    scrollToCenter(jewelryGrid, view);
                    // Selecting the tapped item also marks its new badge as seen.
                    adapter.setSelectedPosition(position);

                    applyJewelryToLayer();
                } else {
                    if (toast != null) {
                        toast.cancel();
                        toast = null;
                    }
                    String hint = getActivity().getResources().getString(R.string.nail_hint_exceed_jewel_limit);
                    toast = Toast.makeText(getActivity(), hint, Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        });
    }

    private void setupJewelryView() {
        // Copied so later changes to the layout's bounds do not move the scale used for stored
        // states.
        imageBounds = new RectF(editLayout.getAboveTopCoatBounds());
        jewelryDrawable = jewelryEditView.getJewelryView().createDrawable(imageBounds.left, imageBounds.top
              , DimensionUtils.sumDimensions(R.dimen.t70dp, R.dimen.f53dp));
        // The drawable is both the overlay and the touch handler, and pass-through is off, so
        // touches on the mask go to the jewelry drawable.
        ViewSetting overlaySetting = new ViewSetting.Builder()
              .setByPassTouchEvent(false)
              .setTouchEventHandler((PanZoomView.TouchEventHandler) jewelryDrawable)
              .addOverlayDrawable(jewelryDrawable)
              .build();

        editLayout.setMaskViewSetting(overlaySetting);

        // Sized to the bounds and centred, so the view's coordinates match imageBounds.
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams((int) imageBounds.width(), (int) imageBounds.height(), Gravity.CENTER);
        editLayout.replaceAboveTopCoatView(jewelryEditView, param);
        // Redraws the nail through the jewelry layer after the view is put in place.
        fingerNail.renderToContainer(editLayout, JewelryLayer.INSTANCE);
    }

    private void updateJewelryLayer() {
        // Returns early when releaseViews has run and nulled the session.
        if (jewelryLayer == null) {
            return;
        }
        JewelryLayer.State jewelryData = jewelryLayer.createSnapshot();
        // The item map turns stored jewelry back into items, so it needs the adapter's loaded
        // list; with an empty list the map holds nothing. That is why the restore waits for the
        // load.
        jewelryEditView.getJewelryView().loadJewelries(jewelryData.getJewelries(), adapter.buildJewelryMap()
              , imageBounds.width(), imageBounds.height(), getManicurist().getReflectionType());
        jewelryEditView.setEditMode(false);
    }

    private void applyJewelryToLayer() {
        JewelryView view = jewelryEditView.getJewelryView();
        // States are taken at the bounds size, the same size updateJewelryLayer later loads them
        // with; refresh then redraws the layer.
        jewelryLayer.setJewelries(view.getJewelryStates(imageBounds.width(), imageBounds.height()));
        jewelryLayer.refresh();
    }

    @Override
    public void onDestroyView() {
        releaseViews();
        super.onDestroyView();
    }

    private void releaseViews() {
        pageHelper.release();
        pageHelper = null;

        ViewSetting overlaySetting = new ViewSetting.Builder()
              .setTouchEventHandler(null)
              .removeOverlayDrawable(jewelryDrawable)
              .build();
        editLayout.setMaskViewSetting(overlaySetting);

        editLayout = null;
        jewelryDrawable = null;

        jewelryEditView.release();
        jewelryEditView = null;

        jewelryGrid.setAdapter(null);
        jewelryGrid = null;

        // A restore may still be pending if the items never loaded. Unregistering it stops
        // updateJewelryLayer running on the nulled views when the load finishes later.
        if (adapterObserver != null) {
            adapter.unregisterAdapterDataObserver(adapterObserver);
            adapterObserver = null;
        }
        imageBounds = null;
        jewelryLayer = null;
        fingerNail = null;
    }


    //----------------------------------------------------------------------------------------
    // Public interface
    //----------------------------------------------------------------------------------------
    @Override
    public void reload() {
        fingerNail.renderToContainer(editLayout, JewelryLayer.INSTANCE);
        // Reads the session from the nail again rather than reusing the one held.
        jewelryLayer = (JewelryLayer.JewelryLayerSession) fingerNail.getLayer(JewelryLayer.INSTANCE);
        // Cleared first so pieces from the previous state are not kept alongside the reloaded
        // ones.
        jewelryEditView.getJewelryView().clearJewelries();
        updateJewelryLayer();
    }

    @Override
    public View getTabView(NailPage page) {
        return page.jewelryTab;
    }

    @Override
    protected void onPageHidden() {
        // Both showing and hiding the page clear the grid selection without marking any badge
        // seen.
        adapter.setSelectedPosition(-1);
    }

    @Override
    protected void onPageShown() {
        adapter.setSelectedPosition(-1);
    }

    @Override
    protected void onEditLayoutReady() {
        // Both are null before onActivityCreated and after releaseViews, so the setup is skipped
        // then.
        if (editLayout != null && jewelryEditView != null) {
            setupJewelryView();
            // Taken before the adapter may be created, so a new adapter always counts as not yet
            // loaded.
            boolean adapterLoaded = adapter != null && adapter.getItemCount() > 0;
            // The adapter is kept across releaseViews, so it is built only once. Its items are
            // parsed in the background, so while it holds no items the restore waits for the
            // load's notifyDataSetChanged.
            if (adapter == null) {
                adapter = new JewelryAdapter(getHostActivity());
            }
            if (!adapterLoaded) {
                // restore the layer once the items have been loaded
                adapter.registerAdapterDataObserver(adapterObserver = new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        // Unregisters itself so the restore runs once. Later notifyDataSetChanged
                        // calls, such as from setSelectedPosition, then do not reload the layer
                        // over the user's edits.
                        adapter.unregisterAdapterDataObserver(this);
                        adapterObserver = null;
                        updateJewelryLayer();
                    }
                });
            }
            initListeners();
            // With items already loaded no notify will come, so the restore runs directly after
            // the listeners are in place.
            if (adapterLoaded) {
                updateJewelryLayer();
            }
        }
    }
}

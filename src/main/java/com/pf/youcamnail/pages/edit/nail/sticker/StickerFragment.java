/*
 * Drives the sticker panel for the selected finger's nail. onActivityCreated finds the views,
 * takes the nail's sticker layer session and builds a StickerContainer. onEditLayoutReady puts
 * that container into the edit layout, with its drawable as both overlay and touch handler. It
 * then restores stickers from the session, either at once or after the adapter's first data
 * change. Grid taps add stickers, and every sticker change writes the view's stickers back into
 * the session, scaled by the view rect, and refreshes it. releaseViews undoes the wiring.
 */
package com.pf.youcamnail.pages.edit.nail.sticker;

import android.graphics.RectF;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.AdapterDataObserver;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout.LayoutParams;
import android.widget.Toast;

import com.renvivel.ycn.R;
import com.pf.common.utility.RecyclerClickHelper;
import com.pf.youcamnail.activity.EditActivity;
import com.pf.youcamnail.clflurry.EventLogger;
import com.pf.youcamnail.clflurry.YCNSingleviewEvent;
import com.pf.youcamnail.editlayout.EditLayoutContainer;
import com.pf.youcamnail.manicure.Manicurist;
import com.pf.youcamnail.pages.edit.nail.EditNailFragmentBase;
import com.pf.youcamnail.pages.edit.nail.NailPage;
import com.pf.youcamnail.pages.edit.nail.NailPanelHelper;
import com.pf.youcamnail.pages.edit.nail.sticker.kernel.StickerInfo;
import com.pf.youcamnail.pages.edit.nail.sticker.kernel.StickerLayer;
import com.pf.youcamnail.pages.edit.nail.sticker.kernel.StickerLayer.StickerLayerSession;
import com.pf.youcamnail.pages.edit.nail.sticker.kernel.StickerLayer.StickerLayerState;
import com.pf.youcamnail.pages.edit.nail.sticker.kernel.StickerView;
import com.pf.youcamnail.utility.DisplayUtils;

import w.panzoomview.BaseImageView;
import w.panzoomview.PanZoomView;
import w.panzoomview.ViewSetting;

public class StickerFragment extends EditNailFragmentBase {

    private EditLayoutContainer editLayout;
    private NailPanelHelper nailController;

    private View deleteButton;
    private RecyclerView gridView;

    private BaseImageView.OverlayDrawable stickerDrawable ;
    private StickerContainer stickerContainer ;
    private StickerAdapter adapter ;

    private AdapterDataObserver dataObserver ;


    /**
     * Copy of the edit bounds taken in setupSticker; its width and height convert stickers between
     * view and layer units.
     */
    private RectF viewRect ;
    private Manicurist.FingerNail fingerNail;
    private StickerLayerSession stickerLayer;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.edit_nail_sticker_panel, container, false) ;

        return rootView ;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View view = getView();

        nailController = new NailPanelHelper(this, view, StickerFragment.class);

        deleteButton = view.findViewById(R.id.stickerDeleteBtn);
        gridView = (RecyclerView) view.findViewById(R.id.stickerGridView);

        EditActivity activity = (EditActivity) getActivity();
        editLayout = getLayoutContainer();

        // The finger is chosen once, from the layout's selected finger; reload fetches the layer
        // again but keeps this nail.
        fingerNail = activity.getManicurist().getNail(editLayout.getSelectedFinger());
        stickerLayer = (StickerLayerSession) fingerNail.getLayer(StickerLayer.INSTANCE);
        stickerContainer = new StickerContainer(activity) ;
    }

    /**
     * adapter must already be set, which onEditLayoutReady does before calling this.
     */
    private void initListeners() {
        deleteButton.setVisibility(View.INVISIBLE);
        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                stickerContainer.getStickerView().removeSelected();
            }
        });

        stickerContainer.setEditMode(false);
        // Once 30 stickers are placed, addSticker returns false and the click handler shows the
        // limit toast instead.
        stickerContainer.getStickerView().setMaxStickerCount(30) ;
        stickerContainer.getStickerView().setOnHighlightChangedListener(new StickerView.OnHighlightChangedListener() {
            @Override
            public void onHighlightChanged(boolean isSelected) {
                stickerContainer.setEditMode(isSelected);
            }
        });
        stickerContainer.getStickerView().setOnStickerChangedListener(new StickerView.OnStickerChangedListener() {
            @Override
            public void onChanged() {
                saveStickerState();
            }
        });

        gridView.setAdapter(adapter);

        new RecyclerClickHelper(gridView).setOnItemClickListener(new RecyclerClickHelper.OnItemClickListener() {
            // Kept across clicks, so each new warning cancels the one still showing instead of
            // queuing behind it.
            private Toast toast = null;

            @Override
            public void onItemClick(RecyclerView parent, int position, View view) {
                StickerInfo sticker = adapter.getItem(position).template;

                // Needs viewRect, which setupSticker sets before onEditLayoutReady calls
                // initListeners.
                boolean stickerAdded = stickerContainer.getStickerView().addSticker(sticker, true, viewRect.width()) ;

                if(stickerAdded) {
                    EventLogger.send(new YCNSingleviewEvent.SingleviewEventBuilder(YCNSingleviewEvent.Operation.stickerapply).withStickerId(sticker.guid).build());

                    scrollToCenter(gridView, view);
                    adapter.setSelectedPosition(position);
                    saveStickerState();
                }
                else {
                    String warning ;

                    if (toast != null) {
                        toast.cancel();
                        toast = null;
                    }
                    warning = getActivity().getResources().getString(R.string.nail_hint_exceed_sticker_limit);

                    toast = Toast.makeText(getActivity(), warning, Toast.LENGTH_SHORT);
                    toast.show();
                }
           }


        });

    }

    private void setupSticker() {
        // Copied, so the rect stays fixed for the view's lifetime.
        viewRect = new RectF(editLayout.getEditBounds());

        stickerDrawable = stickerContainer.getStickerView().createDrawable(viewRect.left, viewRect.top, DisplayUtils.sumDimensions(R.dimen.t70dp, R.dimen.f53dp));

        // Touches are not bypassed; the sticker drawable's handler receives them.
        ViewSetting viewSetting = new ViewSetting.Builder()
                .setByPassTouchEvent(false)
                .setTouchEventHandler((PanZoomView.TouchEventHandler) stickerDrawable)
                .setOverlayDrawable(stickerDrawable).build();

        editLayout.setMaskViewSetting(viewSetting);

        LayoutParams lp = new LayoutParams((int)viewRect.width(), (int)viewRect.height(),Gravity.CENTER);
        // The container is sized to the edit bounds and centered in the layout.
        editLayout.replaceEditView(stickerContainer, lp );

        fingerNail.renderToContainer(editLayout, StickerLayer.INSTANCE);


    }


    private void restoreSticker() {

        if(stickerLayer==null) {
            return;
        }

        // The sticker map from the adapter resolves each saved sticker to its template, and the
        // view size scales stored values back into view units.
        StickerLayerState stickerState = stickerLayer.createState() ;
        stickerContainer.getStickerView().loadStickers(
                stickerState.getStickers(),
                adapter.getStickerMap(),
                viewRect.width(),
                viewRect.height()
        );

        stickerContainer.setEditMode(false);
    }


    /**
     * Converts the view's stickers with the current view size, stores them in the session, then
     * refreshes the layer.
     */
    private void saveStickerState() {
        StickerView view = stickerContainer.getStickerView();
        stickerLayer.setStickers(view.getStickerData(viewRect.width(), viewRect.height()));

        stickerLayer.refresh();
    }

    @Override
    public void onDestroyView() {
        releaseViews() ;

        super.onDestroyView();
    }

    /**
 * The mask view setting is reset while editLayout is still set. The adapter is kept, so the
     * next onEditLayoutReady takes the immediate restore path.
     */
    private void releaseViews() {
        nailController.release();
        nailController = null;

        ViewSetting viewSetting = new ViewSetting.Builder()
                .setTouchEventHandler(null)
                .removeOverlayDrawable(stickerDrawable)
                .build();

        editLayout.setMaskViewSetting(viewSetting);
        editLayout = null;


        stickerDrawable = null;
        stickerContainer.release() ;
        stickerContainer = null;

        gridView.setAdapter(null);
        gridView = null;

        // The observer may already be gone, if it fired and unregistered itself.
        if(dataObserver!=null) {
            adapter.unregisterAdapterDataObserver(dataObserver);
            dataObserver = null;
        }

        viewRect = null;
        stickerLayer = null;
        fingerNail = null;
    }


    @Override
    public void reload() {
        // The layer session is fetched again after rendering, and the view is cleared first, so
        // the restore starts from an empty view.
        fingerNail.renderToContainer(editLayout, StickerLayer.INSTANCE);
        stickerLayer = (StickerLayerSession) fingerNail.getLayer(StickerLayer.INSTANCE);

        stickerContainer.getStickerView().clearStickers();
        restoreSticker();
    }

    @Override
    public View getTabView(NailPage parent) {
        return parent.stickerTab;
    }

    @Override
    protected void onPageShown() {
        adapter.setSelectedPosition(-1);
    }

    @Override
    protected void onPageHidden() {
        adapter.setSelectedPosition(-1);
    }


    @Override
    protected void onEditLayoutReady() {
        // Skips the call when the views were released or onActivityCreated has not yet run.
        if(editLayout==null || stickerContainer==null) {
            return;
        }

        setupSticker();

        boolean isRestore = false ;
        // A new adapter has no items yet, and restoring needs its sticker map, so the restore
        // waits for the first data change; an adapter kept from an earlier view restores right
        // away.
        if(adapter==null) {
            adapter = new StickerAdapter(getHostActivity()) ;

            // Restores the stickers once the item list has been loaded.
            dataObserver = new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    // Unregisters itself on the first change, so stickers are restored only once
                    // per adapter.
                    adapter.unregisterAdapterDataObserver(this);
                    dataObserver = null;
                    restoreSticker();
                }

            };

            adapter.registerAdapterDataObserver(dataObserver);
        }
        else {
            isRestore = true ;
        }

        // Runs after the adapter is assigned, since initListeners sets it on the grid; the
        // immediate restore comes after the listeners are wired.
        initListeners();

        if(isRestore) {
            restoreSticker();
        }

     }
}

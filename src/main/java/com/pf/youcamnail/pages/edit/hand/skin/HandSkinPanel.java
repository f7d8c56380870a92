/*
 * Lists hand skin colors and swaps the model hand image when one is tapped. A tap marks the item
 * and posts a runnable through Globals. The runnable stores the skin id in the project and decodes
 * the skin pattern, downsampled when the pool size is above 1. It then gives the bitmap to the
 * manicurist, reapplies any background and rebuilds the display. restoreSelection only marks the
 * stored skin in the list and does not decode anything.
 */
package com.pf.youcamnail.pages.edit.hand.skin;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renvivel.ycn.R;
import com.pf.common.io.BitmapDecoder;
import com.pf.common.utility.Bitmaps;
import com.pf.common.utility.Log;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.activity.EditActivity;
import com.pf.youcamnail.pages.edit.hand.BottomToolBarViewHolder;
import com.pf.youcamnail.pages.edit.hand.EditHandBottomToolBar;
import com.pf.youcamnail.pages.edit.hand.EditHandPanel;
import com.pf.youcamnail.pages.edit.hand.HandLookAdapter;
import com.pf.youcamnail.pages.edit.nail.NailColorView;
import com.pf.youcamnail.template.TemplateRepository;
import com.pf.youcamnail.template.TemplateRepository.Skin;
import com.pf.youcamnail.template.TemplateRepository.TemplateKind;
import com.pf.common.utility.DrawableUtils;
import com.pf.common.utility.RecyclerClickHelper;

import java.util.List;

public class HandSkinPanel extends EditHandPanel {
    private RecyclerView colorGrid;
    private SkinAdapter skinAdapter;
    private EditActivity activity;

    /**
     * A single listener held as a field, attached to the grid in setupAdapter.
     */
    private final RecyclerClickHelper.OnItemClickListener itemClickListener = new RecyclerClickHelper.OnItemClickListener() {
        @Override
        public void onItemClick(RecyclerView parent, int position, View view) {
            Log.debug("EditHandSkinPanel", "onItemClick position:" + position);

            scrollToCenter(parent, view);
            skinAdapter.setSelectedPosition(position);
            applySkin(position);
        }
    };

    /**
     * The item is looked up inside the runnable, when it runs.
     */
    private void applySkin(final int position) {

        Globals.post(new Runnable() {
            @Override
            public void run() {
                Skin skin = skinAdapter.getItem(position);
                // The id is written before decoding, so it stays changed even if the decode below
                // throws.
                activity.getProject().getHand().skinId = skin.guid;

                try {
                    // The pool size doubles as the sample size. A value of 1 or less reads the
                    // full image, while 2 decodes at half the width and half the height.
                    int sampleSize = Skin.poolSize();
                    Bitmap bitmap;

                    if (sampleSize <= 1) {
                        bitmap = BitmapDecoder.readBitmap(skin, skin.getPattern());
                    } else {
                        Log.debug("EditHandSkinPanel", "Model hand sampling:" + sampleSize);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // Copies the default config and mutability, so only the sample size
                        // differs from the full-size read.
                        options.inPreferredConfig = Bitmaps.DEFAULT_OPTIONS.inPreferredConfig;
                        options.inMutable = Bitmaps.DEFAULT_OPTIONS.inMutable;
                        options.inSampleSize = sampleSize;
                        bitmap = BitmapDecoder.decodeAndClose(skin.openRead(skin.getPattern()), true, options);
                    }

                    BitmapDrawable drawable = new BitmapDrawable(Globals.getInstance().getResources(), bitmap);
                    activity.getManicurist().replaceSource(drawable.getBitmap());

                    // Reapply the background
                    if (!TextUtils.isEmpty(activity.getProject().getHand().backgroundId)) {
                        applyBackground(activity.getManicurist(), activity.getProject());
                    }

                    // Builds a fresh display from the new source.
                    activity.createDisplayBuilder().execute();
                } catch (Throwable err) {
                    Log.e("EditHandSkinPanel", err.toString());
                }
            }
        });
    }

    /**
     * Needs the view created, so it runs from onActivityCreated.
     */
    private void setupAdapter() {
        List<Skin> skins = TemplateRepository.newSearch(TemplateKind.SKIN).list();
        skinAdapter = new SkinAdapter(getActivity(), skins);

        colorGrid = (RecyclerView) getView().findViewById(R.id.colorGridView);
        colorGrid.setAdapter(skinAdapter);
        new RecyclerClickHelper(colorGrid).setOnItemClickListener(itemClickListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.edit_hand_skin_panel, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.debug("EditHandSkinPanel", "onActivityCreated");
        View root = getView();
        bottomToolBar = new EditHandBottomToolBar(this, root);
        bottomToolBar.bindClicks();
        activity = (EditActivity) getActivity();
        setupAdapter();
        restoreSelection();
    }

    /**
     * Falls back to hand_a when the project has no skin id, and to the adapter's default position
     * when the guid is not in the list.
     */
    private void restoreSelection() {
        String skinGuid = activity.getProject().getHand().skinId;
        String guid = TextUtils.isEmpty(skinGuid)
                ? "hand_a"
                : skinGuid;

        int position = skinAdapter.findPositionByGuid(guid);

        if (position != HandLookAdapter.NONE)
            skinAdapter.setSelectedPosition(position);
        else
            skinAdapter.setSelectedPosition(HandLookAdapter.defaultSelection);
    }

    @Override
    public void onDestroyView() {
        Log.debug("EditHandSkinPanel", "onDestroyView");

        if (bottomToolBar != null) {
            bottomToolBar.clearClickListeners();
            bottomToolBar = null;
        }

        colorGrid.setAdapter(null);
        colorGrid = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.debug("EditHandSkinPanel", "onResume");
        // The Skin mode is set only here, not in onActivityCreated.
        bottomToolBar.setSelectedMode(BottomToolBarViewHolder.Mode.Skin);
    }

    public class SkinAdapter extends HandLookAdapter<Skin> {

        SkinAdapter(Activity activity, List<Skin> skins) {
            super(activity, skins, false);
        }

        @Override
        protected RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_item_skin_color, parent, false);
            return new SkinViewHolder(view);
        }

        @Override
        protected void bindCustomViewHolder(RecyclerView.ViewHolder holder, int position) {
            SkinViewHolder skinViewHolder = (SkinViewHolder) holder;
            Skin skin = getItem(position);
            // Each cell shows the skin's color string, parsed into a color.
            skinViewHolder.colorView.setColor(DrawableUtils.parseColor(skin.color));
        }

        private class SkinViewHolder extends RecyclerView.ViewHolder {
            private NailColorView colorView;

            public SkinViewHolder(View view) {
                super(view);
                colorView = (NailColorView) view.findViewById(R.id.colorBgView);
            }
        }
    }
}

/*
 * Drives the pattern step of nail editing by wiring a pattern grid, a color grid and a position
 * seek bar to a PatternView laid over the edit layout. onActivityCreated looks up views and the
 * selected finger's nail state; preparePanel attaches the container, creates adapters on first use
 * and wires listeners once per view lifetime. Each input updates the PatternView first, then
 * saveSetting copies its setting into the PatternLayer editor and applies it. refreshPatterns
 * restores saved matches from the layer, and releaseViews drops view references when the view is
 * destroyed.
 */
package com.pf.youcamnail.pages.edit.nail.pattern;

import android.graphics.RectF;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.renvivel.ycn.R;
import com.pf.youcamnail.activity.EditActivity;
import com.pf.youcamnail.clflurry.YCNSingleviewEvent;
import com.pf.youcamnail.editlayout.EditLayoutContainer;
import com.pf.youcamnail.manicure.Manicurist;
import com.pf.youcamnail.pages.edit.OnStyleViewScrollListener;
import com.pf.youcamnail.pages.edit.nail.BaseEditPanelFragment;
import com.pf.youcamnail.pages.edit.nail.EditPanelBinder;
import com.pf.youcamnail.pages.edit.nail.EditPanelData;
import com.pf.youcamnail.pages.edit.nail.pattern.kernel.PatternLayer;
import com.pf.youcamnail.pages.edit.nail.pattern.kernel.PatternLayerResult;
import com.pf.youcamnail.pages.edit.nail.pattern.kernel.PatternParser;
import com.pf.youcamnail.pages.edit.nail.pattern.kernel.PatternTemplate;
import com.pf.youcamnail.pages.edit.nail.pattern.kernel.PatternView;
import com.pf.youcamnail.utility.ColorUtils2;
import com.pf.youcamnail.utility.RecyclerClickHelper;

import java.util.List;

import w.VerticalSeekBar;
import w.panzoomview.ViewSetting;

public class NailPatternPanel extends BaseEditPanelFragment {

    private EditPanelBinder controller;

    private RecyclerView patternGrid;

    /**
     * Kept only so releaseViews can unregister the one-shot load observer if the pattern list
     * never finished loading.
     */
    private RecyclerView.AdapterDataObserver adapterObserver;

    private NailPatternAdapter patternAdapter;

    private View colorContainer;

    private RecyclerView colorGrid;

    private NailColorAdapter colorAdapter;

    private VerticalSeekBar positionSeekBar;

    private EditLayoutContainer editLayout;

    private PatternViewContainer patternContainer;

    /**
     * Copy of the edit layout's bounds taken in attachPatternLayer; sizes the container and
     * supplies the width and height for restored patterns.
     */
    private RectF patternBounds;

    /**
     * Base color of the nail from prepareLayer, used as the source color when choosing a starting
     * swatch so near-identical colors are passed over.
     */
    private int baseColor = 0;

    private Manicurist.FingerNail manicureState;

    private PatternLayer.Editor patternLayer;

    private boolean listenersInitialized = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.edit_nail_pattern_panel, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View view = getView();
        controller = new EditPanelBinder(this, view, NailPatternPanel.class);

        patternGrid = view.findViewById(R.id.patternGridView);
        colorContainer = view.findViewById(R.id.colorContainer);
        colorGrid = view.findViewById(R.id.colorGridView);

        positionSeekBar = view.findViewById(R.id.positionSeekBar);

        EditActivity ac = (EditActivity) getActivity();
        editLayout = ac.getEditLayoutContainer();
        // Nail state for the finger selected in the edit layout when the view was created.
        manicureState = ac.getManicurist().getNail(editLayout.getSelectedFinger());

        // A ClassCastException follows if the layer returned here is not a PatternLayer.Editor.
        patternLayer = (PatternLayer.Editor) manicureState.applyLayer(PatternLayer.INSTANCE);

        patternContainer = new PatternViewContainer(ac);
    }

    private void initListeners() {
        // One pattern at a time; selectFirstPattern likewise restores only the first saved match.
        patternContainer.getPatternView().setMaxPatternCount(1);

        patternGrid.setAdapter(patternAdapter);
        new RecyclerClickHelper(patternGrid).setOnItemClickListener(new RecyclerClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, int position, View view) {
                NailPatternPanel.scrollToItem(recyclerView, view);

                // Tapping the already selected item only scrolls it into view, with no reapply or
                // save.
                if (patternAdapter.getSelectedPosition() == position) {
                    return;
                }
                // Selecting first also marks the template as seen, which clears its new badge.
                patternAdapter.setSelectedPosition(position);

                PatternParser.ItemInfo itemInfo = patternAdapter.getItem(position);
                if (itemInfo == PatternParser.ItemInfo.NONE) {
                    clearSelection();
                    saveSetting();
                    return;
                }

                com.pf.youcamnail.clflurry.EventTracker.track(new YCNSingleviewEvent.Builder(YCNSingleviewEvent.Operation.patternapply)
                        .setItemId(itemInfo.template.id)
                        .build());
                // Colors are refreshed before the pattern is placed, so the color applied below
                // comes from the new template's list.
                applyTemplateColor(itemInfo.template);
                // Fall back to adding the pattern when it could not replace the current one
                if (!patternContainer.getPatternView().replacePattern(itemInfo.template, 0.0F, true)) {
                    patternContainer.getPatternView().addPattern(itemInfo.template, 0.0F);
                }
                // The new pattern takes the seek bar's current position, e.g. progress 40 of max
                // 100 gives 0.4, so switching patterns keeps the placement.
                applyPositionProgress();

                int colorIdx = colorAdapter.getSelectedIndex();
                // A -1 index after updateColors means no swatch is selected, and no color is
                // pushed to the view.
                if (colorIdx >= 0) {
                    setPatternColor(colorAdapter.getColor(colorIdx));
                }

                saveSetting();
            }

            private void clearSelection() {
                patternContainer.getPatternView().clearPatterns();
                colorAdapter.clearColors();
                hidePanels();
            }

            private void applyTemplateColor(PatternTemplate template) {
                int idx = colorAdapter.getSelectedIndex();
                // With nothing selected, 0 is passed as the last color for findClosestColorIndex.
                int color = (idx == -1) ? 0 : colorAdapter.getColor(idx);
                colorAdapter.updateColors(template, baseColor, color);

                // Only shows the color row; hiding is left to hidePanels.
                if (colorAdapter.hasColors()) {
                    setColorVisible(true);
                }
            }

            private void applyPositionProgress() {
                setPositionVisible(true);
                float progress = positionSeekBar.getProgress() / (float) positionSeekBar.getMax();
                patternContainer.getPatternView().setProgress(progress);
            }
        });

        colorGrid.setAdapter(colorAdapter);

        // Init shortcut button
        View leftShortcut = getView().findViewById(R.id.leftShortcut);
        leftShortcut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colorGrid.smoothScrollToPosition(0);
            }
        });
        View rightShortcut = getView().findViewById(R.id.rightShortcut);
        rightShortcut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On an empty list there is no last position to scroll to.
                if (colorAdapter.getItemCount() > 0) {
                    colorGrid.smoothScrollToPosition(colorAdapter.getItemCount() - 1);
                }
            }
        });
        colorGrid.addOnScrollListener(new OnStyleViewScrollListener(leftShortcut, rightShortcut));

        new RecyclerClickHelper(colorGrid).setOnItemClickListener(new RecyclerClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, int position, View view) {
                NailPatternPanel.scrollToItem(recyclerView, view);

                // Same re-tap guard as the pattern grid.
                if (colorAdapter.getSelectedIndex() == position) {
                    return;
                }
                colorAdapter.setSelectedIndex(position);
                setPatternColor(colorAdapter.getColor(position));

                saveSetting();
            }
        });

        positionSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                saveSetting();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags move the pattern live; programmatic progress changes are ignored
                // here, and the save waits until the touch ends.
                if (fromUser) {
                    patternContainer.getPatternView().setProgress((float) progress / seekBar.getMax());
                }
            }
        });

        // Both rows start hidden until a pattern is picked or restored.
        hidePanels();
    }

    /**
     * Adds the container to the edit layout, then replaces it with centered layout params sized to
     * the edit bounds, so the PatternView covers exactly the editable area; the mask setting is
     * built with touch bypass set.
     */
    private void attachPatternLayer() {
        editLayout.addEditView(patternContainer);
        ViewSetting viewSetting = new ViewSetting.Builder().setByPassTouchEvent(true).build();
        editLayout.setMaskViewSetting(viewSetting);
        patternBounds = new RectF(editLayout.getEditBounds());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) patternBounds.width(), (int) patternBounds.height(), Gravity.CENTER);
        editLayout.replaceEditView(patternContainer, lp);

        // prepareLayer runs on every preparation, so baseColor follows the nail's current state.
        baseColor = ColorUtils2.toColorInt(manicureState.prepareLayer(editLayout, PatternLayer.INSTANCE).baseColor);
    }

    private void setPatternColor(int color) {
        patternContainer.getPatternView().setPatternColor(color);
    }

    private void setColorVisible(boolean visible) {
        if (visible) {
            colorContainer.setVisibility(View.VISIBLE);
        } else {
            colorContainer.setVisibility(View.INVISIBLE);
        }
    }

    private void setPositionVisible(boolean visible) {
        if (visible) {
            positionSeekBar.setVisibility(View.VISIBLE);
        } else {
            positionSeekBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Resets the grid to position 0 (or -1 when empty) and hides both rows, then, when a layer
     * editor exists, restores its saved matches; with none saved the grid just scrolls to the
     * reset position.
     */
    private void refreshPatterns() {
        resetPatterns();
        if (patternLayer == null) {
            return;
        }

        PatternLayerResult model = patternLayer.getResult();
        List<PatternLayerResult.PatternMatch> patternResults = model.getMatches();
        if (!patternResults.isEmpty()) {
            // Template lookup goes through the adapter's loaded items, which is why the first
            // refresh waits for the load observer.
            patternContainer.getPatternView().setPatterns(patternResults, patternAdapter.getTemplates(), 0, patternBounds.width(), patternBounds.height());
            selectFirstPattern(patternResults);
        } else {
            scrollToItemAt(patternGrid, patternAdapter.getSelectedPosition());
        }
    }

    /**
     * Each step depends on the one before: the color row is filled only when a saved guid matched
     * a grid item, and the color row and position bar appear only when the saved color equals one
     * of the template's swatches exactly. Example: a saved color missing from the template leaves
     * the color index at -1 and both rows hidden.
     */
    private void selectFirstPattern(List<PatternLayerResult.PatternMatch> patternResults) {
        boolean selected = patternAdapter.selectItemByName(patternResults.get(0).getTemplateId());
        if (selected) {
            scrollToItemAt(patternGrid, patternAdapter.getSelectedPosition());

            PatternTemplate template = patternAdapter.getSelectedItem().template;
            colorAdapter.updateColors(template, baseColor, 0);
            int color = patternResults.get(0).getColor();
            selected = colorAdapter.selectColor(color);
            if (selected) {
                scrollToItemAt(colorGrid, colorAdapter.getSelectedIndex());
                setColorVisible(true);
                updatePositionBar();
            }
        }
    }

    private void resetPatterns() {
        patternAdapter.resetSelection();
        hidePanels();
    }

    private void hidePanels() {
        setColorVisible(false);
        setPositionVisible(false);
    }

    private void updatePositionBar() {
        // Converts the view's 0–1 progress to seek bar units by multiplying by 100 and rounding,
        // e.g. 0.426 becomes 43.
        positionSeekBar.setProgressAndThumb(Math.round(patternContainer.getPatternView().getProgress() * 100));
        setPositionVisible(true);
    }

    private void saveSetting() {
        // Changes made while the fragment is hidden or the panel is inactive are not written to
        // the layer.
        if (!isVisible() || !isPanelActive()) {
            return;
        }

        PatternView patternView = patternContainer.getPatternView();
        patternLayer.setPatternSetting(patternView.getPatternSetting());
        // The whole PatternView setting replaces the layer's setting before apply() is called on
        // the editor.
        patternLayer.apply();
    }

    @Override
    public void onDestroyView() {
        // References are dropped before the base class tears down the view.
        releaseViews();

        super.onDestroyView();
    }

    /**
     * Clears the editLayout's mask setting and releases the pattern view. With editLayout and
     * container null, a later preparePanel() returns early.
     */
    private void releaseViews() {
        controller.release();
        controller = null;

        editLayout.setMaskViewSetting((ViewSetting) null);
        editLayout = null;
        patternContainer.release();
        patternContainer = null;

        colorGrid.setAdapter(null);
        colorGrid = null;

        patternGrid.setAdapter(null);
        patternGrid = null;

        // Still registered only when the pattern list never finished loading during this view's
        // lifetime.
        if (adapterObserver != null) {
            patternAdapter.unregisterAdapterDataObserver(adapterObserver);
            adapterObserver = null;
        }

        patternBounds = null;
        patternLayer = null;
        manicureState = null;
        // The adapters survive, so the next view lifetime rewires fresh grids and listeners to the
        // same loaded data.
        listenersInitialized = false;
    }

    /**
     * Re-prepares and re-applies the pattern layer so patternLayer points at a fresh editor, then
     * clears the view and restores from the new result.
     */
    @Override
    public void reloadLayer() {
        manicureState.prepareLayer(editLayout, PatternLayer.INSTANCE);
        patternLayer = (PatternLayer.Editor) manicureState.applyLayer(PatternLayer.INSTANCE);
        patternContainer.getPatternView().clearPatterns();
        refreshPatterns();
    }

    @Override
    public View getPanelView(EditPanelData panelData) {
        return panelData.patternPanel;
    }

    @Override
    protected void preparePanel() {
        if (editLayout == null || patternContainer == null) {
            return;
        }
        attachPatternLayer();

        boolean refreshRequire = false;
        // The first preparation starts the asynchronous load and leaves refreshing to the
        // observer; later ones already have loaded items and refresh directly.
        if (patternAdapter == null) {
            patternAdapter = new NailPatternAdapter(getHostActivity());
            // Refresh once the pattern list has been loaded
            patternAdapter.registerAdapterDataObserver(adapterObserver = new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    // Unregistering before refreshPatterns matters: refreshPatterns calls
                    // setSelectedPosition, which notifies again, so a still-registered observer
                    // would recurse.
                    patternAdapter.unregisterAdapterDataObserver(this);
                    adapterObserver = null;
                    refreshPatterns();
                }
            });
        } else {
            refreshRequire = true;
        }
        if (colorAdapter == null) {
            colorAdapter = new NailColorAdapter();
        }
        // Runs once per view lifetime, so listeners are not added again to the same views.
        if (!listenersInitialized) {
            initListeners();
            listenersInitialized = true;
        }

        // Runs after initListeners so the grids already have their adapters when scrolling to
        // restored positions.
        if (refreshRequire) {
            refreshPatterns();
        }
    }
}

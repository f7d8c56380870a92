/*
 * Runs the pattern editing panel for the finger selected in the edit layout. onActivityCreated
 * gathers the views and that finger's pattern layer session. onEditLayoutReady then places a
 * PatternViewContainer over the edit area, creates the PatternAdapter and ColorAdapter, wires the
 * pattern grid, color grid and vertical seek bar, and restores saved patterns: at once, or on
 * first use when the pattern adapter's background load reports a change. Each choice is applied to
 * the PatternView first and then copied into the session by applyPatternSetting. onDestroyView
 * drops the view references but keeps both adapters for the next view.
 */
package com.pf.youcamnail.pages.edit.nail.pattern;

import android.graphics.RectF;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.renvivel.ycn.R;
import com.pf.common.utility.RecyclerClickHelper;
import com.pf.youcamnail.activity.EditActivity;
import com.pf.youcamnail.clflurry.EventLogger;
import com.pf.youcamnail.clflurry.YCNSingleviewEvent;
import com.pf.youcamnail.editlayout.EditLayoutContainer;
import com.pf.youcamnail.manicure.Manicurist;
import com.pf.youcamnail.pages.edit.OnStyleViewScrollListener;
import com.pf.youcamnail.pages.edit.nail.EditNailFragmentBase;
import com.pf.youcamnail.pages.edit.nail.NailPage;
import com.pf.youcamnail.pages.edit.nail.NailPanelHelper;
import com.pf.youcamnail.pages.edit.nail.pattern.kernel.PatternItem;
import com.pf.youcamnail.pages.edit.nail.pattern.kernel.PatternLayer;
import com.pf.youcamnail.pages.edit.nail.pattern.kernel.PatternParser;
import com.pf.youcamnail.pages.edit.nail.pattern.kernel.PatternTemplate;
import com.pf.youcamnail.pages.edit.nail.pattern.kernel.PatternView;
import com.pf.youcamnail.utility.DrawUtils;

import java.util.List;

import w.VerticalSeekBar;
import w.panzoomview.ViewSetting;

public class PatternFragment extends EditNailFragmentBase {
    private PatternViewContainer patternContainer;
    private PatternAdapter patternAdapter;
    private ColorAdapter colorAdapter;
    private VerticalSeekBar positionSeekBar;
    private View colorContainer;
    private RecyclerView patternGrid;
    private RecyclerView colorGrid;
    private Manicurist.FingerNail fingerNail;
    /**
     * Pattern layer of the selected finger; applyPatternSetting writes into it and restorePatterns
     * reads saved patterns from it.
     */
    private PatternLayer.PatternLayerSession session;
    private NailPanelHelper panelHelper;
    /**
     * Average color of the nail rendered in attachPatternView; ColorAdapter uses it to prefer
     * colors that stand out from the nail.
     */
    private int dominantColor = 0;
    private EditLayoutContainer editLayout;
    /**
     * One-shot observer waiting for the pattern adapter's first load; null once it has fired or
     * been released.
     */
    private androidx.recyclerview.widget.RecyclerView.AdapterDataObserver dataObserver;
    /**
     * Snapshot of the edit bounds, used to size the container and as the canvas size when saved
     * patterns are loaded, so attachPatternView must run before restorePatterns.
     */
    private RectF rect;

    public PatternFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.edit_nail_pattern_panel, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = this.getView();

        this.panelHelper = new NailPanelHelper(this, view, PatternFragment.class);
        this.patternGrid = (RecyclerView) view.findViewById(R.id.patternGridView);
        this.colorContainer = view.findViewById(R.id.colorContainer);
        this.colorGrid = (RecyclerView) view.findViewById(R.id.colorGridView);
        this.positionSeekBar = (VerticalSeekBar) view.findViewById(R.id.positionSeekBar);
        EditActivity activity = (EditActivity) this.getActivity();
        this.editLayout = getLayoutContainer();
        // The nail, and with it the session, is fixed to the finger selected at this point; reload
        // later re-reads the session from the same nail.
        this.fingerNail = activity.getManicurist().getNail(this.editLayout.getSelectedFinger());
        this.session = (PatternLayer.PatternLayerSession) this.fingerNail.getLayer(PatternLayer.INSTANCE);
        // Created here so that onEditLayoutReady, which checks it for null, can attach it later.
        this.patternContainer = new PatternViewContainer(activity);
    }

    private void setupViews() {
        // Only one pattern is shown at a time; restoreSelection likewise reads only the first
        // saved pattern.
        this.patternContainer.getPatternView().setMaxPatternCount(1);
        this.patternGrid.setAdapter(this.patternAdapter);
        (new RecyclerClickHelper(this.patternGrid)).setOnItemClickListener(new RecyclerClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, final int position, View itemView) {
                PatternFragment.scrollToCenter(recyclerView, itemView);
                // A click on the cell that is already selected does nothing.
                if (PatternFragment.this.patternAdapter.getSelectedPosition() != position) {
                    PatternFragment.this.patternAdapter.setSelectedPosition(position);
                    PatternParser.ItemInfo item = PatternFragment.this.patternAdapter.getItem(position);
                    // The built-in item removes the pattern: the view, the color list and the
                    // controls are cleared, and the now empty setting is written.
                    if (item == PatternParser.ItemInfo.BUILT_IN_ITEM) {
                        clearSelection();
                        PatternFragment.this.applyPatternSetting();
                    } else {
                        EventLogger.log((new YCNSingleviewEvent.SingleviewEventBuilder(YCNSingleviewEvent.Operation.patternapply)).withPatternId(item.template.guid).build());
                        // The color list is refreshed before the pattern is added, so the color
                        // selection read below belongs to the new template.
                        applyTemplate(item.template);
                        // When addPattern returns false, the view's current template is switched
                        // to this one instead.
                        boolean addSuccess = PatternFragment.this.patternContainer.getPatternView().addPattern(item.template, 0.0F, true);
                        if (!addSuccess) {
                            PatternFragment.this.patternContainer.getPatternView().setCurrentTemplate(item.template, 0.0F);
                        }

                        updateProgress();
                        // Reads the selection that applyTemplate left; with -1 the pattern's color
                        // is not set here.
                        final int selectedColor = PatternFragment.this.colorAdapter.getSelectedIndex();
                        if (selectedColor >= 0) {
                            PatternFragment.this.setPatternColor(PatternFragment.this.colorAdapter.getColor(selectedColor));
                        }

                        PatternFragment.this.applyPatternSetting();
                    }

                }
            }

            private void clearSelection() {
                PatternFragment.this.patternContainer.getPatternView().clearPatterns();
                PatternFragment.this.colorAdapter.clear();
                PatternFragment.this.hideControls();
            }

            private void applyTemplate(PatternTemplate template) {
                // The current color, or 0 when none is selected, is passed so that setTemplate can
                // keep or prefer it.
                int selectedIndex = PatternFragment.this.colorAdapter.getSelectedIndex();
                int selectedColor;
                if (selectedIndex == -1) {
                    selectedColor = 0;
                } else {
                    selectedColor = PatternFragment.this.colorAdapter.getColor(selectedIndex);
                }

                PatternFragment.this.colorAdapter.setTemplate(template, PatternFragment.this.dominantColor, selectedColor);
                // The color panel is only shown here, never hidden; a template without colors
                // leaves the panel as it was.
                if (PatternFragment.this.colorAdapter.hasColors()) {
                    PatternFragment.this.setColorContainerVisible(true);
                }

            }

            private void updateProgress() {
                PatternFragment.this.setSeekBarVisible(true);
                // Maps the bar position to a 0-1 ratio (30 of a max of 100 gives 0.3), so the new
                // pattern starts where the bar already stands.
                float progress = (float) PatternFragment.this.positionSeekBar.getProgress() / (float) PatternFragment.this.positionSeekBar.getMax();
                PatternFragment.this.patternContainer.getPatternView().setProgress(progress);
            }
        });
        this.colorGrid.setAdapter(this.colorAdapter);
        final View leftShortcut = this.getView().findViewById(R.id.leftShortcut);
        leftShortcut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PatternFragment.this.colorGrid.smoothScrollToPosition(0);
            }
        });
        final View rightShortcut = this.getView().findViewById(R.id.rightShortcut);
        rightShortcut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On an empty list there is no last position to scroll to.
                if (PatternFragment.this.colorAdapter.getItemCount() > 0) {
                    PatternFragment.this.colorGrid.smoothScrollToPosition(PatternFragment.this.colorAdapter.getItemCount() - 1);
                }
            }
        });
        this.colorGrid.addOnScrollListener(new OnStyleViewScrollListener(leftShortcut, rightShortcut));
        (new RecyclerClickHelper(this.colorGrid)).setOnItemClickListener(new RecyclerClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, final int position, View itemView) {
                PatternFragment.scrollToCenter(recyclerView, itemView);
                // Clicks on the already selected color are ignored; otherwise the new color goes
                // to the view and then to the session.
                if (PatternFragment.this.colorAdapter.getSelectedIndex() != position) {
                    PatternFragment.this.colorAdapter.setSelectedIndex(position);
                    PatternFragment.this.setPatternColor(PatternFragment.this.colorAdapter.getColor(position));
                    PatternFragment.this.applyPatternSetting();
                }

            }
        });
        // Dragging only moves the pattern in the view; the session is written once, when the touch
        // ends, rather than on every step.
        this.positionSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                PatternFragment.this.applyPatternSetting();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only changes reported as coming from the user move the pattern.
                if (fromUser) {
                    float progressRatio = (float) progress / (float) seekBar.getMax();
                    PatternFragment.this.patternContainer.getPatternView().setProgress(progressRatio);
                }

            }
        });
        // Both controls start hidden until a pattern is chosen or restored.
        this.hideControls();
    }

    private void attachPatternView() {
        // Replacing keeps repeated onEditLayoutReady calls from adding the container twice.
        ViewSetting viewSetting = (new ViewSetting.Builder()).setByPassTouchEvent(true).build();
        // Touch bypass is set on the mask view for as long as this panel is attached; releaseViews
        // clears the setting again.
        this.editLayout.setMaskViewSetting(viewSetting);
        this.rect = new RectF(this.editLayout.getEditBounds());
        // The container matches the edit area size and is centered in it.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) this.rect.width(), (int) this.rect.height(), Gravity.CENTER);
        this.editLayout.replaceEditView(this.patternContainer, params);
        // The nail is rendered into the layout for the pattern layer, and the average color of its
        // work bitmap is kept for color picking.
        this.dominantColor = DrawUtils.getAverageColor(this.fingerNail.renderToContainer(this.editLayout, PatternLayer.INSTANCE).workBitmap);
    }

    private void setPatternColor(int color) {
        this.patternContainer.getPatternView().setPatternColor(color);
    }

    private void setColorContainerVisible(boolean visible) {
        if (visible) {
            this.colorContainer.setVisibility(View.VISIBLE);
        } else {
            this.colorContainer.setVisibility(View.INVISIBLE);
        }

    }

    private void setSeekBarVisible(boolean visible) {
        if (visible) {
            this.positionSeekBar.setVisibility(View.VISIBLE);
        } else {
            this.positionSeekBar.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Starts from the built-in item with the controls hidden, then rebuilds from the session
     * state. Saved patterns are loaded at rect's size, and the grid selections follow the first
     * one; with none saved, the grid only scrolls to the built-in selection. With no session, only
     * the reset happens.
     */
    private void restorePatterns() {
        this.resetPatternSelection();
        if (this.session != null) {
            List<PatternItem.RenderInfo> patternInfos = this.session.createState().getPatterns();
            if (!patternInfos.isEmpty()) {
                this.patternContainer.getPatternView().loadPatterns(patternInfos, this.patternAdapter.getTemplateMap(), 0.0F, this.rect.width(), this.rect.height());
                this.restoreSelection(patternInfos);
            } else {
                scrollToItem(this.patternGrid, this.patternAdapter.getSelectedPosition());
            }
        }

    }

    /**
     * Selects the first saved pattern by guid, then its saved color by exact value. A guid that is
     * not in the list leaves the built-in item selected and stops there. A color that is not in
     * the template's list leaves no color selected and keeps the color panel and seek bar hidden.
     * The 0 passed as selectedColor matters only when no color index is held, since setTemplate
     * keeps an existing index.
     */
    private void restoreSelection(List<PatternItem.RenderInfo> patternInfos) {
        boolean selectResult = this.patternAdapter.selectByGuid(patternInfos.get(0).getGuid());
        if (selectResult) {
            scrollToItem(this.patternGrid, this.patternAdapter.getSelectedPosition());
            PatternTemplate pattern = this.patternAdapter.getSelectedItem().template;
            this.colorAdapter.setTemplate(pattern, this.dominantColor, 0);
            int color = patternInfos.get(0).getColor();
            selectResult = this.colorAdapter.selectColor(color);
            if (selectResult) {
                scrollToItem(this.colorGrid, this.colorAdapter.getSelectedIndex());
                this.setColorContainerVisible(true);
                syncSeekBar();
            }
        }

    }

    private void resetPatternSelection() {
        this.patternAdapter.clearSelection();
        this.hideControls();
    }

    private void hideControls() {
        this.setColorContainerVisible(false);
        this.setSeekBarVisible(false);
    }

    /**
     * Converts the view's 0-1 progress to bar units by multiplying by 100 (0.374 becomes 37); this
     * reverses the ratio in updateProgress when the bar's max is 100.
     */
    private void syncSeekBar() {
        PatternView patternView = this.patternContainer.getPatternView();
        int progress = Math.round(patternView.getProgress() * 100.0F);
        this.positionSeekBar.setProgressAndThumb(progress);
        this.setSeekBarVisible(true);
    }

    /**
     * Writes are dropped while the fragment is hidden or inactive; view changes made then reach
     * the session only through a later call.
     */
    private void applyPatternSetting() {
        if (this.isVisible() && this.isActive()) {
            PatternView patternView = this.patternContainer.getPatternView();
            this.session.setPatterns(patternView.getPatternSetting());
            this.session.refresh();
        }

    }

    @Override
    public void onDestroyView() {
        // Runs before super so the view fields are still set while they are released.
        this.releaseViews();
        super.onDestroyView();
    }

    /**
     * Unregistering a pending observer keeps a late load from calling restorePatterns after these
     * fields are null. The adapters are kept, so the next onEditLayoutReady treats the pattern
     * adapter as ready.
     */
    private void releaseViews() {
        this.panelHelper.release();
        this.panelHelper = null;
        this.editLayout.setMaskViewSetting((ViewSetting) null);
        this.editLayout = null;
        this.patternContainer.release();
        this.patternContainer = null;
        this.colorGrid.setAdapter(null);
        this.colorGrid = null;
        this.patternGrid.setAdapter(null);
        this.patternGrid = null;
        if (this.dataObserver != null) {
            this.patternAdapter.unregisterAdapterDataObserver(this.dataObserver);
            this.dataObserver = null;
        }

        this.rect = null;
        this.session = null;
        this.fingerNail = null;
    }

    /**
     * Renders again and re-reads the session from the nail, so later writes go to the layer the
     * nail now returns, then rebuilds the view from the saved patterns.
     */
    @Override
    public void reload() {
        this.fingerNail.renderToContainer(this.editLayout, PatternLayer.INSTANCE);
        this.session = (PatternLayer.PatternLayerSession) this.fingerNail.getLayer(PatternLayer.INSTANCE);
        this.patternContainer.getPatternView().clearPatterns();
        this.restorePatterns();
    }

    @Override
    public View getTabView(NailPage page) {
        return page.patternTab;
    }

    /**
     * Needs onActivityCreated to have run first; otherwise editLayout or patternContainer is null
     * and nothing happens.
     */
    @Override
    protected void onEditLayoutReady() {
        if (this.editLayout != null && this.patternContainer != null) {
            this.attachPatternView();
            boolean isAdapterReady = false;
            if (this.patternAdapter == null) {
                // On first use the adapter starts loading, and restoring waits for the observer,
                // because matching saved guids needs the loaded items.
                this.patternAdapter = new PatternAdapter(this.getHostActivity());
                // Restore the saved patterns once the adapter has finished loading its items
                this.dataObserver = new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        // Removed on the first change, so later notifications such as
                        // setSelectedPosition's notifyDataSetChanged do not trigger another
                        // restore.
                        PatternFragment.this.patternAdapter.unregisterAdapterDataObserver(this);
                        PatternFragment.this.dataObserver = null;
                        PatternFragment.this.restorePatterns();
                    }
                };
                this.patternAdapter.registerAdapterDataObserver(this.dataObserver);
            } else {
                isAdapterReady = true;
            }

            if (this.colorAdapter == null) {
                this.colorAdapter = new ColorAdapter();
            }

            // setupViews hands both adapters to their grids, so both are created before this call.
            this.setupViews();
            // A reused adapter is taken as loaded, so patterns are restored right after the views
            // are set up.
            if (isAdapterReady) {
                this.restorePatterns();
            }

        }
    }
}

/*
 * Wires the shared nail bar for one nail page. The constructor builds a NailPage from the page's
 * root view, marks the page's own tab selected and sets listeners that reach the activity through
 * panel.getEditActivity(). Tabs start a page transaction to another nail page, and undo and reset
 * change the activity's undo controller and then call panel.reload(). release() clears every
 * listener again.
 */
package com.pf.youcamnail.pages.edit.nail;

import android.view.View;

import com.pf.youcamnail.NailUndoController;
import com.pf.youcamnail.activity.EditActivity;
import com.pf.youcamnail.pages.edit.color.EditNailColorPanel;
import com.pf.youcamnail.pages.edit.nail.jewelry.JewelryPanelFragment;
import com.pf.youcamnail.pages.edit.nail.pattern.PatternFragment;
import com.pf.youcamnail.pages.edit.nail.sticker.StickerFragment;

/**
 * Binds the nail bar of a nail page: the tabs switch pages in place, back returns to the hand,
 * undo and reset act on the selected nail and fine tune opens the tip calibration.
 */
public class NailPanelHelper {
    private final EditNailFragmentBase panel;
    private final Class<? extends EditNailFragmentBase> panelClass;
    private final NailPage page;

    /**
     * panelClass names the page that owns this helper: a tab whose target equals it is ignored, so
     * it should be the class of panel itself.
     */
    public NailPanelHelper(EditNailFragmentBase panel, View root, Class<? extends EditNailFragmentBase> panelClass) {
        this.panel = panel;
        this.panelClass = panelClass;
        this.page = new NailPage(root);

        panel.getTabView(page).setSelected(true);
        bindTab(page.colorTab, EditNailColorPanel.class);
        bindTab(page.patternTab, PatternFragment.class);
        bindTab(page.stickerTab, StickerFragment.class);
        bindTab(page.jewelryTab, JewelryPanelFragment.class);

        page.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        page.undoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NailUndoController controller = getActivity().getUndoController();
                // Undo runs only when the controller has a step, and reload follows so the page
                // redraws the restored nail.
                if (controller.canUndo()) {
                    controller.undo();
                    NailPanelHelper.this.panel.reload();
                }
            }
        });
        page.resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset has no guard, and reload always follows it.
                getActivity().getUndoController().reset();
                NailPanelHelper.this.panel.reload();
            }
        });
        page.fineTuneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startTipCalibration();
            }
        });
    }

    private EditActivity getActivity() {
        return panel.getEditActivity();
    }

    /**
     * Besides the current page's tab, taps are also dropped while panel.isActive() is false.
     */
    private void bindTab(View tab, final Class<? extends EditNailFragmentBase> target) {
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current page's tab does nothing; another tab replaces this page in place.
                if (target == panelClass || !panel.isActive()) {
                    return;
                }
                // The activity records the target class before the transaction for that page is
                // built and committed.
                getActivity().setNailPageClass(target);
                getActivity().createPageTransaction(target).replaceWithBackStack().commit();
            }
        });
    }

    public void release() {
        // Each anonymous listener holds this helper and, through it, the panel, so clearing all
        // eight keeps the bar's views from referencing a released page.
        page.colorTab.setOnClickListener(null);
        page.patternTab.setOnClickListener(null);
        page.stickerTab.setOnClickListener(null);
        page.jewelryTab.setOnClickListener(null);
        page.backButton.setOnClickListener(null);
        page.undoButton.setOnClickListener(null);
        page.resetButton.setOnClickListener(null);
        page.fineTuneButton.setOnClickListener(null);
    }
}

package com.pf.youcamnail.pages.edit.nail;

import android.view.View;

import com.renvivel.ycn.R;

/**
 * The nail bar every nail page shows: a tab per page, back, undo, reset and the tip fine tune.
 */
public class NailPage {
    public final View colorTab;
    public final View patternTab;
    public final View stickerTab;
    public final View jewelryTab;
    final View backButton;
    final View undoButton;
    final View resetButton;
    final View fineTuneButton;

    NailPage(View root) {
        colorTab = root.findViewById(R.id.nailColorTab);
        patternTab = root.findViewById(R.id.nailPatternTab);
        stickerTab = root.findViewById(R.id.nailStickerTab);
        jewelryTab = root.findViewById(R.id.nailJewelryTab);
        backButton = root.findViewById(R.id.nailBackBtn);
        undoButton = root.findViewById(R.id.nailUndoBtn);
        resetButton = root.findViewById(R.id.nailResetBtn);
        fineTuneButton = root.findViewById(R.id.nailFineTuneBtn);
    }
}

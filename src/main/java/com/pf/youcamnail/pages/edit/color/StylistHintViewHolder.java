package com.pf.youcamnail.pages.edit.color;

import android.view.View;

/**
 * The stylist hint next to the colour list: it points at the list the mode names and stays until
 * another mode is set.
 */
class StylistHintViewHolder {
    enum Mode {
        Recent
    }

    private final View hintView;
    private Mode mode;

    StylistHintViewHolder(View hintView) {
        this.hintView = hintView;
    }

    void setMode(Mode mode) {
        this.mode = mode;
        hintView.setVisibility(mode != null ? View.VISIBLE : View.GONE);
    }

    Mode getMode() {
        return mode;
    }
}

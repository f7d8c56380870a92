/*
 * Shows a brush color's number and name in black or white text. Each label is hidden when its
 * value is empty, and both are hidden when no item is bound.
 */
package com.pf.youcamnail.pages.edit.color;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renvivel.ycn.R;
import com.pf.youcamnail.activity.EditActivity;
import com.pf.youcamnail.pages.edit.brand.PanelItemBase;

/**
 * Show the color number and color name of the brush color.
 */
class ColorNamePanel extends PanelItemBase {
    private TextView nameView;
    private TextView numberView;

    ColorNamePanel(EditActivity.BaseFragment context) {
        super(context);
        // The views are looked up once at construction, so bind and hide rely on the panel view
        // already containing both ids.
        this.initViews();
    }

    private void initViews() {
        // The text contrasts with the project background.
        int blackOrWhite = item.getEditActivity().getProject().isDarkBackground() ? Color.WHITE : Color.BLACK;
        this.nameView = (TextView) item.getView().findViewById(R.id.colorName);
        this.nameView.setTextColor(blackOrWhite);
        this.numberView = (TextView) item.getView().findViewById(R.id.colorNumber);
        this.numberView.setTextColor(blackOrWhite);
    }

    void bind(BrushStyles.ColorItem item) {
        // A null item hides both labels without clearing their text.
        if(item == null) {
            this.hide();
        } else {
            boolean isNumberEmpty = TextUtils.isEmpty(item.colorNumber);
            // An empty number takes no space and its text is cleared.
            this.numberView.setVisibility(isNumberEmpty ? View.GONE : View.VISIBLE);
            this.numberView.setText(isNumberEmpty ? "" : item.colorNumber);
            boolean isNameEmpty = TextUtils.isEmpty(item.colorName);
            this.nameView.setVisibility(isNameEmpty ? View.GONE : View.VISIBLE);
            this.nameView.setText(isNameEmpty ? "" : item.colorName);
        }
    }

    /**
     * Only visibility changes here; the previous text stays until the next bind.
     */
    void hide() {
        this.numberView.setVisibility(View.GONE);
        this.nameView.setVisibility(View.GONE);
    }
}

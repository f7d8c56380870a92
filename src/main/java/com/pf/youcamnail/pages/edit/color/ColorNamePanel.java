package com.pf.youcamnail.pages.edit.color;

import android.text.TextUtils;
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
        this.initViews();
    }

    private void initViews() {
        // -1 is opaque white and -16777216 is opaque black, so the text contrasts with the project
        // background.
        int blackOrWhite = item.getEditActivity().getProject().isDarkBackground() ? -1 : -16777216;
        this.nameView = (TextView) item.getView().findViewById(R.id.colorName);
        this.nameView.setTextColor(blackOrWhite);
        this.numberView = (TextView) item.getView().findViewById(R.id.colorNumber);
        this.numberView.setTextColor(blackOrWhite);
    }

    void bind(BrushStyles.ColorItem item) {
        // A null item hides both labels.
        if(item == null) {
            this.hide();
        } else {
            boolean isNumberEmpty = TextUtils.isEmpty(item.colorNumber);
            // 8 is View.GONE and 0 is View.VISIBLE. An empty number takes no space and its text is
            // cleared.
            this.numberView.setVisibility(isNumberEmpty ? 8 : 0);
            this.numberView.setText(isNumberEmpty ? "" : item.colorNumber);
            boolean isNameEmpty = TextUtils.isEmpty(item.colorName);
            this.nameView.setVisibility(isNameEmpty ? 8 : 0);
            this.nameView.setText(isNameEmpty ? "" : item.colorName);
        }
    }

    void hide() {
        this.numberView.setVisibility(8);
        this.nameView.setVisibility(8);
    }
}

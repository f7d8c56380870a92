/*
 * Shows the selected swatch's name, number and brand in three text views of the panel. Text is
 * white when the project's hand has a background id and black otherwise. bind hides empty fields,
 * and a null item hides all three views.
 */
package com.pf.youcamnail.pages.edit.color;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renvivel.ycn.R;
import com.pf.youcamnail.activity.EditActivity;
import com.pf.youcamnail.pages.edit.sku.SkuPanelBase;

class ColorInfoHolder extends SkuPanelBase
{
    private TextView brandView, numberView, nameView;

    ColorInfoHolder(EditActivity.EditPanel panel)
    {
        super(panel);
        initViews();
    }

    private void initViews()
    {
        int textColor = Color.BLACK;
        // A non-empty background id switches the text to white.
        if (!TextUtils.isEmpty(panel.getEditActivity().getProject().getHand().backgroundId))
        {
            textColor = Color.WHITE;
        }
        nameView = (TextView) panel.getView().findViewById(R.id.colorName);
        nameView.setTextColor(textColor);
        numberView = (TextView) panel.getView().findViewById(R.id.colorNumber);
        numberView.setTextColor(textColor);
        brandView = (TextView) panel.getView().findViewById(R.id.colorBrand);
        brandView.setTextColor(textColor);
    }

    void bind(BrushStyle.StyleItem styleItem)
    {
        if (styleItem != null)
        {
            boolean hasNumber = !TextUtils.isEmpty(styleItem.number);
            numberView.setVisibility(hasNumber ? View.VISIBLE : View.GONE);
            numberView.setText(hasNumber ? styleItem.number : "");

            boolean hasName = !TextUtils.isEmpty(styleItem.name);
            nameView.setVisibility(hasName ? View.VISIBLE : View.GONE);
            nameView.setText(hasName ? styleItem.name : "");

            // styleItem.sku must be non-null here. The brand is hidden when the vendor is empty or
            // equals "PERFECT".
            boolean hideBrand = TextUtils.isEmpty(styleItem.sku.vendor) || styleItem.sku.vendor.equals("PERFECT");
            brandView.setVisibility(hideBrand ? View.GONE : View.VISIBLE);
            brandView.setText(hideBrand ? "" : styleItem.sku.vendor);
        }
        else
        {
            hide();
        }
    }

    void hide()
    {
        numberView.setVisibility(View.GONE);
        nameView.setVisibility(View.GONE);
        brandView.setVisibility(View.GONE);
    }
}

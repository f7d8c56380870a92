/*
 * Holds the bottom toolbar's six mode buttons, looked up by id from the toolbar view, with one
 * button for each Mode value. findModeView maps a mode to its button. setSelectedMode uses it to
 * highlight one button, and getModeBounds uses it to report where the button sits, which the hint
 * controller needs. The shape button also exposes its icon, disabled icon and label sub-views.
 */
package com.pf.youcamnail.pages.edit.hand;

import android.graphics.Rect;
import android.view.View;

import common.annotation.EnumMarker;

import w.TintableImageView;
import com.renvivel.ycn.R;

public abstract class BottomToolBarViewHolder {
    @EnumMarker
    public enum Mode {Color, Skin, Looks, Shape, Background, Brighten}

    protected View colorBtn;
    protected View skinBtn;
    protected View looksBtn;
    protected View shapeBtn;
    protected TintableImageView shapeDisableIcon;
    protected View shapeIcon;
    protected View shapeText;
    protected View backgroundBtn;
    protected View brightenBtn;

    public BottomToolBarViewHolder(View toolbar) {
        colorBtn = toolbar.findViewById(R.id.colorBtn);
        skinBtn = toolbar.findViewById(R.id.skinBtn);
        looksBtn = toolbar.findViewById(R.id.looksBtn);
        shapeBtn = toolbar.findViewById(R.id.shapeBtn);
        // These three are looked up inside shapeBtn rather than the toolbar, so the constructor
        // needs shapeBtn to exist.
        shapeDisableIcon = (TintableImageView)shapeBtn.findViewById(R.id.iconDisable);
        shapeIcon = shapeBtn.findViewById(R.id.icon);
        shapeText = shapeBtn.findViewById(R.id.text);
        backgroundBtn = toolbar.findViewById(R.id.backgroundBtn);
        brightenBtn = toolbar.findViewById(R.id.brightenBtn);
    }

    /**
     * Detaches every button's listener, for example before the toolbar is reused or dropped.
     */
    public void clearClickListeners() {
        colorBtn.setOnClickListener(null);
        skinBtn.setOnClickListener(null);
        looksBtn.setOnClickListener(null);
        shapeBtn.setOnClickListener(null);
        backgroundBtn.setOnClickListener(null);
        brightenBtn.setOnClickListener(null);
    }

    /**
     * All six are deselected first, so at most one button ends up selected.
     */
    public void setSelectedMode(Mode mode) {
        colorBtn.setSelected(false);
        skinBtn.setSelected(false);
        looksBtn.setSelected(false);
        shapeBtn.setSelected(false);
        backgroundBtn.setSelected(false);
        brightenBtn.setSelected(false);

        View selectedButton = findModeView(mode);
        if (selectedButton != null) {
            selectedButton.setSelected(true);
        }
    }

    /**
     * Returns a fresh Rect in the button's parent coordinates. It is all zero when the button is
     * missing or not yet laid out, which callers test with isEmpty.
     */
    public Rect getModeBounds(Mode mode) {
        View btn = findModeView(mode);
        return btn == null ?
                new Rect(0, 0, 0, 0) :
                new Rect(btn.getLeft(), btn.getTop(), btn.getRight(), btn.getBottom());
    }

    /**
     * The switch covers all six Mode values, so the result is null only when that button's
     * findViewById found nothing.
     */
    private View findModeView(Mode mode) {
        View btn = null;
        switch (mode) {
            case Color:
                btn = colorBtn;
                break;
            case Skin:
                btn = skinBtn;
                break;
            case Looks:
                btn = looksBtn;
                break;
            case Shape:
                btn = shapeBtn;
                break;
            case Background:
                btn = backgroundBtn;
                break;
            case Brighten:
                btn = brightenBtn;
                break;
        }
        return btn;
    }
}

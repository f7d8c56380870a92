/*
 * Wraps one JewelryView in a frame layout, switches it between editing and rendering, and tears it
 * down on release.
 */
package com.pf.youcamnail.pages.edit.nail.jewelry;

import android.content.Context;
import android.widget.FrameLayout;

import com.pf.youcamnail.pages.edit.nail.jewelry.kernel.JewelryView;

public class JewelryContainerView extends FrameLayout {

    private JewelryView jewelryView;

    public JewelryContainerView(final Context context) {
        super(context);

        jewelryView = new JewelryView(context);
        addView(jewelryView);
    }

    public JewelryView getJewelryView() {
        return jewelryView;
    }

    /**
     * Editing and rendering are opposites: enabling edit mode turns rendering off, and disabling
     * it turns rendering back on.
     */
    public void setEditMode (final boolean editEnabled) {
        if (editEnabled) {
            jewelryView.setRenderView(false);
        } else {
            jewelryView.setRenderView(true);
        }
    }

    public void release () {
        jewelryView.setOnHighlightChangedListener(null);
        jewelryView.release();
        // After this the field is null, so getJewelryView returns null.
        jewelryView = null;
    }
}

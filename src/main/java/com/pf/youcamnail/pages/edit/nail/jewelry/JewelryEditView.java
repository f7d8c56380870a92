/*
 * Wraps a single JewelryView in a FrameLayout, switches its rendering off while it is in edit
 * mode, and detaches and releases it on teardown.
 */
package com.pf.youcamnail.pages.edit.nail.jewelry;

import android.content.Context;
import android.widget.FrameLayout;

import com.pf.youcamnail.pages.edit.nail.jewelry.kernel.JewelryView;

/**
 * Hosts the jewelry view used while editing
 */
public class JewelryEditView extends FrameLayout {
    private JewelryView jewelryView;

    public JewelryEditView(Context context) {
        super(context);

        jewelryView = new JewelryView(context);
        addView(jewelryView);
    }

    public JewelryView getJewelryView() {
        return jewelryView;
    }

    public void setEditMode(boolean isEditMode) {
        if (isEditMode) {
            // Edit mode turns rendering off and non-edit mode turns it on; the panel toggles this
            // from the view's highlight listener.
            jewelryView.setRenderView(false);
        } else {
            jewelryView.setRenderView(true);
        }
    }

    /** destroy view and reset reference */
    public void release() {
        // The listener is cleared before release so no highlight callback reaches the panel while
        // the view is torn down; after this, getJewelryView returns null.
        jewelryView.setOnHighlightChangedListener(null);
        jewelryView.release();
        jewelryView = null;
    }
}

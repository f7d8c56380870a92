/*
 * Base for helpers that keep a final reference to the edit panel of type T they serve.
 */
package com.pf.youcamnail.pages.edit.sku;

import com.pf.youcamnail.activity.EditActivity;

public abstract class SkuPanelBase<T extends EditActivity.EditPanel> {

    protected final T panel;

    protected SkuPanelBase(T panel) {
        this.panel = panel;
    }
}

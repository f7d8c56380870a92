/*
 * Abstract base that holds one edit panel fragment, given at construction, for subclasses.
 */
package com.pf.youcamnail.pages.edit.brand;

import com.pf.youcamnail.activity.EditActivity;

public abstract class PanelItemBase<T extends EditActivity.BaseFragment> {
    protected final T item;

    protected PanelItemBase(T item) {
        this.item = item;
    }
}

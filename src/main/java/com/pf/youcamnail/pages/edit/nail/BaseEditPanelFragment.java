package com.pf.youcamnail.pages.edit.nail;

/**
 * Nail pages whose colours come with a SKU list (the colour brush and the jewelry page).
 */
public abstract class BaseEditPanelFragment extends EditNailFragmentBase {
}

/*
 * List fragment that asks its adapter to refresh itself when the adapter implements
 * RefreshableAdapter.
 */
package com.torletro.beautycircle.controller.fragment;

import com.torletro.beautycircle.controller.adapter.BaseModelListAdapter;
import com.torletro.beautycircle.controller.adapter.RefreshableAdapter;

public abstract class RefreshableFragment extends BaseListFragment {
    public void refreshAdapter() {
        BaseModelListAdapter<?> adapter = getAdapter();
        // Null adapters and adapters that are not refreshable are skipped, so the cast below
        // cannot fail.
        if (adapter != null && RefreshableAdapter.class.isAssignableFrom(adapter.getClass())) {
            RefreshableAdapter refreshableAdapter = (RefreshableAdapter) adapter;
            refreshableAdapter.refresh();
        }
    }
}

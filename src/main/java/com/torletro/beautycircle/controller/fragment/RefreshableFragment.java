package com.torletro.beautycircle.controller.fragment;

import com.torletro.beautycircle.controller.adapter.ItemAdapter;
import com.torletro.beautycircle.controller.adapter.RefreshableAdapter;

public abstract class RefreshableFragment extends AdapterListFragment {
    public void refreshAdapter() {
        ItemAdapter adapter = getAdapter();
        // Only adapters implementing RefreshableAdapter are refreshed; a null or other adapter is
        // ignored.
        if (adapter != null && RefreshableAdapter.class.isAssignableFrom(adapter.getClass())) {
            RefreshableAdapter refreshableAdapter = (RefreshableAdapter) adapter;
            refreshableAdapter.refresh();
        }
    }
}

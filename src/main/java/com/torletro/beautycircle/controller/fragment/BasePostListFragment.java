/*
 * Reloads posts through the list adapter, but only when one exists and its runtime class is
 * PfBasePostListAdapter or a subclass of it; otherwise the call does nothing.
 */
package com.torletro.beautycircle.controller.fragment;

import com.torletro.beautycircle.controller.adapter.PfBasePostListAdapter;
import com.torletro.beautycircle.controller.adapter.PfPagingArrayAdapter;

public abstract class BasePostListFragment extends PromoteRegisterFragment {

    public void refreshPosts() {
        PfPagingArrayAdapter adapter = getListAdapter();
        if (adapter != null && PfBasePostListAdapter.class.isAssignableFrom(adapter.getClass())) {
            ((PfBasePostListAdapter)adapter).reloadPosts();
        }
    }
}

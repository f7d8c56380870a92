package com.torletro.beautycircle.controller.fragment;

import com.torletro.beautycircle.controller.adapter.PfBasePostListAdapter;
import com.torletro.beautycircle.controller.adapter.PfPagingArrayAdapter;

public abstract class BasePostListFragment extends PromoteRegisterFragment {

    /**
     * Only a PfBasePostListAdapter instance reloads; a null adapter or any other adapter type is
     * ignored.
     */
    public void refreshPosts() {
        PfPagingArrayAdapter p = getListAdapter();
        if (p != null && PfBasePostListAdapter.class.isAssignableFrom(p.getClass())) {
            ((PfBasePostListAdapter)p).reloadPosts();
        }
    }
}

/*
 * Builds the event list's view: sets up the list with a footer row, attaches a beauty-buzz adapter
 * that reports its loads to the page's ListCallback, starts the first load, then binds the views
 * and the empty layout.
 */
package com.torletro.beautycircle.controller.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvivel.ycn.R;
import com.torletro.beautycircle.controller.adapter.BeautyBuzzAdapter;

/**
 * The list of events (beauty buzz pages); a tap opens the event's page.
 */
public class EventListFragment extends BaseListFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.bc_fragment_page_post_group, container, false);
        initListView(inflater, rootView, null, R.layout.bc_view_footer);
        adapter = new BeautyBuzzAdapter(getActivity(), listView, R.layout.bc_view_item_beauty_buzz, new ListCallback());
        adapter.loadData();
        bindViews(rootView, false, false, false, null);
        showEmptyLayout(rootView, 0, true);
        return rootView;
    }
}

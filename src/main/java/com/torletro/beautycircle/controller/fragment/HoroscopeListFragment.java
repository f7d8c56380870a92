package com.torletro.beautycircle.controller.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvivel.ycn.R;
import com.torletro.beautycircle.controller.adapter.HoroscopeAdapter;

/**
 * The list of horoscopes; a tap opens the horoscope's post.
 */
public class HoroscopeListFragment extends BaseListFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.bc_fragment_page_post_group, container, false);
        initListView(inflater, rootView, null, R.layout.bc_view_footer);
        adapter = new HoroscopeAdapter(getActivity(), listView, R.layout.bc_view_item_horoscope, new ListCallback(), "horoscope_list");
        adapter.loadData();
        bindViews(rootView, false, false, false, null);
        showEmptyLayout(rootView, 0, true);
        return rootView;
    }
}

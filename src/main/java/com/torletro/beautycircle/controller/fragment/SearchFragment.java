/*
 * Lists discover results for a search keyword or a circle category taken from the host activity's
 * intent. onCreateView inflates the shared list layout and stores the list and host, and
 * readSearchIntent builds a DiscoverListAdapter into listAdapter, sets the top bar title and
 * starts the first load.
 */
package com.torletro.beautycircle.controller.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renvivel.ycn.R;
import com.torletro.beautycircle.BaseActivity;
import com.torletro.beautycircle.controller.adapter.AdapterEventListener;
import com.torletro.beautycircle.controller.adapter.DiscoverListAdapter;

public class SearchFragment extends BasePostListFragment {
    private RecyclerView resultList;
    private String searchKeyword;
    private Activity hostActivity;
    private AdapterEventListener resultListener = new DefaultAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.bc_fragment_pf_general, container, false);
        this.resultList = rootView.findViewById(R.id.bc_list_view);
        // resultList and hostActivity must be set before readSearchIntent, which builds the
        // adapter from them; with no activity, no adapter is built here.
        this.hostActivity = getActivity();

        addHeaderFooter(inflater, rootView, null, R.layout.bc_view_footer);
        if (this.hostActivity != null) {
            readSearchIntent(hostActivity.getIntent());
        }
        configureView(rootView, true, false, false);
        initListSpacing(rootView, 0, true);
        initData();

        return rootView;
    }

    private void readSearchIntent(Intent i) {
        if (i != null) {
            this.searchKeyword = i.getStringExtra("SearchKeyword");
        }
        // The keyword becomes the top bar title only on a BaseActivity host.
        if (this.searchKeyword != null) {
            if (this.hostActivity instanceof BaseActivity) {
                ((BaseActivity)this.hostActivity).setTopBarTitle(this.searchKeyword);
            }
        }
        // A category (Navigator.openCircleType) lists its posts under its name.
        Long circleTypeId = i != null && i.hasExtra("CircleTypeId") ? (Long) i.getSerializableExtra("CircleTypeId") : null;
        // A category title replaces the keyword title when both are present.
        if (circleTypeId != null && this.hostActivity instanceof BaseActivity) {
            ((BaseActivity) this.hostActivity).setTopBarTitle(i.getStringExtra("Title"));
        }
        // A category gives the adapter its id and a null tag; otherwise the id is null and the tag
        // is the string "search".
        DiscoverListAdapter adapter = new DiscoverListAdapter(hostActivity, resultList, R.layout.bc_view_item_discover_list, circleTypeId, circleTypeId != null ? null : "search", resultListener);
        adapter.setKeyword(this.searchKeyword);
        this.listAdapter = adapter;
        this.listAdapter.addFooter(R.layout.bc_view_pf_footer);
        // Loading is switched off before the first reload.
        this.listAdapter.setLoadingEnabled(false);
        this.listAdapter.reload();
    }
}

package com.torletro.beautycircle.controller.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torletro.beautycircle.BeautyCircleResources.LayoutIds;
import com.torletro.beautycircle.controller.adapter.BasePostListAdapter;
import com.torletro.beautycircle.model.Post;
import com.torletro.beautycircle.model.network.NetworkResults.PagedResult;
import com.torletro.beautycircle.utility.AccountManager;
import com.pf.common.utility.Log;

import java.util.Locale;

/**
 * Lists the looks of one look type (LookTypeId extra), or of every type from one source (Source
 * extra, e.g. YMK or YCN).
 */
public class LookListFragment extends RefreshableFragment {
    /**
     * Where the looks come from, as the look salon's analytics name it.
     */
    public String trackingSource;
    private Long lookTypeId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.bc_fragment_page_post_group, container, false);
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            trackingSource = intent.getStringExtra("Source");
            lookTypeId = intent.hasExtra("LookTypeId") ? intent.getLongExtra("LookTypeId", 0) : null;
        }
        initListView(inflater, rootView, null, Integer.valueOf(LayoutIds.bc_view_footer));
        adapter = new BasePostListAdapter(getActivity(), listView, LayoutIds.bc_view_item_discover_list,
                new Long[]{lookTypeId}, new ListCallback()) {
            @Override
            protected PagedResult<Post> loadPosts(int start, int max) {
                try {
                    return Post.listPosts(params[0], trackingSource, Locale.getDefault().toString(),
                            AccountManager.getUserId(), start, max).waitForResult();
                } catch (Exception e) {
                    Log.d("LookListFragment", "", e);
                    return null;
                }
            }
        };
        adapter.setCacheEnabled(false);
        adapter.loadData();
        bindViews(rootView, true, false, false, null);
        showEmptyLayout(rootView, 0, true);
        initAdapterState();
        return rootView;
    }

    /**
     * The number of looks the list holds.
     */
    public long getLookCount() {
        return adapter != null ? adapter.getTotalCount() : 0;
    }

    /**
     * The look type shown; 0 for every type of the source.
     */
    public long getTrackingId() {
        return lookTypeId != null ? lookTypeId : 0;
    }
}

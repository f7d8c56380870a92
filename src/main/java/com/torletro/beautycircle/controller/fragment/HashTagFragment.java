/*
 * Shows the posts for one hashtag, read from the hosting activity's intent, through a
 * SearchPostAdapter with caching turned off. The adapter is built and loaded during onCreateView.
 * Account changes and an expired refresh only set forceRefresh, and the reload itself happens in
 * onResume. The account listener added in onCreateView is removed in onDestroy.
 */
package com.torletro.beautycircle.controller.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torletro.beautycircle.BaseActivity;
import com.torletro.beautycircle.BeautyCircleResources.LayoutIds;
import com.torletro.beautycircle.controller.adapter.BaseModelListAdapter;
import com.torletro.beautycircle.controller.adapter.SearchPostAdapter;
import com.torletro.beautycircle.controller.analytics.HashtagEvent;
import com.torletro.beautycircle.model.UserInfo;
import com.torletro.beautycircle.utility.AccountManager;
import com.renvivel.analytics.EventTracker;
import com.renvivel.utility.AppLog;

public class HashTagFragment extends RefreshableFragment {
    private String hashTag;
    private AccountManager.AccountListener accountListener;
    private BaseModelListAdapter.AdapterListener adapterListener;

    public HashTagFragment() {
        this.accountListener = new AccountManager.AccountListener() {
            @Override
            public void onUserInfoChanged(UserInfo user) {
                AppLog.log(new Object[0]);
                // Only flags the adapter; nothing reloads until the next onResume.
                if (HashTagFragment.this.adapter != null) {
                    HashTagFragment.this.adapter.forceRefresh = true;
                }
            }
        };
        this.adapterListener = new ListCallback();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.bc_fragment_page_post_group, container, false);
        // Reads the activity's intent, not fragment arguments, so the tag comes from whatever
        // started the hosting activity.
        Intent intent = getActivity().getIntent();
        // Must run before loadHashTag, because the adapter constructor takes this.listView.
        initListView(inflater, rootView, null, Integer.valueOf(LayoutIds.bc_view_footer));
        loadHashTag(intent);
        bindViews(rootView, true, false, false, null);
        showEmptyLayout(rootView, 0, true);
        AccountManager.addAccountListener(this.accountListener);
        initAdapterState();
        return rootView;
    }

    /**
     * If intent is null the current hashTag is kept, which is null on first use. With the extra
     * "nails" the title becomes "#nails" and one pageview event is tracked. With no tag neither
     * happens, but the adapter is still built with a null tag and loaded.
     */
    private void loadHashTag(Intent intent) {
        if (intent != null) {
            this.hashTag = intent.getStringExtra("hashTag");
        }
        if (this.hashTag != null) {
            ((BaseActivity) getActivity()).setTopBarTitle("#" + this.hashTag);
            EventTracker.track(new HashtagEvent("pageview", this.hashTag));
        }
        this.adapter = new SearchPostAdapter(getActivity(),
                this.listView,
                LayoutIds.bc_view_item_discover_list,
                this.hashTag,
                this.adapterListener);
        this.adapter.setCacheEnabled(false);
        this.adapter.loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Turns an expired refresh into forceRefresh first, so the single check below covers both
        // causes.
        if (this.adapter != null && this.adapter.isRefreshExpired()) {
            this.adapter.forceRefresh = true;
            AppLog.log("Set ForcedRefresh by refresh expired.");
        }
        if (this.adapter != null && this.adapter.forceRefresh) {
            this.adapter.loadData();
        }
    }

    @Override
    public void onDestroy() {
        AccountManager.removeAccountListener(this.accountListener);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 48148 is handled, by redrawing the current rows without fetching data
        // again.
        switch (requestCode) {
            case 48148:
                if (this.adapter != null) {
                    this.adapter.notifyDataSetChanged();
                }
            default:
        }
    }
}

/*
 * Lists the content of one notification, identified by the "NotificationId" long extra on the
 * hosting activity's intent, through a NotificationAdapter with caching turned off. The adapter is
 * built, given the id and loaded in onCreateView. Account changes or an expired refresh set
 * forceRefresh, and onResume then reloads. The account listener added in onCreateView is removed
 * in onDestroy.
 */
package com.torletro.beautycircle.controller.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torletro.beautycircle.BeautyCircleResources.LayoutIds;
import com.torletro.beautycircle.controller.adapter.BaseModelListAdapter;
import com.torletro.beautycircle.controller.adapter.NotificationAdapter;
import com.torletro.beautycircle.model.UserInfo;
import com.torletro.beautycircle.utility.AccountManager;
import com.renvivel.utility.AppLog;

public class NotificationDetailFragment extends RefreshableFragment {
    private Long notificationId;
    private AccountManager.AccountListener accountListener;
    private BaseModelListAdapter.AdapterListener adapterListener;

    public NotificationDetailFragment() {
        this.notificationId = null;
        this.accountListener = new AccountManager.AccountListener() {
            @Override
            public void onUserInfoChanged(UserInfo user) {
                AppLog.log(new Object[0]);
                if (NotificationDetailFragment.this.adapter != null) {
                    NotificationDetailFragment.this.adapter.forceRefresh = true;
                }
            }
        };
        this.adapterListener = new ListCallback();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.bc_fragment_page_post_group, container, false);
        Intent intent = getActivity().getIntent();
        // A missing extra gives 0, not null; the field is null only when the activity has no
        // intent.
        this.notificationId = intent != null ? Long.valueOf(intent.getLongExtra("NotificationId", 0)) : null;
        // Must come before the adapter is built, because the adapter takes this.listView.
        initListView(inflater, rootView, null, Integer.valueOf(LayoutIds.bc_view_footer));
        this.adapter = new NotificationAdapter(getActivity(),
                this.listView,
                LayoutIds.bc_view_item_discover_list,
                this.adapterListener);
        ((NotificationAdapter) this.adapter).setNotificationId(this.notificationId.longValue());
        this.adapter.setCacheEnabled(false);
        this.adapter.loadData();
        bindViews(rootView, true, false, false, null);
        showEmptyLayout(rootView, 0, true);
        AccountManager.addAccountListener(this.accountListener);
        initAdapterState();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // An expired refresh is folded into forceRefresh so one check triggers the reload.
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
        switch (requestCode) {
            // Code 48148 only redraws the rows already loaded; all other request codes are ignored
            // here.
            case 48148:
                if (this.adapter != null) {
                    this.adapter.notifyDataSetChanged();
                }
            default:
        }
    }
}

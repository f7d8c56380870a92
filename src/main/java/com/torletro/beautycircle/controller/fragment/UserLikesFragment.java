/*
 * Shows the posts liked by one user, whose id comes from the "UserId" extra on the hosting
 * activity's intent, through a ProfileLikesAdapter with caching turned off. Two listeners only set
 * forceRefresh: one for account changes and one for like changes announced by
 * ListenerHub.LikeChangeNotifier. onResume reloads when that flag is set or the refresh has
 * expired. Both listeners are added in onCreateView and removed in onDestroy.
 */
package com.torletro.beautycircle.controller.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torletro.beautycircle.BaseActivity;
import com.torletro.beautycircle.BeautyCircleResources.LayoutIds;
import com.torletro.beautycircle.BeautyCircleResources.StringIds2;
import com.torletro.beautycircle.controller.adapter.BaseModelListAdapter;
import com.torletro.beautycircle.controller.adapter.ProfileLikesAdapter;
import com.torletro.beautycircle.model.UserInfo;
import com.torletro.beautycircle.utility.AccountManager;
import com.torletro.beautycircle.utility.ListenerHub;
import com.renvivel.utility.AppLog;

public class UserLikesFragment extends RefreshableFragment {
    private long userId;
    private AccountManager.AccountListener accountListener;
    /**
     * Registered with ListenerHub.LikeChangeNotifier, so a like made anywhere marks this list for
     * reload on the next onResume.
     */
    private ListenerHub.Listener likeChangeListener;
    private BaseModelListAdapter.AdapterListener adapterListener;

    public UserLikesFragment() {
        this.accountListener = new AccountManager.AccountListener() {
            @Override
            public void onUserInfoChanged(UserInfo user) {
                AppLog.log(new Object[0]);
                if (UserLikesFragment.this.adapter != null) {
                    UserLikesFragment.this.adapter.forceRefresh = true;
                }
            }
        };
        this.likeChangeListener = new ListenerHub.Listener() {
            @Override
            public void onNotified() {
                AppLog.log("OnLikeChange, mUserId=", Long.valueOf(UserLikesFragment.this.userId));
                if (UserLikesFragment.this.adapter != null) {
                    UserLikesFragment.this.adapter.forceRefresh = true;
                }
            }
        };
        this.adapterListener = new ListCallback();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.bc_fragment_page_post_group, container, false);
        Intent intent = getActivity().getIntent();
        // Must precede loadUserLikes, whose adapter takes this.listView.
        initListView(inflater, rootView, null, Integer.valueOf(LayoutIds.bc_view_footer));
        loadUserLikes(intent);
        bindViews(rootView, true, false, false, null);
        showEmptyLayout(rootView, 0, true);
        // Both registrations here are undone in onDestroy, not when the view is destroyed.
        ListenerHub.LikeChangeNotifier.addListener(this.likeChangeListener);
        AccountManager.addAccountListener(this.accountListener);
        initAdapterState();
        return rootView;
    }

    private void loadUserLikes(Intent intent) {
        if (intent != null) {
            // A missing extra gives -1. With a null intent, userId keeps its current value, which
            // is 0 on first use.
            this.userId = intent.getLongExtra("UserId", -1);
        }
        ((BaseActivity) getActivity()).setTopBarTitle(StringIds2.bc_post_like);
        this.adapter = new ProfileLikesAdapter(getActivity(),
                this.listView,
                LayoutIds.bc_view_item_discover_list,
                new Long[]{Long.valueOf(this.userId)},
                this.adapterListener);
        this.adapter.setCacheEnabled(false);
        this.adapter.loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // An expired refresh is converted to forceRefresh, so likes or account changes and
        // staleness all lead to the same reload below.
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
        ListenerHub.LikeChangeNotifier.removeListener(this.likeChangeListener);
        AccountManager.removeAccountListener(this.accountListener);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 48148 redraws the current rows in place; other codes are ignored.
            case 48148:
                if (this.adapter != null) {
                    this.adapter.notifyDataSetChanged();
                }
            default:
        }
    }
}

/*
 * Shows a notification list through NotificationAdapter and hands it a notification id read from
 * the launching intent. The list reloads on resume when an account change or the adapter's
 * staleness check has flagged it. The account listener is added in onCreateView and removed in
 * onDestroy.
 */
package com.torletro.beautycircle.controller.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torletro.beautycircle.AppResources;
import com.torletro.beautycircle.controller.adapter.AdapterEventListener;
import com.torletro.beautycircle.controller.adapter.NotificationAdapter;
import com.torletro.beautycircle.utility.AccountManager;
import com.torletro.beautycircle.model.UserInfo;
import com.pf.common.utility.Log;

public class NotificationListFragment extends BasePostListFragment {

    /**
     * Only flags the adapter; onResume does the reload.
     */
    private final AccountManager.AccountChangeListener accountListener = new AccountManager.AccountChangeListener() {
        @Override
        public void onAccountChanged(UserInfo newInfo) {
            Log.debug();
            if (listAdapter != null) {
                listAdapter.needsRefresh = true;
            }
        }
    };

    private final AdapterEventListener adapterListener = new DefaultAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.LayoutRes.bc_fragment_pf_general, container, false);
        Intent intent = (getActivity() != null) ? getActivity().getIntent() : null;
        // getLongExtra returns 0 when the extra is absent, so the id is null only when there is no
        // activity or no intent.
        Long notificationId = (intent != null) ? intent.getLongExtra("NotificationId", 0) : null;

        addHeaderFooter(inflater, view, null, AppResources.LayoutRes.bc_view_footer);

        listAdapter = new NotificationAdapter(getActivity(), listView, AppResources.LayoutRes.bc_view_item_discover_list, adapterListener);
        listAdapter.addFooter(AppResources.LayoutRes.bc_view_pf_footer);
        ((NotificationAdapter) listAdapter).setNotificationId(notificationId);

        // The adapter loads nothing by itself, so this reload is the only initial load.
        listAdapter.reload();

        configureView(view, true,  false, false);
        initListSpacing(view, 0, true);

        AccountManager.addListener(accountListener);
        initData();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Staleness and account changes both feed needsRefresh, so a single reload serves either
        // cause.
        if (listAdapter != null && listAdapter.isStale()) {
            listAdapter.needsRefresh = true;
            Log.debug("Set ForcedRefresh by refresh expired.");
        }
        if (listAdapter != null && listAdapter.needsRefresh) {
            listAdapter.reload();
        }
    }

    @Override
    public void onDestroy() {
        AccountManager.removeListener(accountListener);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 48148 only redraws the current rows; other codes are ignored.
            case 48148:
                if (listAdapter != null) listAdapter.notifyDataSetChanged();
                break;
        }
    }
}

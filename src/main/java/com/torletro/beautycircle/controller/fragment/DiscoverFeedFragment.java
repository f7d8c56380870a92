/*
 * Shows a list of discover posts whose IDs are fetched in the background, building the adapter
 * only once those IDs arrive. Like-change and account-change listeners do not reload right away;
 * they set the adapter's forcedRefresh flag. onResume then refreshes if that flag is set or the
 * last refresh has expired. The listeners are registered in onCreateView and removed in onDestroy.
 */
package com.torletro.beautycircle.controller.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torletro.beautycircle.AppResources;
import com.torletro.beautycircle.BaseActivity;
import com.torletro.beautycircle.controller.adapter.AdapterEventListener;
import com.torletro.beautycircle.controller.adapter.PlaceholderPostListAdapter;
import com.torletro.beautycircle.utility.AccountManager;
import com.torletro.beautycircle.utility.BackgroundTaskManager;
import com.torletro.beautycircle.utility.RefreshManager;
import com.torletro.beautycircle.model.UserInfo;
import com.pf.common.utility.Log;
import com.pf.common.utility.PromisedTask;

import java.util.List;

public class DiscoverFeedFragment extends BasePostListFragment {

    private long userId;

    /**
     * Changing account only marks the adapter as stale, so the reload happens on the next onResume
     * rather than while the fragment may be hidden.
     */
    private final AccountManager.AccountChangeListener accountListener = new AccountManager.AccountChangeListener() {
        @Override
        public void onAccountChanged(UserInfo userInfo) {
            Log.d();
            if (adapter != null) {
                adapter.forcedRefresh = true;
            }
        }
    };

    /**
     * Like changes use the same deferred pattern as account changes; userId is used here only for
     * logging.
     */
    private final RefreshManager.RefreshListener refreshListener = new RefreshManager.RefreshListener() {
        @Override
        public void onRefresh(Bundle data) {
            Log.d("OnLikeChange, mUserId=", userId);
            if (adapter != null) {
                adapter.forcedRefresh = true;
            }
        }
    };

    private final AdapterEventListener itemListener = new PostListFragment.DefaultAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(AppResources.LayoutRes.bc_fragment_pf_general, container, false);

        // With no host activity, the intent is null and initFromIntent leaves userId at its
        // default of 0.
        Intent intent = (getActivity() != null) ? getActivity().getIntent() : null;

        setupHeaderFooter(inflater, root, null, AppResources.LayoutRes.bc_view_footer);
        initFromIntent(intent);
        setupListView(root, true, false, false);
        setupListOffset(root, 0, true);

        RefreshManager.likeChangeNotifier.addListener(refreshListener);
        AccountManager.addAccountChangeListener(accountListener);

        loadContent();

        return root;
    }

    private void initFromIntent(Intent intent) {

        if (intent != null) {
            // Falls back to -1 when the launching intent carries no UserId extra.
            userId = intent.getLongExtra("UserId", -1L);
        }

        if (getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).setTopBarTitle(AppResources.StringRes.bc_circle_name_training);

        // The adapter stays null until this callback runs, which is why every other method checks
        // it for null first.
        BackgroundTaskManager.getPostIds().done(new PromisedTask.PromisedTaskCallback() {
            @Override
            protected void onDone(Object result) {
                onPostIds((List<Long>) result);
            }

            protected void onPostIds(List<Long> feedIds) {
                adapter = new PlaceholderPostListAdapter(getActivity(), recyclerView, AppResources.LayoutRes.bc_view_item_discover_list, feedIds, itemListener);
                adapter.addFooter(AppResources.LayoutRes.bc_view_pf_footer);
                // The full ID list is passed to the adapter up front, so load-more paging is
                // switched off.
                adapter.setLoadMore(false);
                adapter.refresh();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Expiry is folded into the forcedRefresh flag, so the single check below decides whether
        // to refresh.
        if (adapter != null && adapter.isRefreshExpired()) {
            adapter.forcedRefresh = true;
            Log.d("Set ForcedRefresh by refresh expired.");
        }
        if (adapter != null && adapter.forcedRefresh) {
            adapter.refresh();
        }
    }

    @Override
    public void onDestroy() {
        // Removes the listeners added in onCreateView, so the static notifiers stop calling this
        // fragment.
        RefreshManager.likeChangeNotifier.removeListener(refreshListener);
        AccountManager.removeAccountChangeListener(accountListener);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code re-binds the existing rows; no new IDs are fetched.
        if (requestCode == 48148) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}

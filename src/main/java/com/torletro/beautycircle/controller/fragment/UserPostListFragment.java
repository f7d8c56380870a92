/*
 * Shows a paged list of one user's posts. onCreateView reads the user id from the intent and
 * builds a post adapter whose params carry that id. loadPosts asks the server for each page with
 * the signed-in account's id and token. onResume reloads the list when it has grown stale or a
 * refresh was asked for.
 */
package com.torletro.beautycircle.controller.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torletro.beautycircle.BeautyCircleResources.LayoutIds;
import com.torletro.beautycircle.Navigator;
import com.torletro.beautycircle.controller.adapter.BasePostListAdapter;
import com.torletro.beautycircle.model.Post;
import com.torletro.beautycircle.model.network.NetworkPost;
import com.torletro.beautycircle.model.network.NetworkResults.PagedResult;
import com.torletro.beautycircle.utility.AccountManager;
import com.pf.common.utility.Log;

/**
 * Lists the posts of one user, whose id comes from the UserId extra of the activity intent.
 */
public class UserPostListFragment extends RefreshableFragment {
    private long userId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.bc_fragment_page_post_group, container, false);
        Intent intent = getActivity().getIntent();
        // -1 when the activity has no intent or no UserId extra; the request is then made with -1.
        userId = intent != null ? intent.getLongExtra("UserId", -1) : -1;
        initListView(inflater, rootView, null, Integer.valueOf(LayoutIds.bc_view_footer));
        adapter = new BasePostListAdapter(getActivity(), listView, LayoutIds.bc_view_item_discover_list,
                new Long[]{userId}, new ListCallback()) {
            @Override
            protected PagedResult<Post> loadPosts(int start, int max) {
                try {
                    return NetworkPost.listUserPosts(params[0], null, AccountManager.getUserId(),
                            AccountManager.getAccountToken(), start, max).waitForResult();
                } catch (Exception e) {
                    Log.d("UserPostListFragment", "", e);
                    // A failed request is logged and yields null instead of a page.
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

    @Override
    public void onResume() {
        super.onResume();
        // An expired list is flagged first, so the check that follows loads it; a flag set
        // elsewhere also triggers a load here.
        if (adapter != null && adapter.isRefreshExpired()) {
            adapter.forceRefresh = true;
        }
        if (adapter != null && adapter.forceRefresh) {
            adapter.loadData();
        }
    }

    /**
     * The top bar's right (home) button: back to the beauty circle's main page.
     */
    public void handleRightButton() {
        if (getActivity() != null) {
            Navigator.openMainPage(getActivity(), "");
            // Finishing this activity keeps it from staying under the main page in the back stack.
            getActivity().finish();
        }
    }
}

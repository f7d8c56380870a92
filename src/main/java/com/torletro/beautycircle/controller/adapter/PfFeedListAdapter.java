package com.torletro.beautycircle.controller.adapter;

import android.app.Activity;
import android.util.LongSparseArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torletro.beautycircle.model.Post;
import com.torletro.beautycircle.model.network.FeedApi;
import com.torletro.beautycircle.model.network.NetworkCommon.ListResponse;
import com.torletro.beautycircle.utility.AccountManager;
import com.pf.common.utility.Log;

import java.util.ArrayList;

/**
 * The following feed: posts of the users the signed-in user follows, one column. Signed out, the
 * feed is empty.
 */
public class PfFeedListAdapter extends PfBasePostListAdapter {
    /**
     * Set while the page is hidden; the feed reloads when it shows again.
     */
    public boolean refreshOnVisible;
    /**
     * Posts the user wrote that the server has not listed yet.
     */
    public final ArrayList<Post> pendingPosts = new ArrayList<>();
    /**
     * Follows and unfollows made while the feed was shown, by user id.
     */
    public final LongSparseArray<Boolean> followStates = new LongSparseArray<>();
    private boolean followChanged;

    public PfFeedListAdapter(Activity host, ViewGroup listView, int itemLayoutId, AdapterEventListener adapterEventListener, boolean cacheEnabled) {
        super(host, listView, itemLayoutId, PfFeedListAdapter.class.getName(), adapterEventListener, cacheEnabled);
        feedType = "following";
        tabName = "Following";
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(host);
    }

    @Override
    protected ListResponse<Post> fetchPosts(int offset, int pageSize, boolean requestCursor) {
        Long userId = AccountManager.getUserId();
        if (userId == null) {
            return new ListResponse<>();
        }
        try {
            return FeedApi.listMyFeed(userId, nextToken, pageSize).waitForResult();
        } catch (Exception e) {
            Log.d("PfFeedListAdapter", "", e);
            return null;
        }
    }

    public void onTabShown() {
        if (refreshOnVisible || followChanged) {
            refreshOnVisible = false;
            followChanged = false;
            needsRefresh = true;
        }
    }

    public void setFollowChanged(boolean changed) {
        followChanged = changed;
    }

    public void recordFollowChange(Long userId, Boolean followed) {
        if (userId != null) {
            followStates.put(userId, followed);
        }
    }

    /**
     * Unfollowing a user takes their posts out of the feed at once.
     */
    public void updateFollowState(long userId, boolean followed) {
        if (!followed) {
            needsRefresh = true;
        }
    }
}

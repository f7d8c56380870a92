/*
 * Lists the posts of one circle in a staggered grid whose column count comes from BcUtils. Each
 * pair of circle id and circle type id gets its own cache key. Every page is a blocking request
 * that passes through the activity check task before its result is returned.
 */
package com.torletro.beautycircle.controller.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.torletro.beautycircle.BcUtils;
import com.torletro.beautycircle.model.CircleDetail;
import com.torletro.beautycircle.model.Post;
import com.torletro.beautycircle.model.network.NetworkCommon.ListResponse;
import com.torletro.beautycircle.utility.AccountManager;
import com.pf.common.utility.Log;

public class CirclePostListAdapter extends PfBasePostListAdapter {
    /**
     * Always null, so no search text is sent with the request.
     */
    private static final String query = null;
    private final CircleDetail circle;

    public CirclePostListAdapter(Activity host, ViewGroup listView, int itemLayoutId, CircleDetail circle, AdapterEventListener adapterEventListener) {
        // The circle is dereferenced here to build the cache key, so a null circle fails at
        // construction rather than in fetchPosts.
        super(host, listView, itemLayoutId, CirclePostListAdapter.class.getName() + "_" + circle.id + "_" + circle.circleTypeId, adapterEventListener, true);
        feedType = "circle";
        tabName = "MeCircles";
        this.circle = circle;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new StaggeredGridLayoutManager(
                BcUtils.getGridColumnCount(), StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    protected ListResponse<Post> fetchPosts(int offset, int pageSize, boolean requestCursor) {
        try {
            if (circle == null) {
                return null;
            }
            Long accountId = AccountManager.getUserId();
            // Paging follows the base pageStart and nextToken; offset is not passed. Any
            // exception, including from waitForResult(), yields a null page.
            return Post.listPosts(
                    circle.id,
                    circle.circleTypeId,
                    circle.defaultType,
                    null,
                    query, accountId, pageStart, nextToken,
                    Integer.valueOf(pageSize), null)
                    .then(activityCheckTask(activity))
                    .waitForResult();
        } catch (Exception e) {
            Log.d("PfCirclePostListAdapter", "", e);
            return null;
        }
    }
}

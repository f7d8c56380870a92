/*
 * Provides a post list adapter that never has content: it passes no cache key, creates no layout
 * manager, and every fetch returns a null page. createEmptyTask supplies a task whose run step
 * yields a null CircleDetail.
 */
package com.torletro.beautycircle.controller.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torletro.beautycircle.model.CircleDetail;
import com.torletro.beautycircle.model.Post;
import com.torletro.beautycircle.model.network.NetworkCommon.ListResponse;
import com.pf.common.utility.PromisedTask;

import java.util.List;

public class PlaceholderPostListAdapter extends PfBasePostListAdapter {

    public PlaceholderPostListAdapter(Activity host, ViewGroup listView, int itemLayoutId, List<Long> data, AdapterEventListener adapterEventListener) {
        super(host, listView, itemLayoutId, null, adapterEventListener, true);
    }

    /**
     * Each call returns a new task; running it ignores its input and produces null.
     */
    public static PromisedTask<?, ?, CircleDetail> createEmptyTask() {
        return new PromisedTask<Void, Void, CircleDetail>() {
            @Override
            protected CircleDetail run(Void param) {
                return null;
            }
        };
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return null;
    }

    @Override
    protected ListResponse<Post> fetchPosts(int offset, int pageSize, boolean requestCursor) {
        return null;
    }
}

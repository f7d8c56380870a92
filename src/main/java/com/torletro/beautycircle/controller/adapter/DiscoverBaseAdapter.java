package com.torletro.beautycircle.controller.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.torletro.beautycircle.model.Post;
import com.torletro.beautycircle.model.network.NetworkResults.PagedResult;

/**
 * A post list of the discover pages (search results, related posts), known under its cache key.
 */
public abstract class DiscoverBaseAdapter extends BasePostListAdapter {
    /**
     * Where the last page request reached.
     */
    protected long lastPosition;

    protected DiscoverBaseAdapter(Activity activity, ViewGroup listView, int itemLayout, String cacheKey, AdapterListener listener) {
        super(activity, listView, itemLayout, null, listener);
        setCacheKey(cacheKey);
    }

    /**
     * One page of at most size posts from offset; runs off the main thread. Lists that load
     * through loadPosts themselves have none.
     */
    protected PagedResult<Post> loadPage(int offset, int size) {
        return null;
    }

    @Override
    protected PagedResult<Post> loadPosts(int start, int max) {
        return loadPage(start, max);
    }
}

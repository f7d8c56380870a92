/*
 * Lists posts for one category or feed type, or for the trending feed when both are null, in a
 * staggered grid. Each page is a blocking request whose results are filtered by visibility and
 * prepared as tiles when tiles are enabled; request errors are also passed to a BaseActivity host.
 * Only the trending variant enables ads, and only a trending feed type forces a refresh after ten
 * minutes.
 */
package com.torletro.beautycircle.controller.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.torletro.beautycircle.BaseActivity;
import com.torletro.beautycircle.BcUtils;
import com.torletro.beautycircle.AppResources;
import com.torletro.beautycircle.model.BCTileImage;
import com.torletro.beautycircle.model.Post;
import com.torletro.beautycircle.model.network.NetworkCommon.ListResponse;
import com.torletro.beautycircle.utility.AccountManager;
import com.torletro.beautycircle.utility.AdBannerBase;
import com.torletro.beautycircle.utility.AdUnitIds;
import com.torletro.beautycircle.utility.post.PostVisibility;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.pf.common.utility.Log;
import com.pf.common.utility.PromisedTask;

import java.util.ArrayList;

public class DiscoverListAdapter extends PfBasePostListAdapter {

    private Long pageCursor = 0L;
    private Long lastCursor = 0L;
    private final Long categoryId;
    public boolean filterFollowing;
    private String keyword;

    public DiscoverListAdapter(Activity activity, ViewGroup listView, int itemLayoutId, Long categoryId, String feedType, AdapterEventListener adapterEventListener) {
        // A null category or feed type becomes the text null in the cache key, so each combination
        // caches its pages separately.
        super(activity, listView, itemLayoutId, DiscoverListAdapter.class.getName() + "_" + (categoryId != null ? categoryId : "null") + "_" + (feedType != null ? feedType : "null"), adapterEventListener, true);
        this.categoryId = categoryId;
        this.feedType = feedType;

        // Trending is the only case here that turns on ads, using the init param from AdBannerBase
        // and the ad unit id that AdUnitIds returns for 1 as the placement.
        if (categoryId == null && feedType == null) {
            this.feedType = "trending";
            tabName = "Trending";
            adEnabled = true;
            adInitParam = AdBannerBase.createInitParam();
            adPlacement = AdUnitIds.getAdUnitId(1);
        } else {
            tabName = "Category";
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected ListResponse<Post> fetchPosts(final int offset, final int pageSize, final boolean requestCursor) {
        try {
            // The cast makes the sum long before adding, so offset plus page size cannot overflow
            // int.
            requestedCount = (long) offset + pageSize;
            // The visibility filter below only removes posts when this list uses the
            // following-post layout.
            final boolean followingLayout = itemLayoutId == AppResources.LayoutRes.bc_view_item_following_post;
            Long accountId = AccountManager.getUserId();
            return Post.listPosts(null, categoryId, feedType, null, null, accountId, pageStart, nextToken, pageSize, keyword)
                    .then(new PromisedTask<ListResponse<Post>, Void, ListResponse<Post>>() {
                        @Override
                        public ListResponse<Post> run(ListResponse<Post> r) {
                            if (r != null && r.results != null) {
                                // The filtered view is copied into a new list, so the results no
                                // longer depend on the unfiltered list.
                                r.results = new ArrayList<Post>(Collections2.filter(r.results, new Predicate<Post>() {
                                    @Override
                                    public boolean apply(Post post) {
                                        return isAllowed(post);
                                    }

                                    public boolean isAllowed(Post post) {
                                        // A post is dropped only when it is both restricted and
                                        // hidden; every other post passes.
                                        return !followingLayout || (!PostVisibility.isRestricted(post) || !PostVisibility.isHidden(post));
                                    }
                                }));
                                if (isTileImageEnabled() && r.results != null && !r.results.isEmpty()) {
                                    BCTileImage.prepareTiles(r.results);
                                }
                                return r;
                            }
                            // A missing response or result list gives a null page.
                            return null;
                        }

                        @Override
                        public void onError(int errorCode) {
                            super.onError(errorCode);
                            if (activity instanceof BaseActivity) {
                                ((BaseActivity) activity).handleError(errorCode);
                            }
                        }
                    })
                    .waitForResult();
        } catch (Exception e) {
            Log.d("PfDiscoverListAdapter", "", e);
            return null;
        }
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new StaggeredGridLayoutManager(
                BcUtils.getGridColumnCount(), StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    public void reset() {
        pageCursor = 0L;
        lastCursor = 0L;
        super.reset();
    }

    @Override
    public boolean shouldRefresh() {
        // 600000 ms is ten minutes; past that since the last refresh, a trending list marks itself
        // as needing a refresh.
        if ("trending".equals(feedType) && System.currentTimeMillis() - lastRefreshTime > 600000) {
            needsRefresh = true;
            return true;
        }
        return super.shouldRefresh();
    }
}

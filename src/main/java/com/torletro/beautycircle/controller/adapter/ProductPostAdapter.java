/*
 * Adapts the shared post list to one product's reviews. The constructor turns the base list's
 * AdapterListener callbacks into calls on the page's PostListListener. loadPosts fetches one page
 * of the SKU's comments, for the user id from AccountManager, and waits for the request's result
 * before returning it.
 */
package com.torletro.beautycircle.controller.adapter;

import android.app.Activity;

import com.torletro.beautycircle.model.Post;
import com.torletro.beautycircle.model.network.NetworkProduct;
import com.torletro.beautycircle.model.network.NetworkResults.PagedResult;
import com.torletro.beautycircle.utility.AccountManager;
import com.torletro.beautycircle.view.widgetpool.common.CLMultiColumnListView;
import com.pf.common.utility.Log;

/**
 * The review posts of one product (SKU), 20 a page; loads and taps go to the page's
 * PostListListener.
 */
public class ProductPostAdapter extends BasePostListAdapter {
    private final long skuId;

    public ProductPostAdapter(Activity activity, CLMultiColumnListView listView, int itemLayout,
                              final PostListListener postListListener, boolean cacheEnabled, long skuId) {
        super(activity, listView, itemLayout, null, new AdapterListener() {
            @Override
            public void onLoadStart() {
                postListListener.onLoadStart();
            }

            @Override
            public void onLoadComplete() {
                postListListener.onLoadFinish();
            }

            @Override
            public void onEmptyState(boolean isEmpty, boolean isLoadError) {
                // A load error reports noData but not emptyData, so the page can tell a failed
                // load from a product with no reviews: isEmpty true and isLoadError true give
                // (true, false).
                postListListener.onDataStateChanged(isEmpty, isEmpty && !isLoadError);
            }

            // Footer and count changes are not passed on to the page.
            @Override
            public void onFooterLoading(boolean isLoading) {
            }

            @Override
            public void onCountChanged(int count) {
            }

            @Override
            public void onPostClicked(Post post) {
                postListListener.onPostClicked(post);
            }
        });
        this.skuId = skuId;
        timelineType = "product_review";
        setCacheEnabled(cacheEnabled);
    }

    /**
     * Loads the first page, unless the list has it already.
     */
    public void load() {
        loadData();
    }

    @Override
    protected PagedResult<Post> loadPosts(int start, int max) {
        try {
            // Any failure, including an interrupted wait, is logged at debug level and returned as
            // a null result instead of being thrown.
            return NetworkProduct.listComment(skuId, AccountManager.getUserId(), start, max).waitForResult();
        } catch (Exception e) {
            Log.d("ProductPostAdapter", "", e);
            return null;
        }
    }
}

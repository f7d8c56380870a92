/*
 * Loads pages of posts matching a search keyword for the discover list, blocking until the network
 * search returns. Network errors show a connection-failure message when the context is a
 * BaseActivity. Any exception is logged and leaves the page null.
 */
package com.torletro.beautycircle.controller.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.torletro.beautycircle.BaseActivity;
import com.torletro.beautycircle.BeautyCircleResources;
import com.torletro.beautycircle.model.Post;
import com.torletro.beautycircle.model.network.NetworkResults.PagedResult;
import com.torletro.beautycircle.model.network.NetworkSearch;
import com.torletro.beautycircle.utility.AccountManager;
import com.renvivel.utility.AppLog;
import com.renvivel.utility.NetworkTask;

public class SearchPostAdapter extends DiscoverBaseAdapter {

    /**
     * Search term sent with every page request.
     */
    private String keyword;

    public SearchPostAdapter(final Activity activity,
                             final ViewGroup listView,
                             int modelItemResId,
                             String keyword,
                             final AdapterListener adapterListener) {
        // The base-class key includes the keyword and user id, so each search term and user pair
        // gets a distinct key.
        super(activity, listView, modelItemResId, SearchPostAdapter.class.getName() + "_" + keyword + "_" + AccountManager.getUserId(), adapterListener);
        this.keyword = keyword;
    }

    @Override
    protected PagedResult<Post> loadPage(int offset, int size) {
        PagedResult<Post> postResult = null;
        try {
            // Records the position after this page: offset plus page size.
            lastPosition = offset + size;
            postResult = NetworkSearch.searchPosts(keyword, offset, size, AccountManager.getUserId())
                    .then(new NetworkTask<PagedResult<Post>, Void, PagedResult<Post>>() {
                        @Override
                        public PagedResult<Post> run(PagedResult<Post> result) {
                            // Passes the result through unchanged; unlike the related-post loader,
                            // no tile preparation happens here.
                            return result;
                        }

                        @Override
                        public void onError(int exCode) {
                            super.onError(exCode);
                            // instanceof is false for a null context, so no message is shown then.
                            if (context instanceof BaseActivity)
                                ((BaseActivity) (context)).showMessage(context.getString(BeautyCircleResources.StringIds2.bc_server_connect_fail));
                        }
                    })
                    .waitForResult();
        } catch (Exception e) {
            AppLog.e(e);
            e.printStackTrace();
        }
        return postResult;
    }

}

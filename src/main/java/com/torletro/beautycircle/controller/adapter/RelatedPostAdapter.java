/*
 * Loads pages of posts related to one post for the discover list, blocking the calling thread
 * until the network request finishes. Each page asks the server for related posts at an offset and
 * size for the signed-in user. When tile images are enabled, it prepares tiles for the results. On
 * network errors it shows a connection-failure message, and any failure leaves the page null.
 */
package com.torletro.beautycircle.controller.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.torletro.beautycircle.BaseActivity;
import com.torletro.beautycircle.BeautyCircleResources;
import com.torletro.beautycircle.model.BCTileImage;
import com.torletro.beautycircle.model.Post;
import com.torletro.beautycircle.model.network.NetworkResults.PagedResult;
import com.torletro.beautycircle.utility.AccountManager;
import com.renvivel.utility.NetworkTask;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

public class RelatedPostAdapter extends DiscoverBaseAdapter {

    public RelatedPostAdapter(final Activity activity,
                              final ViewGroup listView,
                              int modelItemResId,
                              Long postId,
                              final PagingAdapter.AdapterListener adapterListener) {
        // The key passed to the base class joins the class name, post id and user id, so each post
        // and user pair gets a distinct key.
        super(activity, listView, modelItemResId, RelatedPostAdapter.class.getName() + "_" + postId + "_" + AccountManager.getUserId(), adapterListener);
        this.postId = postId;
        trackingKey = "related_post";
    }

    @Override
    protected PagedResult<Post> loadPage(int offset, int size) {
        PagedResult<Post> model = null;
        // End position of this page; for example, offset 20 and size 10 give 30.
        long totalItems = offset + size;
        try {
            // Set before the request, so it advances even if the load fails.
            lastPosition = totalItems;
            model = Post.listRelatedPosts(postId, null, AccountManager.getUserId(), offset, size)
                .then(new NetworkTask<PagedResult<Post>, Void, PagedResult<Post>>() {
                    @Override
                    public PagedResult<Post> run(PagedResult<Post> result) {
                        // Tiles are prepared only for a non-empty result, and only when tile
                        // images are enabled.
                        if(isTileImageEnabled() && result!= null && result.results != null && result.results.size() > 0)
                            BCTileImage.prepareTiles(result.results);
                        return result;
                    }

                    @Override
                    public void onError(int exCode) {
                        super.onError(exCode);
                        if (context == null || !(context instanceof BaseActivity))
                            return;

                        BaseActivity baseActivity = (BaseActivity)(context);
                        baseActivity.showMessage(context.getString(BeautyCircleResources.StringIds2.bc_server_connect_fail));
                    }
                })
                .get();
        } catch (InterruptedException | ExecutionException | CancellationException e) {
            e.printStackTrace();
        }
        return model;
    }
}

/*
 * Loads pages of the posts a user has liked, for a profile timeline, and reuses
 * BasePostListAdapter for paging and display. setParams takes the user id from params[0] and
 * combines it with the account token to form the cache key. loadPosts then asks the network layer
 * for that user's liked posts one page at a time, and returns null when the request throws.
 */
package com.torletro.beautycircle.controller.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.torletro.beautycircle.BaseActivity;
import com.torletro.beautycircle.BeautyCircleResources.StringIds2;
import com.torletro.beautycircle.model.Post;
import com.torletro.beautycircle.model.network.NetworkPost;
import com.torletro.beautycircle.model.network.NetworkResults.PagedResult;
import com.torletro.beautycircle.utility.AccountManager;
import com.renvivel.utility.NetworkTask;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

public class ProfileLikesAdapter extends BasePostListAdapter {

    public ProfileLikesAdapter(Activity activity, ViewGroup container, int rowLayout, Long[] params,
                              BaseModelListAdapter.AdapterListener listener) {
        super(activity, container, rowLayout, params, listener);
        timelineType = "profile_likes";
    }

    @Override
    public void setParams(Long[] params) {
        this.params = params;

        // A null or empty params array gives a null id, so the key then holds the text null in
        // that position.
        Long userId = (this.params != null && this.params.length > 0) ? this.params[0] : null;

        // Example: params {42} gives the class name, then _42_, then the current token, so each
        // user and account pair is cached apart.
        setCacheKey(ProfileLikesAdapter.class.getName() + "_" + userId + "_" + AccountManager.getAccountToken());
    }

    @Override
    protected PagedResult<Post> loadPosts(int start, int max) {
        PagedResult<Post> result = null;

        try {
            // Reads params[0] directly, so setParams must have stored at least one id before the
            // first page loads.
            result = NetworkPost
                    .listLikedTargets("Post", params[0], AccountManager.getAccountToken(), start, max)
                    .then(new NetworkTask<PagedResult<Post>, Void, PagedResult<Post>>() {
                        @Override
                        public PagedResult<Post> convert(PagedResult<Post> result) {
                            // Each page passes through unchanged.
                            return result;
                        }

                        @Override
                        public void onError(int errorCode) {
                            super.onError(errorCode);

                            // The connection-failure message appears only when the context is a
                            // BaseActivity.
                            if (context instanceof BaseActivity) {
                                ((BaseActivity) context).showMessage(context.getString(StringIds2.bc_server_connect_fail));
                            }
                        }
                    }).waitForResult();
        } catch (InterruptedException e) {
            // Each of these three exceptions leaves result null, and that null is what the caller
            // receives.
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (CancellationException e) {
            e.printStackTrace();
        }

        return result;
    }
}

/*
 * Supplies a user's own posts for a profile page, optionally narrowed by a filter, on top of
 * DiscoverBaseAdapter's paging and row binding. The cache key depends on userId, the filter and
 * the account token, and it is rebuilt each time setFilter runs. Each bound row gets its share
 * button tagged with its post. One shared click listener reads that tag and hands the post to the
 * hosting activity's sharePost.
 */
package com.torletro.beautycircle.controller.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.torletro.beautycircle.BaseActivity;
import com.torletro.beautycircle.BaseFbActivity;
import com.torletro.beautycircle.BeautyCircleResources.StringIds2;
import com.torletro.beautycircle.BeautyCircleResources.ViewIds;
import com.torletro.beautycircle.model.Post;
import com.torletro.beautycircle.model.network.NetworkPost;
import com.torletro.beautycircle.model.network.NetworkResults.PagedResult;
import com.torletro.beautycircle.utility.AccountManager;
import com.renvivel.utility.NetworkTask;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

/**
 * Lists the posts that listUserPosts returns for userId and the current filter, each row showing a
 * share button.
 */
public class ProfileLookAdapter extends DiscoverBaseAdapter {
    /**
     * Passed to listUserPosts as it stands, so it stays null until setFilter supplies a value.
     */
    private String filter = null;

    public Long userId = null;
    public ProfileLookAdapter(Activity activity, ViewGroup container, int rowLayout, Long userId,
            BaseModelListAdapter.AdapterListener listener) {
        super(activity, container, rowLayout, null, listener);
        this.userId = userId;
        timelineType = "profile_look";
        // Builds the first cache key with a null filter, so a key exists before any page loads.
        setFilter((String) null);
    }

    public void setFilter(String filter) {
        this.filter = filter;

        // userId is read only here, so changing userId later does not change the key until
        // setFilter runs again.
        setCacheKey(ProfileLookAdapter.class.getName() + "_" + userId + "_" + this.filter + "_" + AccountManager.getAccountToken());
    }

    @Override
    public void bindPostView(Post post, View view) {
        super.bindPostView(post, view);

        // Rows whose layout has no share button are left exactly as the superclass bound them.
        View postShareButton = view.findViewById(ViewIds.issue_btn_share);
        if (postShareButton != null) {
            // One listener serves every row, so the post is carried on the button's tag.
            postShareButton.setTag(post);
            postShareButton.setVisibility(View.VISIBLE);
            postShareButton.setOnClickListener(shareClickListener);
        }
    }

    @Override
    protected PagedResult<Post> loadPosts(int start, int max) {
        PagedResult<Post> result = null;

        try {
            // Requests the page for userId and the current filter, with the third argument passed
            // as null.
            result = NetworkPost
                .listUserPosts(userId, filter, null, AccountManager.getAccountToken(), start, max)
                .then(new NetworkTask<PagedResult<Post>, Void, PagedResult<Post>>() {
                    @Override
                    public PagedResult<Post> convert(PagedResult<Post> result) {
                        return result;
                    }

                    @Override
                    public void onError(int errorCode) {
                        super.onError(errorCode);
                        if (context instanceof BaseActivity) {
                            ((BaseActivity) context).showMessage(context.getString(StringIds2.bc_server_connect_fail));
                        }
                    }
                }).waitForResult();
        } catch (InterruptedException | ExecutionException | CancellationException e) {
            // On interruption, failure or cancellation the trace is printed and null is returned.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Initialized as a field, so it is assigned before the constructor body runs.
     */
    private View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            if (context != null) {
                // Requires any non-null context to be a BaseFbActivity; the tag read next is the
                // post stored in bindPostView.
                final BaseFbActivity fbActivity = (BaseFbActivity) context;
                fbActivity.sharePost(view, (Post) view.getTag());
            }
        }
    };
}

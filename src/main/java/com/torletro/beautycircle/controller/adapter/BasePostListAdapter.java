package com.torletro.beautycircle.controller.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renvivel.model.Model;
import com.renvivel.ycn.R;
import com.torletro.beautycircle.model.Post;
import com.torletro.beautycircle.model.network.NetworkResults.PagedResult;

/**
 * A list of posts, 20 a page, for the ids in params (a user's, a circle's...); a tapped post goes
 * to the listener.
 */
public abstract class BasePostListAdapter extends BaseModelListAdapter<Post> {
    protected static final int POSTS_PER_PAGE = 20;
    protected Long[] params;
    /**
     * The kind of list, as the analytics name it.
     */
    protected String timelineType;

    protected BasePostListAdapter(Activity activity, ViewGroup listView, int itemLayout, Long[] params, AdapterListener listener) {
        super(activity, listView, itemLayout, POSTS_PER_PAGE, null, listener);
        setParams(params);
    }

    public void setParams(Long[] params) {
        this.params = params;
    }

    /**
     * One page of at most max posts from start; null when it could not be had. Runs off the main
     * thread.
     */
    protected abstract PagedResult<Post> loadPosts(int start, int max);

    @Override
    protected PagedResult<Post> loadItems(int offset, int count) {
        return loadPosts(offset, count);
    }

    @Override
    protected void bindItemView(Model model, View view) {
        bindPostView((Post) model, view);
    }

    /**
     * Fills a row's views for the post; lists that show more extend it.
     */
    public void bindPostView(Post post, View view) {
        TextView text = view.findViewById(R.id.bc_post_text);
        if (text != null) {
            text.setText(post.content);
        }
        ImageView image = view.findViewById(R.id.bc_post_image);
        Uri thumbnail = post.getThumbnailUri();
        if (image != null) {
            if (thumbnail != null) {
                Glide.with(image).load(thumbnail).into(image);
            } else {
                image.setImageDrawable(null);
            }
        }
    }

    @Override
    protected void onItemClicked(Model model) {
        if (listener != null) {
            listener.onPostClicked((Post) model);
        }
    }
}

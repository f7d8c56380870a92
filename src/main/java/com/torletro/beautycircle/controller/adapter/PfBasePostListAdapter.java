package com.torletro.beautycircle.controller.adapter;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renvivel.ycn.R;
import com.torletro.beautycircle.AppResources;
import com.torletro.beautycircle.Intents;
import com.torletro.beautycircle.model.AdPost;
import com.torletro.beautycircle.model.Post;
import com.torletro.beautycircle.model.network.NetworkCommon.ListResponse;
import com.torletro.beautycircle.model.network.NetworkPost;
import com.torletro.beautycircle.utility.AccountManager;
import com.pf.common.utility.Guards;
import com.pf.common.utility.Log;
import com.pf.common.utility.PromisedTask;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A paged list of posts: pages follow the server's next cursor (pageStart and nextToken), the
 * first page also starts the feed's ads, and each row shows the post's photo and text.
 */
public abstract class PfBasePostListAdapter extends BaseAdPostListAdapter<SimpleViewHolder> {
    static final int PAGE_SIZE = 20;
    protected Integer pageStart = 0;
    protected String nextToken;
    protected long requestedCount;
    protected String tabName;
    protected String entrySource;
    public long latestPostId;
    public long oldestPostId;
    private final AtomicInteger fetchGeneration = new AtomicInteger();

    protected PfBasePostListAdapter(Activity host, ViewGroup listView, int itemLayoutId, String cacheKey, AdapterEventListener adapterEventListener, boolean cacheEnabled) {
        super(host, listView, itemLayoutId, PAGE_SIZE, cacheKey, adapterEventListener, cacheEnabled);
    }

    /**
     * One page of posts; pageStart and nextToken tell where it starts. Runs off the main thread.
     */
    protected abstract ListResponse<Post> fetchPosts(int offset, int pageSize, boolean requestCursor);

    @Override
    protected ListResponse<Post> fetchPage(int offset, int pageSize) {
        int generation = offset == 0 ? fetchGeneration.incrementAndGet() : fetchGeneration.get();
        if (offset == 0) {
            nextToken = null;
            loadAds();
        } else if (nextToken == null) {
            pageStart = offset;
        }
        ListResponse<Post> page = fetchPosts(offset, pageSize, true);
        if (page != null && page.results != null && generation == fetchGeneration.get()) {
            nextToken = page.next;
            for (Post post : page.results) {
                long id = post.postId == null ? 0 : post.postId;
                latestPostId = Math.max(latestPostId, id);
                oldestPostId = oldestPostId == 0 ? id : Math.min(oldestPostId, id);
            }
        }
        return page;
    }

    /**
     * Passes a page on while the activity lives; a page for a closed activity ends as cancelled.
     */
    protected PromisedTask<ListResponse<Post>, Void, ListResponse<Post>> activityCheckTask(final Activity activity) {
        return new PromisedTask<ListResponse<Post>, Void, ListResponse<Post>>() {
            @Override
            protected ListResponse<Post> run(ListResponse<Post> page) {
                if (!Guards.forActivity(activity).isValid()) {
                    cancel();
                    return null;
                }
                return page;
            }
        };
    }

    protected boolean isTileImageEnabled() {
        return false;
    }

    public int getPostCount() {
        int count = 0;
        for (Post post : items) {
            if (!(post instanceof AdPost)) {
                count++;
            }
        }
        return count;
    }

    public void reloadPosts() {
        reload();
    }

    @Override
    protected View adViewOf(Post item) {
        return item instanceof AdPost ? ((AdPost) item).adView : null;
    }

    @Override
    protected void bindItem(SimpleViewHolder holder, final Post post, int position) {
        View view = holder.itemView;
        TextView text = view.findViewById(R.id.bc_post_text);
        if (text != null) {
            text.setText(post.content);
        }
        ImageView image = view.findViewById(R.id.bc_post_image);
        Uri thumbnail = post.getThumbnailUri();
        if (image != null && thumbnail != null) {
            Glide.with(image).load(thumbnail).into(image);
        } else if (image != null) {
            Glide.with(image).clear(image);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPostClicked(post);
            }
        });
    }

    /**
     * Opens the post's look link, when it has one.
     */
    protected void onPostClicked(Post post) {
        if (!TextUtils.isEmpty(post.extLookUrl)) {
            Intents.openUri(activity, post.extLookUrl, tabName, "post");
        }
    }

    /**
     * A like button shows its post's state as selected; animate gives a liked button a short pop.
     */
    public static void setLikeButtonState(View likeButton, boolean liked, boolean animate) {
        likeButton.setSelected(liked);
        if (animate && liked) {
            likeButton.setScaleX(1.3f);
            likeButton.setScaleY(1.3f);
            likeButton.animate().scaleX(1f).scaleY(1f).setDuration(200);
        }
    }

    /**
     * A count under a button; none counts as 0.
     */
    public static void setCountText(TextView view, Long count) {
        if (view != null) {
            view.setText(String.valueOf(count == null ? 0 : count));
        }
    }

    /**
     * Likes the post for the signed-in user; signed out, the sign-in opens instead. NetworkPost
     * has no unlike call, so a liked post stays liked.
     */
    public static void onLikeClick(final Activity activity, final View likeButton, final Post post) {
        final String token = AccountManager.getAccountToken();
        if (token == null) {
            Intents.openSignUp(activity);
            return;
        }
        if (Boolean.TRUE.equals(post.isLiked) || post.postId == null) {
            return;
        }
        NetworkPost.likePost(token, "Post", post.postId).then(new PromisedTask<Void, Void, Void>() {
            @Override
            protected Void run(Void result) {
                return null;
            }

            @Override
            protected void onDone(Void result) {
                post.isLiked = true;
                post.likeCount = (post.likeCount == null ? 0 : post.likeCount) + 1;
                setLikeButtonState(likeButton, true, true);
                setCountText((TextView) likeButton.findViewById(AppResources.IdRes.like_text), post.likeCount);
            }
        });
    }

    public static void openComments(Activity activity, Post post) {
        Intents.openComments(activity, post, post.postId, null, true, 0, null);
    }

    /**
     * The circle-in page (picking a circle for the post) is not part of these sources: only logged.
     */
    public static void circleIn(Activity activity, Post post) {
        Log.w("PfBasePostListAdapter", "circleIn " + post.postId + ": no circle-in page in the app");
    }
}

/*
 * Lists the posts of one event, identified by id and code, in a staggered grid and sends tracking
 * events for it. Each page is a blocking request; a non-empty page replaces eventPosts and
 * triggers view tracking, and when the page is done, an EventPostsActivity host receives the event
 * info and, if given, the header background color. View tracking runs once until resetTracking,
 * while click events are sent on every click. setEvent changes the cache key together with the
 * event, so different events do not share cached pages.
 */
package com.torletro.beautycircle.controller.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.torletro.beautycircle.BaseActivity;
import com.torletro.beautycircle.BcUtils;
import com.torletro.beautycircle.controller.activity.EventPostsActivity;
import com.torletro.beautycircle.controller.clflurry.EventPostsEvent;
import com.torletro.beautycircle.model.Post;
import com.torletro.beautycircle.model.network.NetworkCommon;
import com.torletro.beautycircle.model.network.NetworkCommon.ListResponse;
import com.torletro.beautycircle.model.network.NetworkCommon.ModelResponse;
import com.torletro.beautycircle.utility.AccountManager;
import com.pf.common.check.Preconditions2;
import com.pf.common.utility.CollectionUtils;
import com.pf.common.utility.DefaultValues;
import com.pf.common.utility.DrawableUtils;
import com.pf.common.utility.Log;
import com.pf.common.utility.PromisedTask;

import java.util.ArrayList;

public class EventPostListAdapter extends PfBasePostListAdapter {
    private String eventCode;
    private Long eventId;
    /**
     * Set after view events are sent; later pages still replace eventPosts but send nothing until
     * resetTracking clears it.
     */
    private boolean eventTracked;
    private Activity host;
    /**
     * Per instance. It holds the posts of the most recent non-empty page
     * from this adapter's event.
     */
    private ArrayList<Post> eventPosts = new ArrayList<>();

    public EventPostListAdapter(Activity host, ViewGroup listView, int itemLayoutId, Long eventId, String eventCode, String tabName, String entrySource, AdapterEventListener adapterEventListener) {
        super(host, listView, itemLayoutId, buildCacheKey(eventId, eventCode), adapterEventListener, true);
        this.host = host;
        this.eventCode = eventCode;
        this.eventId = eventId;
        this.tabName = tabName;
        this.entrySource = entrySource;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new StaggeredGridLayoutManager(
                BcUtils.getGridColumnCount(), StaggeredGridLayoutManager.VERTICAL);
    }

    private static String buildCacheKey(Long eventId, String eventCode) {
        return EventPostListAdapter.class.getName() + "_" + eventId + "_" + eventCode;
    }

    public void setEvent(Long eventId, String eventCode) {
        // Compares both fields null-safely and rebuilds the cache key only when at least one of
        // them differs.
        if (!Preconditions2.equal(this.eventId, eventId) || !Preconditions2.equal((Object) this.eventCode, (Object) eventCode)) {
            this.eventId = eventId;
            this.eventCode = eventCode;
            setCacheKey(buildCacheKey(eventId, eventCode));
        }
    }

    public Long getEventId() {
        return eventId;
    }

    public String getEventCode() {
        return eventCode;
    }

    public void resetTracking() {
        eventTracked = false;
    }

    public void trackPostViews() {
        // Sends one look_show event for each stored post, with 0 as the post id when it is
        // missing.
        if (!eventTracked && !CollectionUtils.isEmpty(eventPosts)) {
            for (Post post : eventPosts) {
                new EventPostsEvent("look_show", EventPostsActivity.getTrackingSource(), post.getPostType(),
                        Long.toString(DefaultValues.longOrZero(post.postId)), Long.toString(eventId), eventCode);
            }
            eventTracked = true;
        }
    }

    @Override
    protected ListResponse<Post> fetchPosts(int offset, int pageSize, boolean requestCursor) {
        try {
            // Computed in long, so the sum cannot overflow int.
            requestedCount = (long) offset + pageSize;
            Long accountId = AccountManager.getUserId();
            // eventId must be set; if it is null, unboxing throws inside the try and the page
            // becomes null. Paging follows nextToken, and offset only feeds requestedCount.
            return Post.listEventPosts(eventCode, eventId.longValue(), accountId, nextToken, pageSize)
                    .then(new PromisedTask<ModelResponse<Post>, Object, ListResponse<Post>>() {
                        @Override
                        public ListResponse<Post> run(ModelResponse<Post> r) {
                            return storeAndTrack(r);
                        }

                        @Override
                        protected void onDone(ListResponse<Post> r) {
                            onLoaded(r);
                        }

                        public ListResponse<Post> storeAndTrack(ModelResponse<Post> r) {
                            // An empty page keeps the previous posts and skips tracking.
                            if (!CollectionUtils.isEmpty(r.results)) {
                                eventPosts.clear();
                                eventPosts.addAll(r.results);
                                trackPostViews();
                            }
                            return r;
                        }

                        // Runs when the task is done. It casts the response to ModelResponse to
                        // reach eventInfo and evtMeta, and it applies the color only when bgColor
                        // is non-empty.
                        protected synchronized void onLoaded(ListResponse<Post> listResponse) {
                            if (host instanceof EventPostsActivity) {
                                ((EventPostsActivity) host).getEventHeader().setEventInfo(((ModelResponse) listResponse).eventInfo);
                                NetworkCommon.EvtMeta evtMeta = ((ModelResponse) listResponse).evtMeta;
                                if (evtMeta != null && !TextUtils.isEmpty(evtMeta.bgColor)) {
                                    ((EventPostsActivity) host).setHeaderColor(DrawableUtils.parseColor(evtMeta.bgColor));
                                }
                            }
                            super.onDone(listResponse);
                        }

                        @Override
                        public void onError(int errorCode) {
                            super.onError(errorCode);
                            // Besides the base error handling, a BaseActivity host also handles
                            // the error code.
                            if (host instanceof BaseActivity) {
                                ((BaseActivity) host).handleError(errorCode);
                            }
                        }
                    })
                    .waitForResult();
        } catch (Exception e) {
            Log.d("PfEventPostListAdapter", "", e);
            return null;
        }
    }

    @Override
    protected void onPostClicked(Post post) {
        super.onPostClicked(post);
        // Sends one click_post event per click, after the base click handling.
        new EventPostsEvent("click_post", EventPostsActivity.getTrackingSource(), post.getPostType(),
                Long.toString(DefaultValues.longOrZero(post.postId)), Long.toString(eventId), eventCode);
    }

    @Override
    public boolean shouldRefresh() {
        // The same ten-minute (600000 ms) rule as the discover list, applied only when the feed
        // type is trending.
        if ("trending".equals(feedType) && System.currentTimeMillis() - lastRefreshTime > 600000) {
            needsRefresh = true;
            return true;
        }
        return super.shouldRefresh();
    }
}

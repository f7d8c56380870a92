/*
 * Shows one zodiac sign's monthly horoscope posts in a vertical list. fetchPosts requests the
 * monthly horoscope table, in which each entry is a list indexed by sign, and keeps the post at
 * signIndex from each entry; fetchMonthly advances nextToken as a side effect. bindHeader hides
 * the normal post header and shows a month label derived from the row position. Clicks open the
 * post detail with the Horoscope_Fortune source tag.
 */
package com.torletro.beautycircle.controller.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torletro.beautycircle.AppResources;
import com.torletro.beautycircle.Intents;
import com.torletro.beautycircle.model.Post;
import com.torletro.beautycircle.model.network.ConfigLoader;
import com.torletro.beautycircle.model.network.NetworkCommon.ListResponse;
import com.torletro.beautycircle.model.network.NetworkPost;
import com.torletro.beautycircle.utility.AccountManager;
import com.torletro.beautycircle.utility.HoroscopeUtils;
import com.pf.common.database.DatabaseCache;
import com.pf.common.utility.CollectionUtils;
import com.pf.common.utility.Log;
import com.pf.common.utility.PromisedTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class HoroscopeListAdapter extends PfBasePostListAdapter {

    /**
     * Index into HoroscopeUtils.SIGNS; outside that range, fetchPosts returns null.
     */
    private int signIndex;

    public HoroscopeListAdapter(Activity activity, ViewGroup listView, int itemLayoutId, AdapterEventListener listener) {
        super(activity, listView, itemLayoutId, HoroscopeListAdapter.class.getName(), listener, true);
        displayMode = 3;
    }

    public void setSignIndex(int index) {
        signIndex = index;
    }

    @Override
    protected void onPostClicked(Post data) {
        // Replaces the base click handling entirely; a post without an id does nothing when
        // clicked.
        if (data.postId != null) {
            Intents.openPostDetail(activity, data.postId.longValue(), true, 0, null, null, "Horoscope_Fortune");
        }
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context);
    }

    @Override
    protected void bindHeader(Post data, int position, PostListViewHolder viewHolder) {
        super.bindHeader(data, position, viewHolder);
        viewHolder.root.findViewById(AppResources.IdRes.post_top_panel).setVisibility(View.GONE);
        viewHolder.root.findViewById(AppResources.IdRes.post_title).setVisibility(View.GONE);
        viewHolder.root.findViewById(AppResources.IdRes.post_horoscope_header).setVisibility(View.VISIBLE);
        // Only the first row shows the section title.
        if (position == 0) {
            viewHolder.root.findViewById(AppResources.IdRes.post_horoscope_header_title).setVisibility(View.VISIBLE);
        } else {
            viewHolder.root.findViewById(AppResources.IdRes.post_horoscope_header_title).setVisibility(View.GONE);
        }

        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);

        // Row n is labelled with the month n months before the current month.
        calendar.add(Calendar.MONTH, -position);

        int year = calendar.get(Calendar.YEAR);
        // Within the current year only the upper-case month is shown; otherwise a two-digit year
        // follows, so row 3 viewed in February reads NOV plus the last two digits of the previous
        // year.
        String header = (year == currentYear)
                ? new SimpleDateFormat("MMM", Locale.US).format(calendar.getTime()).toUpperCase(Locale.US)
                : new SimpleDateFormat("MMM yy", Locale.US).format(calendar.getTime()).toUpperCase(Locale.US);
        ((TextView) viewHolder.root.findViewById(AppResources.IdRes.post_horoscope_header_index)).setText(header);
    }

    @Override
    protected ListResponse<Post> fetchPosts(int offset, int pageSize, boolean requestCursor) {
        final Long accountId = AccountManager.getUserId();
        // An out-of-range index yields a null page; an in-range index yields an empty page, not
        // null, even when the fetch fails.
        if (signIndex >= 0 && signIndex < HoroscopeUtils.SIGNS.length) {
            ListResponse<Post> response = new ListResponse<>();
            response.results = new ArrayList<>();
            NetworkPost.HoroscopeListResponse res = fetchMonthly(pageSize, "Monthly", accountId);
            if (res != null && !CollectionUtils.isEmpty(res.results)) {
                for (ArrayList<Post> postArray : res.results) {
                    // Entries that are null or too short to hold this sign are skipped.
                    if (postArray != null && signIndex < postArray.size()) {
                        Post post = postArray.get(signIndex);
                        response.results.add(post);
                    }
                }
            }
            return response;
        }
        return null;
    }

    private NetworkPost.HoroscopeListResponse fetchMonthly(int pageSize, String periodAhead, Long accountId) {
        NetworkPost.HoroscopeListResponse res = null;
        try {
            // Requests the Monthly period starting from the current time. The first step stores
            // the response's next token for the following page, and get() blocks until the whole
            // chain, including the activity check, has finished. Any exception is logged and gives
            // null.
            res = NetworkPost.listHoroscope(nextToken, pageSize, periodAhead, System.currentTimeMillis(), accountId, false)
                    .then(new PromisedTask<NetworkPost.HoroscopeListResponse, Object, NetworkPost.HoroscopeListResponse>() {
                        @Override
                        protected NetworkPost.HoroscopeListResponse run(NetworkPost.HoroscopeListResponse response) {
                            nextToken = response.next;
                            return response;
                        }
                    })
                    .then(activityCheckTask(activity))
                    .get();
        } catch (Exception e) {
            Log.d("PfHoroscopeListAdapter", "", e);
        }
        return res;
    }

    public void cacheHoroscope() {
        // Does nothing until the config has loaded the horoscope list URL; once it has, that URL
        // is handed to the database cache.
        if (ConfigLoader.apiUrls != null
                && ConfigLoader.apiUrls.post != null
                && ConfigLoader.apiUrls.post.listHoroscope != null) {
            DatabaseCache.getInstance().cache(ConfigLoader.apiUrls.post.listHoroscope);
        }
    }
}

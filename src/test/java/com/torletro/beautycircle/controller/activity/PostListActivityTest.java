/*
 * Opens PostListActivity for several list types and counts what its adapter holds after the first
 * load. Navigation helpers start the list from a plain host activity, from, which is rebuilt
 * before each test. openStarted takes the intent a helper started, checks that it targets
 * PostListActivity, and hands it to open. open builds the activity and waits until the adapter
 * exists and is not loading. One test first makes the server fail the search path so it can check
 * the error message and the retry.
 */
package com.torletro.beautycircle.controller.activity;

import static com.torletro.beautycircle.controller.activity.MainActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renvivel.ycn.R;
import com.torletro.beautycircle.BcTasks;
import com.torletro.beautycircle.Intents;
import com.torletro.beautycircle.Navigator;
import com.torletro.beautycircle.controller.adapter.BaseModelListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The post lists of PostListActivity (hashtag, likes, a user's posts) against the replacement
 * server's data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PostListActivityTest {
    /**
     * A bare activity used only as the launch point, so that getNextStartedActivity can read what
     * the helpers started from it.
     */
    private Activity from;

    @Before
    public void setUp() throws Exception {
        BcTasks.start();
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Starts the list the app opened and waits until its first load ended.
     */
    private PostListActivity openStarted() throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(PostListActivity.class.getName(), intent.getComponent().getClassName());
        // Each call consumes one started intent, so calls must match the launches one for one and
        // in the same order.
        return open(intent);
    }

    private static PostListActivity open(Intent intent) throws Exception {
        PostListActivity activity = Robolectric.buildActivity(PostListActivity.class, intent).setup().get();
        // Waits until the first load has ended. The extra idle then runs work posted at the end of
        // the load before any views are checked.
        idleUntil(() -> adapterOf(activity) != null && !adapterOf(activity).isLoading());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The list's adapter, under the footer row's wrapper.
     */
    private static BaseModelListAdapter<?> adapterOf(Activity activity) {
        ListAdapter adapter = ((ListView) activity.findViewById(R.id.bc_list_view)).getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return (BaseModelListAdapter<?>) adapter;
    }

    @Test
    public void hashtagOpensItsPostsUnderTheTagTitle() throws Exception {
        Intents.openTagSearch(from, "glitter", true);
        PostListActivity activity = openStarted();
        assertEquals(5, adapterOf(activity).getCount());
        assertEquals("#glitter", ((TextView) activity.findViewById(R.id.bc_top_bar_title)).getText().toString());
        // Opened from outside the main screen, the bar offers the way home.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bc_top_bar_right_btn).getVisibility());
    }

    @Test
    public void failedLoadSaysSoAndATapOnTheMessageRetries() throws Exception {
        // The server's admin path makes its next answer on the search path a 503.
        java.net.HttpURLConnection fail = (java.net.HttpURLConnection) new java.net.URL(
                "https://app.vendor.example/_server/fail?path=/bc/search/searchPost&code=503").openConnection();
        fail.setRequestMethod("POST");
        // The admin request must return 200 before the list opens, otherwise the 503 would not be
        // set up for the search that follows.
        assertEquals(200, fail.getResponseCode());

        Intents.openTagSearch(from, "coral", false);
        PostListActivity activity = openStarted();
        View empty = activity.findViewById(R.id.empty_layout);
        // With the 503 answer the adapter holds nothing, and the empty layout shows the
        // network-unavailable string.
        assertTrue(adapterOf(activity).isEmpty());
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(activity.getString(R.string.bc_register_error_network_unavailabe),
                ((TextView) empty.findViewById(R.id.bc_empty_text)).getText().toString());

        // A click on the empty layout loads again. This time the search succeeds with 4 posts and
        // the empty layout is hidden.
        empty.performClick();
        idleUntil(() -> !adapterOf(activity).isLoading() && !adapterOf(activity).isEmpty());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(4, adapterOf(activity).getCount());
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void likedPostsOfAUserAndTheEmptyState() throws Exception {
        // User 1004's liked posts count 7, while user 1003 below has liked none.
        Navigator.openLikedPosts(from, 1004L);
        assertEquals(7, adapterOf(openStarted()).getCount());

        // A user who liked nothing: the list stays empty and says so.
        Navigator.openLikedPosts(from, 1003L);
        // Reuses from, and this call reads the second launch because the first one was already
        // consumed above.
        PostListActivity empty = openStarted();
        assertTrue(adapterOf(empty).isEmpty());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.empty_layout).getVisibility());
    }

    @Test
    public void userPostsAndLooksOfALookType() throws Exception {
        // No target class is set on the intent because open gives buildActivity the
        // PostListActivity class itself. The list type and id travel as extras.
        Intent intent = new Intent().putExtra("postListType", PostListActivity.PostListType.USER).putExtra("UserId", 1003L);
        PostListActivity activity = open(intent);
        BaseModelListAdapter<?> adapter = adapterOf(activity);
        assertEquals(6, adapter.getCount());

        // The looks of one look type.
        Intent looks = new Intent().putExtra("postListType", PostListActivity.PostListType.LOOK).putExtra("LookTypeId", 12L);
        // A LOOK list for look type 12 holds 2 posts, checked on a second activity opened the same
        // way.
        assertEquals(2, adapterOf(open(looks)).getCount());
    }
}

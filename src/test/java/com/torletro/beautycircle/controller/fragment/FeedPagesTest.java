/*
 * Runs the discover, search and notification screens under Robolectric and polls each list's
 * paging adapter until it settles, then asserts on its items, paging state or rows. Tests that
 * open the Following tab set the static PfDiscoverFragment.currentTab back to trending, because
 * that field outlives the activity and would change which feed later tests see. Lists are measured
 * and laid out at 800 by 1600 by hand before their child views are read, because nothing lays them
 * out in the test otherwise.
 */
package com.torletro.beautycircle.controller.fragment;

import static com.torletro.beautycircle.controller.activity.MainActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvivel.ycn.R;
import com.torletro.beautycircle.BcTasks;
import com.torletro.beautycircle.controller.activity.MainActivity;
import com.torletro.beautycircle.controller.activity.SearchActivity;
import com.torletro.beautycircle.controller.adapter.PfBasePostListAdapter;
import com.torletro.beautycircle.controller.adapter.PfPagingArrayAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The discover, search and notification pages against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedPagesTest {
    @Before
    public void setUp() throws Exception {
        BcTasks.start();
    }

    /**
     * Reads the adapter of the bc_list_view inside a page view; when called inside a polling
     * lambda it fetches the adapter again on each check rather than holding one.
     */
    private static PfPagingArrayAdapter<?, ?> adapterOf(View page) {
        return (PfPagingArrayAdapter<?, ?>) ((RecyclerView) page.findViewById(R.id.bc_list_view)).getAdapter();
    }

    @Test
    public void trendingFeedLoadsTheNextPageWhenScrolledToItsEnd() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.bc_list_view);
        // More than one item is required because an empty list still holds its loading row, as the
        // notifications test below shows; being not loading alone is also true before the first
        // load starts.
        idleUntil(() -> list.getAdapter() != null && !((PfPagingArrayAdapter<?, ?>) list.getAdapter()).isLoading()
                && list.getAdapter().getItemCount() > 1);
        final PfBasePostListAdapter feed = (PfBasePostListAdapter) list.getAdapter();
        // 20 posts, and the ad the feed puts after its fifth post.
        assertEquals(20, feed.getPostCount());
        // The first page must report more to come, or the scroll below would have nothing to
        // fetch.
        assertTrue(feed.hasMore());

        // Jumping to the last item may not by itself report a scroll, so a 10-pixel scrollBy
        // follows to give the list's scroll handling an event at its end.
        list.scrollToPosition(feed.getItemCount() - 1);
        list.scrollBy(0, 10);
        // Waiting for the count to pass 20 as well as for loading to stop avoids passing in the
        // instant before the second request begins.
        idleUntil(() -> feed.getPostCount() > 20 && !feed.isLoading());
        // The second page holds the rest (25 posts in the data, and those other tests posted).
        assertTrue(feed.getPostCount() >= 25);
        assertTrue(!feed.hasMore());
    }

    @Test
    public void followingFeedAndNotificationsAreEmptySignedOut() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.bc_home_following).performClick();
        final PfPagingArrayAdapter<?, ?> feed = adapterOf(activity.findViewById(R.id.fragment_main_panel));
        // A lastRefreshTime above 0 marks a finished load; isLoading is also false before any load
        // starts, so checking it alone could pass on an untouched adapter.
        idleUntil(() -> feed.lastRefreshTime > 0 && !feed.isLoading());
        assertTrue(feed.isEmpty());
        PfDiscoverFragment.currentTab = com.torletro.beautycircle.Intents.TabMode.TRENDING_MODE;

        activity.findViewById(R.id.bottom_bar_tab_notifications).performClick();
        // The page is found by its fragment tag after the tab click; its view is kept, while the
        // adapter is read again on each poll.
        final View page = activity.getSupportFragmentManager().findFragmentByTag("Notifications").getView();
        idleUntil(() -> !adapterOf(page).isLoading() && adapterOf(page).lastRefreshTime > 0);
        assertTrue(adapterOf(page).isEmpty());
        assertEquals(View.VISIBLE, page.findViewById(R.id.bc_empty_layout).getVisibility());
        // With nothing to load, the list's loading row is hidden.
        RecyclerView list = page.findViewById(R.id.bc_list_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 1600);
        assertEquals(View.INVISIBLE, list.getChildAt(0).getVisibility());
    }

    @Test
    public void followingFeedListsThePostsOfTheUsersFollowed() throws Exception {
        BcTasks.signIn();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.bc_home_following).performClick();
        final PfBasePostListAdapter feed = (PfBasePostListAdapter) adapterOf(activity.findViewById(R.id.fragment_main_panel));
        idleUntil(() -> feed.lastRefreshTime > 0 && !feed.isLoading());
        PfDiscoverFragment.currentTab = com.torletro.beautycircle.Intents.TabMode.TRENDING_MODE;
        // The test account follows Ocean Co. and Rose Lab, who wrote 2 and 6 posts.
        assertEquals(8, feed.getPostCount());

        // The bar under the feed tabs slides under the Following tab.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        View following = activity.findViewById(R.id.bc_home_following);
        // The Following tab's left edge and the selector bar's left edge are read in window
        // coordinates after the second of idle time above lets the slide finish; the bar passes
        // when its left x falls strictly inside the tab, e.g. a tab at 400 with width 400 accepts
        // 401 to 799.
        int[] tab = new int[2];
        int[] bar = new int[2];
        following.getLocationInWindow(tab);
        activity.findViewById(R.id.DiscoverToolBarSelector).getLocationInWindow(bar);
        assertTrue(bar[0] > tab[0] && bar[0] < tab[0] + following.getWidth());
    }

    @Test
    public void notificationsListTheLikesOfTheSignedInUsersPosts() throws Exception {
        BcTasks.signIn();
        // The TabPage extra makes the activity open on the Notifications tab directly, which the
        // selected bottom tab then confirms.
        Intent intent = new Intent().putExtra("TabPage", MainActivity.TabPage.NOTIFICATIONS);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(activity.findViewById(R.id.bottom_bar_tab_notifications).isSelected());
        final View page = activity.getSupportFragmentManager().findFragmentByTag("Notifications").getView();
        final RecyclerView list = page.findViewById(R.id.bc_list_view);
        idleUntil(() -> list.getAdapter().getItemCount() > 1 && !adapterOf(page).isLoading());
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 1600);
        TextView first = list.getChildAt(0).findViewById(R.id.bc_post_text);
        assertTrue(first.getText().toString().endsWith("liked your post"));
        // Earlier starts are cleared so the intent read below can only come from the row click.
        shadowOf(activity).clearNextStartedActivities();
        list.getChildAt(0).performClick();
        // The start may be posted, so the test polls peekNextStartedActivity, which leaves the
        // intent queued, before taking it with getNextStartedActivity.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("modelhand", shadowOf(activity).getNextStartedActivity().getData().getHost());
    }

    @Test
    public void notificationOpenedByItsIdIsTheMarkedRow() throws Exception {
        BcTasks.signIn();
        // A first activity only serves to learn the id of the second notification, which a second
        // activity then receives as NotificationId.
        Intent list = new Intent().putExtra("TabPage", MainActivity.TabPage.NOTIFICATIONS);
        View first = Robolectric.buildActivity(MainActivity.class, list).setup().get()
                .getSupportFragmentManager().findFragmentByTag("Notifications").getView();
        idleUntil(() -> adapterOf(first).getItems().size() > 1 && !adapterOf(first).isLoading());
        long secondId = ((com.torletro.beautycircle.model.BcNotification) adapterOf(first).getItems().get(1)).notificationId;

        // new Intent(list) copies the TabPage extra, so this activity also opens on Notifications,
        // now with the id to mark.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(list).putExtra("NotificationId", secondId)).setup().get();
        final View page = activity.getSupportFragmentManager().findFragmentByTag("Notifications").getView();
        final RecyclerView rows = page.findViewById(R.id.bc_list_view);
        idleUntil(() -> adapterOf(page).getItems().size() > 1 && !adapterOf(page).isLoading());
        rows.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 800, 1600);
        // Only the row whose id was passed, index 1, is selected; row 0 stays unselected.
        assertTrue(!rows.getChildAt(0).isSelected());
        assertTrue(rows.getChildAt(1).isSelected());
    }

    @Test
    public void searchShowsThePostsOfAKeyword() throws Exception {
        Intent intent = new Intent().putExtra("SearchKeyword", "dots");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        final RecyclerView list = activity.findViewById(R.id.bc_list_view);
        // The list is only read after a finished refresh, for the same reason as in the signed-out
        // following feed.
        idleUntil(() -> list.getAdapter() != null && !((PfPagingArrayAdapter<?, ?>) list.getAdapter()).isLoading()
                && ((PfPagingArrayAdapter<?, ?>) list.getAdapter()).lastRefreshTime > 0);
        // The keyword dots matches four items on the server, and the top bar shows the keyword as
        // the page title.
        assertEquals(4, ((PfPagingArrayAdapter<?, ?>) list.getAdapter()).getItems().size());
        assertEquals("dots", ((TextView) activity.findViewById(R.id.bc_top_bar_title)).getText().toString());
    }
}

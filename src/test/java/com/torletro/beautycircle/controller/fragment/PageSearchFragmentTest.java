/*
 * Opens the main screen's Search tab through Intents.openSearch and checks its landing page
 * against the server's data. The first test, signed out, counts the trending tags and the
 * categories split between the main list and the tutorials row, then taps a tag. The second test
 * signs in first so the recommended users row appears, and follows that row to UserListActivity.
 */
package com.torletro.beautycircle.controller.fragment;

import static com.torletro.beautycircle.controller.activity.MainActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.renvivel.ycn.R;
import com.torletro.beautycircle.BcTasks;
import com.torletro.beautycircle.Intents;
import com.torletro.beautycircle.controller.activity.MainActivity;
import com.torletro.beautycircle.controller.activity.SearchActivity;
import com.torletro.beautycircle.controller.activity.UserListActivity;
import com.torletro.beautycircle.controller.adapter.UserListAdapter2;
import com.torletro.beautycircle.view.widgetpool.common.CLMultiColumnListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import w.HorizontalGridView;

/**
 * The search landing of the main screen's Search tab against the replacement server's data.
 */
@RunWith(RobolectricTestRunner.class)
public class PageSearchFragmentTest {
    @Test
    public void searchTabShowsTrendingTagsAndCategoriesAndATagOpensItsPosts() throws Exception {
        BcTasks.start();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Intents.openSearch(from, false);
        Intent intent = shadowOf(from).getNextStartedActivity();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The search bottom tab being selected shows that the intent from openSearch opened that
        // tab.
        assertTrue(activity.findViewById(R.id.bottom_bar_tab_search).isSelected());

        final View page = activity.getSupportFragmentManager().findFragmentByTag("Search").getView();
        final HorizontalGridView tags = page.findViewById(R.id.bc_search_trending_tag);
        final CLMultiColumnListView categories = page.findViewById(R.id.bc_list_view);
        final CLMultiColumnListView tutorials = page.findViewById(R.id.bc_search_tutorial_review);
        // The page is read only once three tags and some categories have arrived; the tutorials
        // row fills from the same categories, so it is not waited on separately.
        idleUntil(() -> tags.getAdapter() != null && tags.getAdapter().getCount() == 3
                && categories.getAdapter() != null && categories.getAdapter().getCount() > 0);

        // The server's four categories: how-to and the reviews go to the tutorials row (the
        // reviews as the store in an English-speaking country), the others stay in the list.
        assertEquals(2, countOf(categories));
        assertEquals(2, countOf(tutorials));
        assertEquals(View.VISIBLE, page.findViewById(R.id.bc_view_search_trending_tag_header_outter).getVisibility());
        // Signed out, no recommended users.
        assertEquals(View.GONE, page.findViewById(R.id.bc_view_search_recommend_outter).getVisibility());

        // Each child of the tag grid is a ViewGroup, and its first child is the tag view that
        // holds the text and takes the click.
        View firstTag = ((ViewGroup) tags.getChildAt(0)).getChildAt(0);
        assertEquals("ocean", ((TextView) firstTag.findViewById(R.id.bc_trending_tag_text)).getText().toString());
        firstTag.performClick();
        Intent results = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("ocean", results.getStringExtra("SearchKeyword"));
    }

    @Test
    public void recommendedUsersTapListsTheServersRecommendedUsers() throws Exception {
        BcTasks.start();
        // Signing in comes before the activity is built, so the page loads with the account and
        // shows the recommended row.
        BcTasks.signIn();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Intents.openSearch(from, false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        final View row = activity.getSupportFragmentManager().findFragmentByTag("Search").getView()
                .findViewById(R.id.bc_view_search_recommend_outter);
        idleUntil(() -> row.getVisibility() == View.VISIBLE);

        // The tester follows the two brands: the server recommends the other two users.
        row.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The intent the row started is built into a UserListActivity, whose list adapter is then
        // polled until it has loaded users.
        UserListActivity page = Robolectric.buildActivity(UserListActivity.class, intent).setup().get();
        final UserListAdapter2 users = (UserListAdapter2) ((ListView) page.findViewById(R.id.bc_list_view)).getAdapter();
        idleUntil(() -> !users.isLoading() && users.getCount() > 0);
        assertEquals(2, users.getCount());
        // The order is fixed: user 1004 comes first, then 1005.
        assertEquals(1004L, (long) users.getItem(0).id);
        assertEquals(1005L, (long) users.getItem(1).id);
    }

    /**
     * Counts a list's own items. If the list wrapped its adapter in a HeaderViewListAdapter, the
     * header and footer views would be counted too, so the wrapped adapter is read instead; for
     * example, two categories plus one header give 3 outside but 2 inside.
     */
    private static int countOf(CLMultiColumnListView list) {
        android.widget.ListAdapter adapter = list.getAdapter();
        if (adapter instanceof android.widget.HeaderViewListAdapter) {
            adapter = ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter.getCount();
    }
}

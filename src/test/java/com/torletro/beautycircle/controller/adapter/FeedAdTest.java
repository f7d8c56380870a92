/*
 * Starts the main screen under Robolectric, waits until the discover feed's adapter has put its ad
 * in, and checks the ad twice: once as an AdPost with the ad view type in the adapter, and once as
 * a laid-out row whose headline text comes from the ad.
 */
package com.torletro.beautycircle.controller.adapter;

import static com.torletro.beautycircle.controller.activity.MainActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvivel.ycn.R;
import com.torletro.beautycircle.BcTasks;
import com.torletro.beautycircle.controller.activity.MainActivity;
import com.torletro.beautycircle.model.AdPost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedAdTest {

    /**
     * The native ad in the feed: the discover feed asks the app's ad code for its native ad (the ads
     * stand-in fills it) and shows it as a full-width row after the fifth post.
     */
    @Test
    public void discoverFeedShowsTheNativeAdAfterTheFifthPost() throws Exception {
        BcTasks.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.bc_list_view);
        // The cast and adInserted are only read once the adapter is the ad-aware type; asserting
        // earlier could find a plain post, or no item at all, at index 5.
        idleUntil(() -> list.getAdapter() instanceof BaseAdPostListAdapter && ((BaseAdPostListAdapter<?>) list.getAdapter()).adInserted);
        BaseAdPostListAdapter<?> feed = (BaseAdPostListAdapter<?>) list.getAdapter();
        // Index 5 is the sixth item: indices 0 to 4 hold the first five posts, so the ad comes
        // right after them.
        assertTrue(feed.getItems().get(5) instanceof AdPost);
        assertEquals(PfPagingArrayAdapter.VIEW_TYPE_AD, feed.getItemViewType(5));

        // A list in a test has no size of its own, so it is measured and laid out by hand at 800
        // by 1600; the layout after scrollToPosition(5) is what binds row 5 so findViewByPosition
        // can return it.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 1600);
        list.scrollToPosition(5);
        list.layout(0, 0, 800, 1600);
        View row = list.getLayoutManager().findViewByPosition(5);
        assertEquals("Test ad", ((TextView) row.findViewById(R.id.native_ad_headline)).getText().toString());
    }
}

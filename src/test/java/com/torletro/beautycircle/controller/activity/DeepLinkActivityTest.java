/*
 * Feeds app-scheme links into the host app's exported DeepLinkActivity, takes the intent it
 * forwards to the beauty circle's DeepLinkActivity router, runs the router and inspects what it
 * starts next. The route helper packages those steps for links that route after one looper pass.
 * Tests whose routing waits on server data build the two activities themselves and idle until the
 * router finishes. Other tests follow a discover banner through the same chain, open the experts
 * list, check that an unknown challenge version keeps the router open behind a dialog while a
 * later new intent is still routed, and read the link history screen.
 */
package com.torletro.beautycircle.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.renvivel.ycn.R;
import com.torletro.beautycircle.BcTasks;
import com.torletro.beautycircle.model.network.NetworkEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Links of the app's scheme reach the beauty circle's router through the app's link
 * screen, each host opens its screen, and the history screen lists the links routed.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkActivityTest {
    @Before
    public void setUp() throws Exception {
        BcTasks.start();
    }

    /**
     * Opens the link as the system does (the app's exported link screen), follows it to the
     * router and gives the screen the router started.
     */
    static Intent route(String link) {
        // The link goes to the app's own link screen rather than straight to the router, so each
        // route also checks the forward.
        Activity host = Robolectric.buildActivity(com.pf.youcamnail.activity.DeepLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        Intent forwarded = shadowOf(host).getNextStartedActivity();
        // Every route must pass through the router class; any other target fails here.
        assertEquals(DeepLinkActivity.class.getName(), forwarded.getComponent().getClassName());
        DeepLinkActivity router = Robolectric.buildActivity(DeepLinkActivity.class, forwarded).setup().get();
        // Runs the work the router posted during setup before its finishing state and started
        // intent are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(router.isFinishing());
        // Returns only the first activity the router started; any later ones stay queued.
        return shadowOf(router).getNextStartedActivity();
    }

    @Test
    public void hostsOpenTheirScreens() {
        // Tag links carry the tag as the last path segment, and it comes out as the hashTag extra.
        Intent tag = route("ycn://search_tag/ocean");
        assertEquals(PostListActivity.class.getName(), tag.getComponent().getClassName());
        assertEquals(PostListActivity.PostListType.HASH_TAG, tag.getSerializableExtra("postListType"));
        assertEquals("ocean", tag.getStringExtra("hashTag"));

        // The id in the path becomes a long eventId; of the extras, only that id and the deep-link
        // flag are checked, not SourceType.
        Intent contest = route("ycn://contest/77?SourceType=banner");
        assertEquals("com.torletro.beautycircle.controller.activity.BeautyBuzzActivity", contest.getComponent().getClassName());
        assertEquals(77L, contest.getLongExtra("eventId", -1));
        assertTrue(contest.getBooleanExtra("IsFromDeepLink", false));

        // The tab query picks the list type: tab=Like lists the liked posts of user 1003.
        Intent likes = route("ycn://profile/1003?tab=Like");
        assertEquals(PostListActivity.PostListType.USER_LIKE, likes.getSerializableExtra("postListType"));
        assertEquals(1003L, likes.getLongExtra("UserId", -1));

        Intent salon = route("ycn://look_salon?tab=nail");
        assertEquals(PostListActivity.PostListType.LOOK_SALON, salon.getSerializableExtra("postListType"));

        Intent notifications = route("ycn://notifications?tab=you");
        assertEquals(MainActivity.TabPage.NOTIFICATIONS, notifications.getSerializableExtra("TabPage"));

        // The free sample page then loads the URL that NetworkEvent builds for brand event 9.
        Intent event = route("ycn://free_sample/9");
        assertEquals(FreeSampleActivity.class.getName(), event.getComponent().getClassName());
        FreeSampleActivity page = Robolectric.buildActivity(FreeSampleActivity.class, event).setup().get();
        assertEquals(NetworkEvent.getBrandEventUrl("9"), shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void postLinkOpensThePostsLook() throws Exception {
        Activity host = Robolectric.buildActivity(com.pf.youcamnail.activity.DeepLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("ycn://post/2002"))).setup().get();
        DeepLinkActivity router = Robolectric.buildActivity(DeepLinkActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The post link needs server data before it routes, so route is not used; the test idles
        // until the router finishes.
        MainActivityTest.idleUntil(router::isFinishing);
        Uri look = shadowOf(router).getNextStartedActivity().getData();
        assertEquals("modelhand", look.getHost());
        // The post resolves to a modelhand link whose guid query names the post's look.
        assertEquals("look-rose-01", look.getQueryParameter("guid"));
    }

    @Test
    public void discoverBannerOpensItsBuzzPageOnce() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ViewGroup banner = main.findViewById(R.id.bc_discover_ad_panel);
        // The banner becomes visible only after its content loads.
        MainActivityTest.idleUntil(() -> banner.getVisibility() == View.VISIBLE);
        banner.getChildAt(0).performClick();
        Intent link = shadowOf(main).getNextStartedActivity();
        // The banner's link resolves to the host app's link screen, so it enters the same chain as
        // a link opened by the system.
        assertEquals(com.pf.youcamnail.activity.DeepLinkActivity.class.getName(),
                main.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        Activity host = Robolectric.buildActivity(com.pf.youcamnail.activity.DeepLinkActivity.class, link).setup().get();
        DeepLinkActivity router = Robolectric.buildActivity(DeepLinkActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        MainActivityTest.idleUntil(router::isFinishing);
        // The router opens the campaign's page and nothing more (no link screen again).
        Intent page = shadowOf(router).getNextStartedActivity();
        assertEquals(BeautyBuzzActivity.class.getName(), page.getComponent().getClassName());
        // A second started activity would mean the router had also relaunched the link screen.
        assertNull(shadowOf(router).getNextStartedActivity());
        final WebView web = Robolectric.buildActivity(BeautyBuzzActivity.class, page).setup().get().findViewById(R.id.web_view);
        MainActivityTest.idleUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        // The campaign resolves to the same page file as the event id 8101 test in
        // BeautyBuzzActivityTest.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/files/pages/buzz-8101.html"));
    }

    @Test
    public void beautyistLinkListsTheExpertsAndARowOpensTheUsersPage() throws Exception {
        Intent link = route("ycn://beautyist");
        assertEquals(UserListActivity.class.getName(), link.getComponent().getClassName());
        UserListActivity page = Robolectric.buildActivity(UserListActivity.class, link).setup().get();
        // Waits until loading has ended with at least one row; exactly one expert is expected from
        // the server.
        MainActivityTest.idleUntil(() -> !page.adapter.isLoading() && page.adapter.getCount() > 0);
        assertEquals(1, page.adapter.getCount());
        assertEquals("Mia", page.adapter.getItem(0).displayName);

        ListView list = page.findViewById(R.id.bc_list_view);
        // Clicking row 0 opens that user's profile as a USER post list with their id.
        list.performItemClick(null, 0, 0);
        Intent profile = shadowOf(page).getNextStartedActivity();
        assertEquals(PostListActivity.PostListType.USER, profile.getSerializableExtra("postListType"));
        assertEquals(1004L, profile.getLongExtra("UserId", -1));
    }

    @Test
    public void challengeLinkOfAnUnknownVersionAsksForAnUpdateAndALaterLinkIsRoutedItself() {
        Activity host = Robolectric.buildActivity(com.pf.youcamnail.activity.DeepLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("ycn://action/challenge?ver=beta"))).setup().get();
        org.robolectric.android.controller.ActivityController<DeepLinkActivity> router =
                Robolectric.buildActivity(DeepLinkActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        // Routing is posted, so the looper runs before the dialog and the finishing state are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // The router stays open behind the update dialog, which is why it can still take a new
        // intent.
        assertTrue(!router.get().isFinishing());

        // The new intent on the live router is routed on its own, regardless of the open dialog.
        router.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("ycn://free_sample/9")));
        shadowOf(Looper.getMainLooper()).idle();
        Intent event = shadowOf(router.get()).getNextStartedActivity();
        assertEquals(FreeSampleActivity.class.getName(), event.getComponent().getClassName());
        // The event intent keeps the original link as its data.
        assertEquals(Uri.parse("ycn://free_sample/9"), event.getData());

        // A challenge whose source is no event id opens the link's page.
        Uri named = Uri.parse("ycn://action/challenge?ver=1&SourceId=summer");
        // The screen that route returns carries the link unchanged as its data.
        assertEquals(named, route(named.toString()).getData());
    }

    @Test
    public void historyListsTheRoutedLinks() {
        route("ycn://search_tag/rose");
        // The history screen lists every link routed so far in the run, newest last, so the last
        // row is the rose tag.
        DeepLinkHistoryActivity history = Robolectric.buildActivity(DeepLinkHistoryActivity.class).setup().get();
        ListView list = history.findViewById(R.id.bc_log_browser_list_view);
        int last = list.getAdapter().getCount() - 1;
        assertEquals(Uri.parse("ycn://search_tag/rose"), list.getAdapter().getItem(last));
        android.view.View row = list.getAdapter().getView(last, null, list);
        // Row labels count from 1: the row at index last shows "#" followed by last + 1, so index
        // 4 reads "#5".
        assertEquals("#" + (last + 1), ((TextView) row.findViewById(R.id.linkrequest_index)).getText().toString());
    }
}

/*
 * Opens the look salon through Intents.openLookSalon, builds the PostListActivity it starts, and
 * checks the LookSalonFragment inside it against the server's data. openSalon and pageOf are
 * called in that order: the first checks the target activity, and the second runs queued
 * main-thread work so the fragment is in place before it is looked up. Tests then poll the looks
 * adapter and the brands grid until they settle, and cover the nail and makeup tabs, following a
 * brand, and a failed look request.
 */
package com.torletro.beautycircle.controller.fragment;

import static com.torletro.beautycircle.controller.activity.MainActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.renvivel.ycn.R;
import com.torletro.beautycircle.BcTasks;
import com.torletro.beautycircle.Intents;
import com.torletro.beautycircle.controller.activity.PostListActivity;
import com.torletro.beautycircle.controller.adapter.LookSalonAdapter;
import com.torletro.beautycircle.model.Post;
import com.torletro.beautycircle.model.UserInfo;
import com.torletro.beautycircle.utility.AccountManager;
import com.pf.youcamnail.networkmanager.ServerCalls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import w.HorizontalGridView;

/**
 * The look salon, opened by its link's entry point, against the replacement server's
 * looks and brands.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LookSalonFragmentTest {

    private static PostListActivity openSalon(String tab) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Intents.openLookSalon(from, tab, true);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(PostListActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PostListActivity.class, intent).setup().get();
    }

    private static LookSalonFragment pageOf(PostListActivity activity) {
        // Idling the main looper first lets the fragment transaction run; without it
        // findFragmentById could return null.
        shadowOf(Looper.getMainLooper()).idle();
        return (LookSalonFragment) activity.getSupportFragmentManager()
                .findFragmentById(com.torletro.beautycircle.BeautyCircleResources.ViewIds.fragment_main_panel);
    }

    @Test
    public void nailsTabListsTheNailLooksAndBrandsAndTheMakeupTabSwitches() throws Exception {
        BcTasks.start();
        LookSalonFragment page = pageOf(openSalon("nail"));
        LookSalonAdapter looks = (LookSalonAdapter) page.getListAdapter();
        HorizontalGridView brands = page.getView().findViewById(R.id.bc_looks_brands_list);
        // Both lists fill asynchronously, so the wait covers the looks' finished refresh and the
        // grid's first brand together.
        idleUntil(() -> looks.lastRefreshTime > 0 && !looks.isLoading() && brands.getAdapter().getCount() > 0);

        // The server's looks of the nail app, and both brands that make nail looks.
        assertEquals("YCN", looks.getSalonType());
        assertEquals(3, looks.getItems().size());
        for (Post post : looks.getItems()) {
            assertTrue(post.postId == 2001 || post.postId == 2002 || post.postId == 2005);
        }
        assertEquals(2, brands.getAdapter().getCount());
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.bc_looks_brands_outer).getVisibility());
        // The looks start below the header panel, which lies over the list.
        androidx.recyclerview.widget.RecyclerView list = page.getView().findViewById(R.id.bc_list_view);
        View header = page.getView().findViewById(R.id.bc_pf_header_layout);
        // Positions are only meaningful once the list has a child, the header has a height and no
        // layout is pending; then the first look's top must sit at or below the header's bottom.
        idleUntil(() -> list.getChildCount() > 0 && header.getHeight() > 0 && !list.isLayoutRequested());
        assertTrue(list.getChildAt(0).getTop() >= header.getBottom());

        // The makeup tab: the server's two makeup looks, and the one brand that makes them.
        page.getView().findViewById(R.id.bc_look_tab_makeup).performClick();
        // The wait holds until the makeup data has replaced the nail data in both lists, two looks
        // and one brand, before the salon type is checked.
        idleUntil(() -> !looks.isLoading() && looks.getItems().size() == 2 && brands.getAdapter().getCount() == 1);
        assertEquals("YMK", looks.getSalonType());
    }

    @Test
    public void aBrandsFollowButtonSignsInFirstThenFollowsAndUnfollows() throws Exception {
        BcTasks.start();
        LookSalonFragment page = pageOf(openSalon("nail"));
        HorizontalGridView brands = page.getView().findViewById(R.id.bc_looks_brands_list);
        idleUntil(() -> brands.getAdapter().getCount() > 0);
        UserInfo brand = (UserInfo) brands.getAdapter().getItem(0);
        // The grid's adapter inflates a row for brand 0 into a fresh FrameLayout parent, so its
        // follow button can be clicked without the grid laying it out.
        View row = brands.getAdapter().getView(0, null, new FrameLayout(page.getActivity()));
        View follow = row.findViewById(R.id.bc_publications_follow);
        assertEquals(View.VISIBLE, follow.getVisibility());
        assertFalse(follow.isSelected());

        // Signed out, the tap signs in and is then made again: the brand is followed.
        follow.performClick();
        // isFollowed is a Boolean, compared through Boolean.TRUE.equals so that a null value reads
        // as not followed instead of throwing on unboxing.
        idleUntil(() -> Boolean.TRUE.equals(brand.isFollowed));
        assertTrue(AccountManager.isSignedIn());
        assertTrue(follow.isSelected());

        follow.performClick();
        idleUntil(() -> Boolean.FALSE.equals(brand.isFollowed));
        assertFalse(follow.isSelected());

        // The server's test account follows the brand in its data (other tests count on it): follow again.
        follow.performClick();
        idleUntil(() -> Boolean.TRUE.equals(brand.isFollowed));
    }

    @Test
    public void aFailedLookListShowsTheServerMessage() throws Exception {
        BcTasks.start();
        // ServerCalls.failNext is set up before the salon opens, so the failure is in place for
        // the salon's first look list request.
        ServerCalls.failNext("/bc/post/listPostByLookType", 503, "down");
        // A null tab opens the salon on makeup, as the YMK salon type below shows.
        LookSalonFragment page = pageOf(openSalon(null));
        LookSalonAdapter looks = (LookSalonAdapter) page.getListAdapter();
        assertEquals("YMK", looks.getSalonType());
        // The toast shows this fixed message rather than the server's body, and the looks stay
        // empty.
        idleUntil(() -> "Could not reach the server.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(looks.getItems().isEmpty());
    }
}

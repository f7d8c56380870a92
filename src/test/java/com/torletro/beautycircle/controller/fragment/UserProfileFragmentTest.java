/*
 * Opens the main screen on its Me tab through openMeTab and checks the profile page for a
 * signed-in and a signed-out user. The signed-in test reads the posts and following counts from
 * the tab strip, checks them against the following list and the account info, then unfollows and
 * refollows a user from a detached row. The signed-out test checks the guest state, the developer
 * screen opened by long presses, the more-services dialog and signing in by email.
 */
package com.torletro.beautycircle.controller.fragment;

import static com.torletro.beautycircle.controller.activity.MainActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renvivel.ycn.R;
import com.torletro.beautycircle.BcTasks;
import com.torletro.beautycircle.controller.activity.DeveloperActivity;
import com.torletro.beautycircle.controller.activity.MainActivity;
import com.torletro.beautycircle.controller.adapter.UserListAdapter2;
import com.torletro.beautycircle.model.MeTabItem;
import com.torletro.beautycircle.model.UserInfo;
import com.torletro.beautycircle.view.widgetpool.common.MeTabScrollView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The Me tab's profile page against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserProfileFragmentTest {
    @Before
    public void setUp() throws Exception {
        BcTasks.start();
    }

    /**
     * The ME TabPage extra opens the activity on that tab; the fragment is then found by the tag
     * named after that tab's enum constant.
     */
    private static UserProfileFragment openMeTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("TabPage", MainActivity.TabPage.ME);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        return (UserProfileFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(MainActivity.TabPage.ME.tab.name());
    }

    @Test
    public void meTabShowsTheSignedInUsersProfileAndItsTabsLists() throws Exception {
        BcTasks.signIn();
        final UserProfileFragment page = openMeTab();
        assertEquals("Tester", ((TextView) page.getView().findViewById(R.id.bc_profile_name)).getText().toString());
        idleUntil(() -> page.getAdapter() != null && !page.getAdapter().isLoading());
        MeTabScrollView tabs = page.getView().findViewById(R.id.bc_profile_tabs);
        // The posts list's count reaches its tab (the data's five, and those other tests posted).
        assertTrue(tabs.getCount(MeTabItem.MeListMode.Post, -1) >= 5);

        // The following tab lists whom the user follows; its count reaches the account too.
        View followingTab = ((ViewGroup) page.getView().findViewById(R.id.tab_container)).getChildAt(3);
        followingTab.performClick();
        // The wait ends once the adapter has switched lists and loaded, which the nonzero
        // following count on the tab shows.
        idleUntil(() -> !page.getAdapter().isLoading() && tabs.getCount(MeTabItem.MeListMode.Following, -1) > 0);
        // The bar under the tabs slides under the selected one.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // After a second of idle time, the selector's translationX must pass the tab's left edge,
        // showing that the bar has moved toward the fourth tab.
        assertTrue(page.getView().findViewById(R.id.tab_selector).getTranslationX() > followingTab.getLeft());
        // The number of loaded rows is the reference: the tab count and the account's
        // followingCount must both equal it.
        int following = page.getAdapter().getItems().size();
        assertEquals(following, tabs.getCount(MeTabItem.MeListMode.Following, -1));
        assertEquals(Integer.valueOf(following), com.torletro.beautycircle.utility.AccountManager.getAccountInfo().followingCount);
        assertTrue(((UserInfo) page.getAdapter().getItems().get(0)).displayName != null);

        // A row's follow button unfollows the user on the server, then follows again.
        UserListAdapter2 users = (UserListAdapter2) page.getAdapter();
        UserInfo first = users.getItems().get(0);
        // The row is inflated for item 0 into a fresh parent and kept; it stays bound to the same
        // user after the refresh below, so the second click on it follows that user again.
        View row = users.getView(0, null, new FrameLayout(page.getActivity()));
        TextView label = row.findViewById(R.id.follow_text);
        assertEquals("Following", label.getText().toString());
        row.findViewById(R.id.follow).performClick();
        idleUntil(() -> Boolean.FALSE.equals(first.isFollowed));
        assertEquals("+ Follow", label.getText().toString());
        // Refreshing shows that the unfollow took effect on the server: the list comes back one
        // user shorter.
        users.refresh();
        idleUntil(() -> !users.isLoading() && users.getItems().size() == following - 1);
        row.findViewById(R.id.follow).performClick();
        idleUntil(() -> Boolean.TRUE.equals(first.isFollowed));
        assertEquals("Following", label.getText().toString());

        page.getView().findViewById(R.id.bc_profile_settings).performClick();
        assertEquals("com.torletro.beautycircle.controller.activity.UserProfileActivity", shadowOf(page.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedOutMeTabShowsAGuestWithTheSignInPanel() throws Exception {
        UserProfileFragment page = openMeTab();
        TextView name = page.getView().findViewById(R.id.bc_profile_name);
        assertEquals("Guest", name.getText().toString());
        assertTrue(name.isShown());
        // Signed out, the page never sets an adapter, so nothing can load.
        assertEquals(null, page.getAdapter());
        // No list loads: the list's "Loading…" row stays hidden.
        assertEquals(View.GONE, page.footerWaitingCursor.getVisibility());
        View panel = page.getView().findViewById(R.id.me_signIn_outter);
        assertEquals(View.VISIBLE, panel.getVisibility());

        // Three long presses on the welcome text open the developer screen.
        View welcome = panel.findViewById(R.id.bc_welcome_desc_text);
        // Three long presses in a row open the developer screen; the started intent is read only
        // after the third.
        for (int i = 0; i < 3; i++) {
            welcome.performLongClick();
        }
        assertEquals(DeveloperActivity.class.getName(), shadowOf(page.getActivity()).getNextStartedActivity().getComponent().getClassName());

        // The "more" button lists the other services in a dialog.
        panel.findViewById(R.id.bc_fb_more).performClick();
        android.app.Dialog more = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("More ways to sign in", ((TextView) more.findViewById(R.id.bc_dialog_desc)).getText().toString());
        assertEquals(View.GONE, more.findViewById(R.id.itemMore).getVisibility());
        more.dismiss();

        // The email button signs in: the page shows the user and the panel goes.
        panel.findViewById(R.id.bc_email_login).performClick();
        // The name view captured before sign-in is the one polled, so the page must update its
        // existing views in place for this wait to end.
        idleUntil(() -> "Tester".equals(name.getText().toString()));
        assertEquals(View.GONE, panel.getVisibility());
    }
}

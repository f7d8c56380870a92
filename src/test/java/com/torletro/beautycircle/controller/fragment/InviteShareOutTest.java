/*
 * Checks the search page's invite button under Robolectric for both sign-in states. Both tests
 * reach the page through openSearchTab, which builds a MainActivity from the intent that
 * Intents.openSearch starts and waits out the shared circle types request before returning.
 */
package com.torletro.beautycircle.controller.fragment;

import static com.torletro.beautycircle.controller.activity.MainActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.renvivel.ycn.R;
import com.torletro.beautycircle.BcTasks;
import com.torletro.beautycircle.Intents;
import com.torletro.beautycircle.controller.activity.MainActivity;
import com.torletro.beautycircle.model.CircleType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The search page's invite button shares the invitation out (ShareOutUtils) for a signed-in
 * user; signed out it asks for the sign-in instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InviteShareOutTest {
    /**
     * A plain Activity is built only so Intents.openSearch has something to start from; the intent
     * it starts is then used to build MainActivity.
     */
    private static MainActivity openSearchTab() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Intents.openSearch(from, false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // The page's circle types request, which CircleType shares for the run, ends with the test:
        // one left waiting on this test's main looper would hold every later one.
        BcTasks.await(CircleType.loadAll());
        return activity;
    }

    @Test
    public void inviteSharesTheAppLinkOut() throws Exception {
        // start returns the Application, which is used below to resolve the expected subject
        // string.
        Application app = BcTasks.start();
        BcTasks.signIn();
        MainActivity activity = openSearchTab();
        idleUntil(() -> activity.findViewById(R.id.bc_invite_friend) != null);
        activity.findViewById(R.id.bc_invite_friend).performClick();

        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(app.getString(R.string.bc_invite_title), share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text is the store link built from the running package name.
        assertEquals("market://details?id=" + app.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void signedOutInviteSharesNothing() throws Exception {
        BcTasks.start();
        MainActivity activity = openSearchTab();
        idleUntil(() -> activity.findViewById(R.id.bc_invite_friend) != null);
        activity.findViewById(R.id.bc_invite_friend).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Nothing may be started at all, so a null intent counts as a pass and is compared as a
        // null action.
        assertNotEquals(Intent.ACTION_SEND, next == null ? null : next.getAction());
    }
}

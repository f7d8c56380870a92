/*
 * Starts BCNotificationActivity with the extras a push notification carries and inspects the next
 * activity it started. With only an EventType, it opens MainActivity on the notifications tab;
 * with a DeepLink extra, it sends an ACTION_VIEW intent for that link. In both cases the activity
 * finishes itself. BcTasks.start runs before each test to set up the beauty circle signed out.
 */
package com.torletro.beautycircle.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.torletro.beautycircle.BcTasks;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A tapped push notification: its link opens, or without one the notifications tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BCNotificationActivityTest {
    @Before
    public void setUp() throws Exception {
        BcTasks.start();
    }

    @Test
    public void notificationWithoutLinkOpensTheNotificationsTab() {
        // There is no DeepLink extra here, so the notifications-tab route is taken.
        BCNotificationActivity activity = Robolectric.buildActivity(BCNotificationActivity.class,
                new Intent().putExtra("EventType", "like")).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(MainActivity.TabPage.NOTIFICATIONS, next.getSerializableExtra("TabPage"));
        // The activity only forwards: once it has started the next screen, it is finishing.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void notificationLinkOpensThatLink() {
        // With a DeepLink extra, the event type is not needed to pick the target.
        BCNotificationActivity activity = Robolectric.buildActivity(BCNotificationActivity.class,
                new Intent().putExtra("DeepLink", "ycn://post/2001")).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        // The link string is passed on unchanged as the intent's data.
        assertEquals("ycn://post/2001", next.getDataString());
        assertTrue(activity.isFinishing());
    }
}

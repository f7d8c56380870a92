package com.pf.youcamnail.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.pf.youcamnail.activity.DeepLinkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Push: a GCM message reaches the receiver, the service shows it as a notification whose tap
 * opens the message's deep link; a message number already seen shows nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class GcmIntentServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The push as GCM delivers it, and what the app's service makes of it. */
    private List<Notification> deliver(String nid, String link) {
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("Nid", nid).putExtra("Title", "New looks").putExtra("Msg", "Ten new looks to try");
        if (link != null) {
            push.putExtra("Link", link);
        }
        push.addCategory(app.getPackageName());
        app.sendOrderedBroadcast(push, null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GcmIntentService.class.getName(), started.getComponent().getClassName());
        GcmIntentService service = Robolectric.buildService(GcmIntentService.class, started).create().get();
        service.onHandleIntent(started);
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** Taps the notification and gives the screen the deep link opens. */
    private static String open(Notification notification) {
        Intent link = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(DeepLinkActivity.class.getName(), link.getComponent().getClassName());
        Activity deepLink = Robolectric.buildActivity(DeepLinkActivity.class, link).setup().get();
        return shadowOf(deepLink).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void pushOpensItsDeepLinkOnce() {
        List<Notification> shown = deliver("42", "ycn://handcam");
        assertEquals(1, shown.size());
        assertEquals("New looks", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        // Android 8 and later show a notification only in one of the app's channels.
        assertNotNull(((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotificationChannel(shown.get(0).getChannelId()));
        assertEquals("com.pf.youcamnail.activity.CameraActivity", open(shown.get(0)));

        // The same message again is dropped; a newer one without a link opens the notices.
        assertEquals(1, deliver("42", "ycn://handcam").size());
        shown = deliver("43", null);
        assertEquals(2, shown.size());
        assertEquals("com.pf.youcamnail.activity.NoticeActivity", open(shown.get(1)));
    }
}

/*
 * Turns one incoming push into a system notification. handlePush reads the push's extras, wraps a
 * launch intent in a PendingIntent keyed by the notification id, and builds the notification's
 * text from the same extras. It makes sure the default channel exists before posting.
 */
package com.torletro.beautycircle;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.pf.common.PfCommon;
import com.pf.common.android.PackageUtils;

/**
 * Takes the pushes of the beauty circle: those that carry a notification event type. Each shows a
 * notification that opens BCNotificationActivity with the push's link and event type.
 */
public class BeautyCirclePushHandler {

    /**
     * False, and nothing shown, for a push without an "EventType" extra.
     */
    public static boolean handlePush(Context context, Intent intent, int notificationId, int smallIconResId) {
        String eventType = intent.getStringExtra("EventType");
        if (eventType == null) {
            return false;
        }
        Intent open = new Intent().setClassName(context, "com.torletro.beautycircle.controller.activity.BCNotificationActivity")
                .putExtra("DeepLink", intent.getStringExtra("Link"))
                .putExtra("EventType", eventType)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The notification id doubles as the request code, so pushes with different ids keep
        // separate pending intents; FLAG_UPDATE_CURRENT gives a reused id the newest link and
        // event type.
        PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        String message = intent.getStringExtra("Msg");
        // The message fills both the collapsed text and the big-text style, so the expanded
        // notification shows all of it.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, PackageUtils.NotificationChannelConfig.DEFAULT.id)
                .setSmallIcon(smallIconResId)
                .setAutoCancel(true)
                .setContentTitle(intent.getStringExtra("Title"))
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setTicker(intent.getStringExtra("TickerText"))
                .setContentIntent(contentIntent);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel must exist before notify, since Android 8 and later drop notifications
        // posted to a missing channel.
        PfCommon.createDefaultNotificationChannel();
        // Posting with an id already shown replaces that notification instead of adding another.
        manager.notify(notificationId, builder.build());
        return true;
    }
}

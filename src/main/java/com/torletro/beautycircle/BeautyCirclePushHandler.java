package com.torletro.beautycircle;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * Takes the pushes of the beauty circle: those that carry a notification event type. Each shows a
 * notification that opens BCNotificationActivity with the push's link and event type.
 */
public class BeautyCirclePushHandler {

    private static final String CHANNEL_ID = "bc_notifications";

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
        PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        String message = intent.getStringExtra("Msg");
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(smallIconResId)
                .setAutoCancel(true)
                .setContentTitle(intent.getStringExtra("Title"))
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setTicker(intent.getStringExtra("TickerText"))
                .setContentIntent(contentIntent);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notifications",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify(notificationId, builder.build());
        return true;
    }
}

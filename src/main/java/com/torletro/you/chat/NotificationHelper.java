package com.torletro.you.chat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.torletro.you.AppResources;
import com.torletro.you.AppSession;
import com.torletro.you.activity.ChatDialogActivity;
import com.torletro.you.activity.ChatListActivity;
import com.torletro.you.database.Group;

/**
 * Status-bar notifications of the chat: a received message opens its room, an official notice
 * opens the chat list.
 */
public class NotificationHelper {
    private static final String CHANNEL = "u_chat";

    private static void notify(Context context, int id, String title, String text, Intent target) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Messages", NotificationManager.IMPORTANCE_DEFAULT));
        }
        target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pending = PendingIntent.getActivity(context, id, target,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, CHANNEL) : new Notification.Builder(context);
        manager.notify(id, builder.setSmallIcon(AppResources.drawable.u_group_chat_photo)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(pending)
                .build());
    }

    public static void showMessageNotification(Group group, String text) {
        Context context = AppSession.getInstance().getContext();
        Intent intent = new Intent(context, ChatDialogActivity.class);
        intent.putExtra("Group", group);
        notify(context, (int) group.id, group.displayName, text, intent);
    }

    /**
     * The push's "Title" and "Msg" (or its "TickerText") make the notification.
     */
    public static void showNotification(Intent push) {
        Context context = AppSession.getInstance().getContext();
        String text = push.getStringExtra("Msg") != null ? push.getStringExtra("Msg") : push.getStringExtra("TickerText");
        notify(context, push.getStringExtra("iid") != null ? push.getStringExtra("iid").hashCode() : 0,
                push.getStringExtra("Title"), text, new Intent(context, ChatListActivity.class));
    }
}

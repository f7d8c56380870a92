package com.torletro.you.push;

import android.content.Intent;

import com.torletro.you.AppSession;
import com.torletro.you.chat.ChatConnection;
import com.torletro.you.chat.NotificationHelper;

/**
 * Routes a user message push ("Message" type): while the chat is connected the message comes
 * through it, so the push is only consumed; otherwise it is shown as a notification.
 */
public class NotificationRouter {

    public static boolean handleIntent(Intent intent) {
        if (!"Message".equals(intent.getStringExtra("type"))) {
            return false;
        }
        if (!ChatConnection.getInstance().isConnected() && AppSession.getInstance().isNotificationEnabled()) {
            NotificationHelper.showNotification(intent);
        }
        return true;
    }
}

/*
 * Offers the notification-count call under two names, fetch and listNotificationNew. Both pass
 * their four arguments unchanged to NetworkNotification.getNotificationNew and return its task.
 */
package com.torletro.beautycircle.model.network;

import com.torletro.beautycircle.model.NotificationNew;
import com.pf.common.utility.PromisedTask;

/**
 * The notification counts under the names the discover and system-info pages use.
 */
public class NotificationApi {

    public static PromisedTask<?, ?, NotificationNew> fetch(Long userId, boolean readYou, boolean readPeople, boolean withFile) {
        return NetworkNotification.getNotificationNew(userId, readYou, readPeople, withFile);
    }

    public static PromisedTask<?, ?, NotificationNew> listNotificationNew(Long userId, boolean readYou, boolean readPeople, boolean withFile) {
        return NetworkNotification.getNotificationNew(userId, readYou, readPeople, withFile);
    }
}

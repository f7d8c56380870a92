/*
 * Notification requests for one user: an unread-count check and a paged list. Each builds a
 * NetworkCommon.Call in three steps: url reads the notify section of the init config, addParams
 * copies the method's arguments into the HttpRequest, and parse turns the response text into a
 * model. Both calls are finished with get(). The count parses into one NotificationNew, and the
 * list into a ListResponse of BcNotification.
 */
package com.torletro.beautycircle.model.network;

import com.torletro.beautycircle.model.BcNotification;
import com.torletro.beautycircle.model.NotificationNew;
import com.renvivel.model.Model;
import com.pf.common.utility.HttpRequest;
import com.pf.common.utility.PromisedTask;

public class NetworkNotification {

    /**
     * The counts of unread notifications of the user. The three flags ask the server to also
     * mark the "you" or "people" notifications as read, and to send the file of the latest one.
     */
    public static PromisedTask<?, ?, NotificationNew> getNotificationNew(final Long userId, final boolean readYou, final boolean readPeople, final boolean withFile) {
        return new NetworkCommon.Call<NotificationNew>() {
            @Override
            String url(Key.Init.Response config) {
                // With no notify section, the url step gives null rather than failing on the
                // dereference; listNotify guards the same section in the same way.
                return config.notify == null ? null : config.notify.checkNewNotify;
            }

            @Override
            void addParams(HttpRequest request) {
                // userId is a boxed Long and goes to addParam as passed, null included; the three
                // flags follow as plain booleans.
                request.addParam("userId", userId);
                request.addParam("readYou", readYou);
                request.addParam("readPeople", readPeople);
                request.addParam("withFile", withFile);
            }

            @Override
            NotificationNew parse(String data) {
                return Model.parse(NotificationNew.class, data);
            }
        }.get();
    }

    /**
     * A page of the user's notifications, newest first.
     */
    public static PromisedTask<?, ?, NetworkCommon.ListResponse<BcNotification>> listNotify(final Long userId, final int offset, final int limit) {
        return new NetworkCommon.Call<NetworkCommon.ListResponse<BcNotification>>() {
            @Override
            String url(Key.Init.Response config) {
                return config.notify == null ? null : config.notify.listNotify;
            }

            @Override
            void addParams(HttpRequest request) {
                request.addParam("userId", userId);
                request.addParam("offset", offset);
                request.addParam("limit", limit);
            }

            @Override
            NetworkCommon.ListResponse<BcNotification> parse(String data) {
                // The list body is handed to ListResponse together with BcNotification.class,
                // which names the element type to build from the text.
                return new NetworkCommon.ListResponse<>(BcNotification.class, data);
            }
        }.get();
    }
}

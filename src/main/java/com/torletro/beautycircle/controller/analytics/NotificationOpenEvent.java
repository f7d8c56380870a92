/*
 * Builds the "BC_Notification_Open" event with one parameter, the caller's event type string under
 * "event_type", and no version key.
 */
package com.torletro.beautycircle.controller.analytics;

import java.util.HashMap;
import java.util.Map;

public class NotificationOpenEvent extends com.renvivel.analytics.AnalyticsEvent {
    private static final String ANA_EVENT_KEY = "BC_Notification_Open";
    private static final String ANA_EVENT_TYPE_KEY = "event_type";

    public NotificationOpenEvent(String event_type) {
        super(ANA_EVENT_KEY);
        Map<String, String> param = new HashMap<String, String>();
        param.put(ANA_EVENT_TYPE_KEY, event_type);
        setParams(param);
    }
}

/*
 * Records the "BC_PageView_Notification_SubPage" analytics event, holding the given type string
 * and a fixed version of "2".
 */
package com.torletro.beautycircle.controller.analytics;

import com.renvivel.analytics.AnalyticsEvent;

import java.util.HashMap;
import java.util.Map;

public class NotificationSubPageViewEvent extends AnalyticsEvent {
    public NotificationSubPageViewEvent(String type) {
        super("BC_PageView_Notification_SubPage");
        Map<String, String> m = new HashMap<>();
        m.put("type", type);
        m.put("ver", "2");
        setParams(m);
    }
}

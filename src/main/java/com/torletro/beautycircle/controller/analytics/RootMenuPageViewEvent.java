/*
 * Records the "BC_PageView_RootMenu" analytics event as a "show" of a menu item, with how long it
 * was shown and version "3".
 */
package com.torletro.beautycircle.controller.analytics;

import com.renvivel.analytics.AnalyticsEvent;

import java.util.HashMap;
import java.util.Map;

public class RootMenuPageViewEvent extends AnalyticsEvent {
    public RootMenuPageViewEvent(String item, Long startShowTime, Long stopShowTime) {
        super("BC_PageView_RootMenu");
        // A start time of 0 means no parameters are set at all.
        if (startShowTime != 0) {
            Map<String, String> m = new HashMap<>();
            m.put("operation", "show");
            m.put("item", item);
            // For example, start 1000 and stop 4000 give a duration of "3000"; a result of zero or
            // less is left out.
            long duration = stopShowTime - startShowTime;
            if (duration > 0)
                m.put("duration", String.valueOf(duration));
            m.put("ver", "3");
            setParams(m);
        }
    }
}

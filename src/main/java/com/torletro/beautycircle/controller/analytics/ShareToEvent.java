/*
 * Records the "BC_ShareTo" analytics event with the share's source type as its single parameter.
 */
package com.torletro.beautycircle.controller.analytics;

import com.renvivel.analytics.AnalyticsEvent;

public class ShareToEvent extends AnalyticsEvent {
    public ShareToEvent(String sourceType) {
        super("BC_ShareTo");

        java.util.Map<String, String> m = new java.util.HashMap<String, String>();
        m.put("source_type", sourceType);
        setParams(m);
    }
}

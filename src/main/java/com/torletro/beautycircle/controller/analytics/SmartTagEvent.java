/*
 * Records the "BC_Smart_Tag" analytics event with the operation, the smart tag text, the post type
 * and a fixed version of "1".
 */
package com.torletro.beautycircle.controller.analytics;

import com.renvivel.analytics.AnalyticsEvent;

public class SmartTagEvent extends AnalyticsEvent {
    public SmartTagEvent(String operation, String smartTag, String postType) {
        super("BC_Smart_Tag");

        java.util.Map<String, String> m = new java.util.HashMap<String, String>();
        m.put("operation", operation);
        m.put("smart_tag", smartTag);
        m.put("post_type", postType);
        m.put("ver", "1");
        setParams(m);
    }
}

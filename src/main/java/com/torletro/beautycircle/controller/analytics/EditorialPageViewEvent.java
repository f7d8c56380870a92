/*
 * Records the "BC_PageView_Editorial" analytics event with an operation and version "1".
 */
package com.torletro.beautycircle.controller.analytics;

import com.renvivel.analytics.AnalyticsEvent;

public class EditorialPageViewEvent extends AnalyticsEvent {

    public EditorialPageViewEvent(String operation, long numberOfPost) {
        super("BC_PageView_Editorial");
        java.util.Map<String, String> m = new java.util.HashMap<String, String>();
        m.put("operation", operation);
        // number_post is added only for a positive count; a count of 0 or below leaves the key
        // out.
        if (numberOfPost > 0) {
            m.put("number_post", Long.toString(numberOfPost));
        }
        m.put("ver", "1");
        setParams(m);
    }

}

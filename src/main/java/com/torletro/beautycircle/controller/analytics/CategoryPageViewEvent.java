/*
 * Records the "BC_PageView_Category" analytics event, carrying the given category string as its
 * only parameter.
 */
package com.torletro.beautycircle.controller.analytics;

import com.renvivel.analytics.AnalyticsEvent;

public class CategoryPageViewEvent extends AnalyticsEvent {
    public CategoryPageViewEvent(String category) {
        super("BC_PageView_Category");
        java.util.Map<String, String> m = new java.util.HashMap<String, String>();
        m.put("category", category);
        setParams(m);
    }

}

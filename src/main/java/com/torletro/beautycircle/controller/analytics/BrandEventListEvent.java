/*
 * Records the "BC_PageView_BrandEvent_List" analytics event with a single service_type parameter,
 * stored as given, including null.
 */
package com.torletro.beautycircle.controller.analytics;

import com.renvivel.analytics.AnalyticsEvent;

public class BrandEventListEvent extends AnalyticsEvent {
    public BrandEventListEvent(String serviceType) {
        super("BC_PageView_BrandEvent_List");
        java.util.Map<String, String> m = new java.util.HashMap<String, String>();
        m.put("service_type", serviceType);
        setParams(m);
    }

}

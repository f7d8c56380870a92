/*
 * Records the "BC_PageView_BrandEvent" analytics event, mapping the brand event id, source type
 * and service type to their keys without checks or conversion.
 */
package com.torletro.beautycircle.controller.analytics;

import com.renvivel.analytics.AnalyticsEvent;

public class BrandEventPageViewEvent extends AnalyticsEvent {

    public BrandEventPageViewEvent(String brandEventID, String sourceType, String serviceType) {
        super("BC_PageView_BrandEvent");
        java.util.Map<String, String> m = new java.util.HashMap<String, String>();
        m.put("brand_event_id", brandEventID);
        m.put("source_type", sourceType);
        m.put("service_type", serviceType);
        setParams(m);
    }

}

/*
 * Records the "BC_PageView_BrandEvent_Result" analytics event with the brand event id and the
 * service type as its two string parameters.
 */
package com.torletro.beautycircle.controller.analytics;

import com.renvivel.analytics.AnalyticsEvent;

public class BrandEventResultEvent extends AnalyticsEvent {

    public BrandEventResultEvent(String brandEventID, String serviceType) {
        super("BC_PageView_BrandEvent_Result");
        java.util.Map<String, String> m = new java.util.HashMap<String, String>();
        m.put("brand_event_id", brandEventID);
        m.put("service_type", serviceType);
        setParams(m);
    }

}

/*
 * Records the "BC_PageView_BrandEvent_Fill" analytics event, passing the brand event id and the
 * service type unchanged to setParams.
 */
package com.torletro.beautycircle.controller.analytics;

import com.renvivel.analytics.AnalyticsEvent;

public class BrandEventFillEvent extends AnalyticsEvent {

    public BrandEventFillEvent(String brandEventID, String serviceType) {
        super("BC_PageView_BrandEvent_Fill");
        java.util.Map<String, String> m = new java.util.HashMap<String, String>();
        m.put("brand_event_id", brandEventID);
        m.put("service_type", serviceType);
        setParams(m);
    }

}

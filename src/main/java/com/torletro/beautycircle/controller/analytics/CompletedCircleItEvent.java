/*
 * Builds the "BC_Completed_Circle_It" event whose only parameter is the caller's type string under
 * "type". It is stored as given, with no version key added.
 */
package com.torletro.beautycircle.controller.analytics;

import java.util.HashMap;
import java.util.Map;

public class CompletedCircleItEvent extends com.renvivel.analytics.AnalyticsEvent {
    private static final String ANA_EVENT_KEY = "BC_Completed_Circle_It";
    private static final String ANA_TYPE_KEY = "type";

    public CompletedCircleItEvent(String type) {
        super(ANA_EVENT_KEY);
        Map<String, String> param = new HashMap<String, String>();
        param.put(ANA_TYPE_KEY, type);
        setParams(param);
    }
}

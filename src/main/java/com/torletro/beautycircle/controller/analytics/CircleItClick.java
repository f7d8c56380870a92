/*
 * Builds the "BC_Click_Circle_It" click event whose only parameter is the caller's type string,
 * stored under "type" with no version key.
 */
package com.torletro.beautycircle.controller.analytics;

import java.util.HashMap;
import java.util.Map;

public class CircleItClick extends com.renvivel.analytics.AnalyticsEvent {
    private static final String ANA_EVENT_KEY = "BC_Click_Circle_It";
    private static final String ANA_TYPE_KEY = "type";

    public CircleItClick(String type) {
        super(ANA_EVENT_KEY);
        Map<String, String> param = new HashMap<String, String>();
        param.put(ANA_TYPE_KEY, type);
        setParams(param);
    }
}

/*
 * Builds the "BC_Feedback" event carrying the caller's operation under "operation" plus a fixed
 * version "1". The whole map is handed to setParams in one call.
 */
package com.torletro.beautycircle.controller.analytics;

import java.util.HashMap;
import java.util.Map;

public class FeedbackEvent extends com.renvivel.analytics.AnalyticsEvent {
    private static final String ANA_EVENT_KEY = "BC_Feedback";
    private static final String ANA_OPERATION_KEY = "operation";
    private static final String ANA_VERSION_KEY = "ver";
    private static final String ANA_VERSION_VALUE = "1";

    public FeedbackEvent(String operation) {
        super(ANA_EVENT_KEY);
        Map<String, String> param = new HashMap<String, String>();
        // The operation is stored unchecked, so a null goes into the map as is.
        param.put(ANA_OPERATION_KEY, operation);
        param.put(ANA_VERSION_KEY, ANA_VERSION_VALUE);
        setParams(param);
    }
}

/*
 * Builds the "BC_Beauty_Buzz" analytics event from an operation, an event id and a stay time.
 * These are gathered with a fixed version "1" into a string map that is handed to setParams.
 */
package com.torletro.beautycircle.controller.analytics;

import java.util.HashMap;
import java.util.Map;

public class BeautyBuzzEvent extends com.renvivel.analytics.AnalyticsEvent {
    private static final String ANA_EVENT_KEY = "BC_Beauty_Buzz";
    private static final String ANA_VERSION_KEY = "ver";
    private static final String ANA_VERSION_VALUE = "1";
    private static final String ANA_EVENT_ID_KEY = "event_id";
    private static final String ANA_STAY_TIME_KEY = "staytime";
    private static final String ANA_OPE_KEY = "operation";

    public BeautyBuzzEvent(String ope, String eventId, long staytime) {
        super(ANA_EVENT_KEY);

        Map<String, String> param = new HashMap<String, String>();
        param.put(ANA_OPE_KEY, ope);
        param.put(ANA_EVENT_ID_KEY, eventId);
        // Stay time is recorded only when positive, so 0 or a negative value leaves the "staytime"
        // key out entirely.
        if (staytime > 0) {
            param.put(ANA_STAY_TIME_KEY, Long.toString(staytime));
        }
        param.put(ANA_VERSION_KEY, ANA_VERSION_VALUE);
        setParams(param);
    }
}

/*
 * Builds the "BC_Contest" event from an operation, an event id and a stay time, with the version
 * fixed at "3".
 */
package com.torletro.beautycircle.controller.analytics;

import java.util.HashMap;
import java.util.Map;

public class ContestEvent extends com.renvivel.analytics.AnalyticsEvent {
    private static final String ANA_EVENT_KEY = "BC_Contest";
    private static final String ANA_VERSION_KEY = "ver";
    private static final String ANA_VERSION_VALUE = "3";
    private static final String ANA_EVENT_ID_KEY = "event_id";
    private static final String ANA_STAY_TIME_KEY = "staytime";
    private static final String ANA_OPE_KEY = "operation";

    public ContestEvent(String ope, String eventId, long staytime) {
        super(ANA_EVENT_KEY);

        Map<String, String> param = new HashMap<String, String>();
        param.put(ANA_OPE_KEY, ope);
        param.put(ANA_EVENT_ID_KEY, eventId);
        // A stay time of 0 or less is treated as absent and leaves out "staytime"; a value like
        // 4500 is stored as "4500".
        if (staytime > 0) {
            param.put(ANA_STAY_TIME_KEY, Long.toString(staytime));
        }
        param.put(ANA_VERSION_KEY, ANA_VERSION_VALUE);
        setParams(param);
    }
}

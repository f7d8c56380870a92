/*
 * Builds the "BC_ContestPost" event from an operation, an event id and a share target, all stored
 * as given together with version "1".
 */
package com.torletro.beautycircle.controller.analytics;

import java.util.HashMap;
import java.util.Map;

public class ContestPostEvent extends com.renvivel.analytics.AnalyticsEvent {
    /**
     * These constants are public, so other classes can refer to the event name and parameter keys
     * directly.
     */
    public static final String ANA_EVENT_KEY = "BC_ContestPost";
    public static final String ANA_VERSION_KEY = "ver";
    public static final String ANA_VERSION_VALUE = "1";
    public static final String ANA_EVENT_ID_KEY = "event_id";
    public static final String ANA_OPE_KEY = "operation";
    public static final String ANA_SHARE_KEY = "shareto";

    public ContestPostEvent(String ope, String eventId, String shareTo) {
        super(ANA_EVENT_KEY);

        Map<String, String> param = new HashMap<String, String>();
        param.put(ANA_OPE_KEY, ope);
        param.put(ANA_EVENT_ID_KEY, eventId);
        param.put(ANA_SHARE_KEY, shareTo);
        param.put(ANA_VERSION_KEY, ANA_VERSION_VALUE);
        setParams(param);
    }
}

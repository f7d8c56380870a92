/*
 * Builds the "BC_EventFreesample" event from a source, an event id, an operation and a stay time,
 * with version "1".
 */
package com.torletro.beautycircle.controller.analytics;

import java.util.HashMap;
import java.util.Map;

public class EventFreesampleEvent extends com.renvivel.analytics.AnalyticsEvent {
    private static final String ANA_EVENT_KEY = "BC_EventFreesample";
    private static final String ANA_VERSION_KEY = "ver";
    private static final String ANA_VERSION_VALUE = "1";
    private static final String ANA_SOURCE_KEY = "source";
    private static final String ANA_OPE_KEY = "operation";
    private static final String ANA_EVENT_ID_KEY = "event_id";
    private static final String ANA_STAY_TIME_KEY = "staytime";

    public EventFreesampleEvent(String source, Long EventId, String ope, long staytime) {
        super(ANA_EVENT_KEY);

        Map<String, String> param = new HashMap<String, String>();

        // A null source falls back to "bc", so the "source" key is always present.
        if (source == null) {
            param.put(ANA_SOURCE_KEY, "bc");
        } else {
            param.put(ANA_SOURCE_KEY, source);
        }

        param.put(ANA_OPE_KEY, ope);
        // EventId is a boxed Long converted with toString, so the caller must pass a non-null id.
        param.put(ANA_EVENT_ID_KEY, EventId.toString());
        // Stay time appears only when positive, so 300 gives "300" and 0 omits the key.
        if (staytime > 0) {
            param.put(ANA_STAY_TIME_KEY, Long.toString(staytime));
        }
        param.put(ANA_VERSION_KEY, ANA_VERSION_VALUE);
        setParams(param);
    }
}

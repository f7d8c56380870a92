/*
 * Builds the "BC_Woobox" event from a source, an operation, an account, a success flag, a share
 * target and an event id, with version "3".
 */
package com.torletro.beautycircle.controller.analytics;

import java.util.HashMap;
import java.util.Map;

public class WooboxEvent extends com.renvivel.analytics.AnalyticsEvent {
    private static final String ANA_EVENT_KEY = "BC_Woobox";
    private static final String ANA_VERSION_KEY = "ver";
    private static final String ANA_VERSION_VALUE = "3";
    private static final String ANA_SOURCE_KEY = "source";
    private static final String ANA_OPE_KEY = "operation";
    private static final String ANA_ACCOUNT_KEY = "account";
    private static final String ANA_SUCCESS_KEY = "success";
    private static final String ANA_SHARE_KEY = "shareto";
    private static final String ANA_EVENT_ID_KEY = "event_id";

    public WooboxEvent(String source, String ope, String account, String success, String shareTo, long eventId) {
        super(ANA_EVENT_KEY);

        Map<String, String> param = new HashMap<String, String>();
        // Unlike EventFreesampleEvent, a null source is not replaced and goes into the map as
        // null.
        param.put(ANA_SOURCE_KEY, source);
        param.put(ANA_OPE_KEY, ope);
        param.put(ANA_ACCOUNT_KEY, account);
        param.put(ANA_SUCCESS_KEY, success);
        param.put(ANA_SHARE_KEY, shareTo);
        // The event id is a primitive long, so it is always present; 77 becomes "77".
        param.put(ANA_EVENT_ID_KEY, Long.toString(eventId));
        param.put(ANA_VERSION_KEY, ANA_VERSION_VALUE);
        setParams(param);
    }
}

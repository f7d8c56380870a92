/*
 * Builds the "BC_Tryit_Join" event from an operation and a count of times, with version "1".
 */
package com.torletro.beautycircle.controller.analytics;

import java.util.HashMap;
import java.util.Map;

public class TryitJoinEvent extends com.renvivel.analytics.AnalyticsEvent {
    private static final String ANA_EVENT_KEY = "BC_Tryit_Join";
    private static final String ANA_OPE_KEY = "operation";
    private static final String ANA_TIMES_KEY = "times";
    private static final String ANA_VERSION_KEY = "ver";
    private static final String ANA_VERSION_VALUE = "1";

    public TryitJoinEvent(String ope, long times) {
        super(ANA_EVENT_KEY);
        Map<String, String> param = new HashMap<String, String>();
        param.put(ANA_OPE_KEY, ope);
        // The count is always written, even when 0 or negative, unlike stay-time fields that are
        // dropped when not positive; 3 becomes "3".
        param.put(ANA_TIMES_KEY, Long.toString(times));
        param.put(ANA_VERSION_KEY, ANA_VERSION_VALUE);
        setParams(param);
    }
}

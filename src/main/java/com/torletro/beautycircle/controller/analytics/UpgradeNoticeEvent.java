/*
 * Builds the "BC_Upgrade_Notice" event from an operation, a forced flag passed as a string and a
 * count of times, with version "1".
 */
package com.torletro.beautycircle.controller.analytics;

import java.util.HashMap;
import java.util.Map;

public class UpgradeNoticeEvent extends com.renvivel.analytics.AnalyticsEvent {
    private static final String ANA_EVENT_KEY = "BC_Upgrade_Notice";
    private static final String ANA_OPE_KEY = "operation";
    private static final String ANA_FORCED_KEY = "forced";
    private static final String ANA_TIME_KEY = "times";
    private static final String ANA_VERSION_KEY = "ver";
    private static final String ANA_VERSION_VALUE = "1";

    public UpgradeNoticeEvent(String ope, String forced, Long times) {
        super(ANA_EVENT_KEY);
        Map<String, String> param = new HashMap<String, String>();
        param.put(ANA_OPE_KEY, ope);
        param.put(ANA_FORCED_KEY, forced);
        // times is a boxed Long unboxed by Long.toString, so it must be non-null; 2 becomes "2".
        param.put(ANA_TIME_KEY, Long.toString(times));
        param.put(ANA_VERSION_KEY, ANA_VERSION_VALUE);
        setParams(param);
    }
}

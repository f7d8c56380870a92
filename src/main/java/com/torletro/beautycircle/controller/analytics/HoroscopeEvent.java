/*
 * Builds the "BC_Horoscope" event from an operation and a horoscope id. The id is already a string
 * and is stored as given with version "1".
 */
package com.torletro.beautycircle.controller.analytics;

import java.util.HashMap;
import java.util.Map;

public class HoroscopeEvent extends com.renvivel.analytics.AnalyticsEvent {
    private static final String ANA_EVENT_KEY = "BC_Horoscope";
    private static final String ANA_VERSION_KEY = "ver";
    private static final String ANA_VERSION_VALUE = "1";
    private static final String ANA_OPE_KEY = "operation";
    private static final String ANA_HOROSCOPE_ID_KEY = "horoscope_id";

    /**
     * Both arguments are put into the map without null checks.
     */
    public HoroscopeEvent(String ope, String horoscopeId) {
        super(ANA_EVENT_KEY);
        Map<String, String> param = new HashMap<String, String>();
        param.put(ANA_OPE_KEY, ope);
        param.put(ANA_HOROSCOPE_ID_KEY, horoscopeId);
        param.put(ANA_VERSION_KEY, ANA_VERSION_VALUE);
        setParams(param);
    }
}

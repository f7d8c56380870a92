/*
 * Builds the "BC_Clicks_Discover_featured_btn" event from an operation and a discover tab name,
 * stored as given with version "3".
 */
package com.torletro.beautycircle.controller.analytics;

import java.util.HashMap;
import java.util.Map;

public class DiscoverFeaturedClick extends com.renvivel.analytics.AnalyticsEvent {
    private static final String ANA_EVENT_KEY = "BC_Clicks_Discover_featured_btn";
    private static final String ANA_OPE_KEY = "operation";
    private static final String ANA_VERSION_KEY = "ver";
    private static final String ANA_VERSION_VALUE = "3";
    /**
     * This constant is the parameter key "discover_tab" itself, not a value; the tab name comes
     * from the constructor argument.
     */
    private static final String ANA_DISCOVER_TAB = "discover_tab";

    public DiscoverFeaturedClick(String operation, String discoverTab) {
        super(ANA_EVENT_KEY);
        Map<String, String> param = new HashMap<String, String>();
        param.put(ANA_OPE_KEY, operation);
        param.put(ANA_DISCOVER_TAB, discoverTab);
        param.put(ANA_VERSION_KEY, ANA_VERSION_VALUE);
        setParams(param);
    }
}

/*
 * Builds the "BC_Click_RootMenu" event for a root-menu tab click. It records the operation fixed
 * to "click", the chosen tab, the tab it came from and version "3".
 */
package com.torletro.beautycircle.controller.analytics;

import java.util.HashMap;
import java.util.Map;

public class RootMenuClick extends com.renvivel.analytics.AnalyticsEvent {
    private static final String ANA_EVENT_KEY = "BC_Click_RootMenu";
    private static final String ANA_OPE_KEY = "operation";
    private static final String ANA_OPE_VALUE = "click";
    private static final String ANA_VERSION_KEY = "ver";
    private static final String ANA_VERSION_VALUE = "3";
    private static final String ANA_ITEM_KEY = "item";
    private static final String ANA_PREV_TAB = "previous_tab";

    public RootMenuClick(String tabItem, String previousTab) {
        super(ANA_EVENT_KEY);
        Map<String, String> param = new HashMap<String, String>();
        param.put(ANA_OPE_KEY, ANA_OPE_VALUE);
        param.put(ANA_ITEM_KEY, tabItem);
        // The previous tab is stored as given, so a null previous tab still produces a
        // "previous_tab" entry with a null value.
        param.put(ANA_PREV_TAB, previousTab);
        param.put(ANA_VERSION_KEY, ANA_VERSION_VALUE);
        setParams(param);
    }
}

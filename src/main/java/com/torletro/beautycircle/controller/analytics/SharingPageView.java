/*
 * Builds the "YCN_Sharing_Page" page-view event carrying only the caller's operation under
 * "operation", with no version key. The map is handed to setParams as is.
 */
package com.torletro.beautycircle.controller.analytics;

import java.util.HashMap;
import java.util.Map;

public class SharingPageView extends com.renvivel.analytics.AnalyticsEvent {
    private static final String ANA_EVENT_KEY = "YCN_Sharing_Page";
    private static final String ANA_OPE_KEY = "operation";

    public SharingPageView(String operation) {
        super(ANA_EVENT_KEY);
        Map<String, String> param = new HashMap<String, String>();
        param.put(ANA_OPE_KEY, operation);
        setParams(param);
    }
}

/*
 * Builds the "YMK_PageView_BeautyTips" page-view event with one parameter, the caller's source
 * name under "source_name", passed through unchanged and with no version key.
 */
package com.torletro.beautycircle.controller.analytics;

import java.util.HashMap;
import java.util.Map;

public class BeautyTipsPageView extends com.renvivel.analytics.AnalyticsEvent {
    private static final String ANA_EVENT_KEY = "YMK_PageView_BeautyTips";
    private static final String ANA_SOURCE_NAME_KEY = "source_name";

    public BeautyTipsPageView(String sourceName) {
        super(ANA_EVENT_KEY);
        Map<String, String> param = new HashMap<String, String>();
        param.put(ANA_SOURCE_NAME_KEY, sourceName);
        setParams(param);
    }
}

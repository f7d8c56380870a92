/*
 * Builds the "BC_PageView_Brand" page-view event from an operation and a post count, adding a
 * fixed version "1".
 */
package com.torletro.beautycircle.controller.analytics;

import java.util.HashMap;
import java.util.Map;

public class BrandPageView extends com.renvivel.analytics.AnalyticsEvent {
    private static final String ANA_EVENT_KEY = "BC_PageView_Brand";
    private static final String ANA_VERSION_KEY = "ver";
    private static final String ANA_VERSION_VALUE = "1";
    private static final String ANA_OPERATION_KEY = "operation";
    private static final String ANA_NUMBER_POST_KEY = "number_post";

    public BrandPageView(String operation, long numberPost) {
        super(ANA_EVENT_KEY);
        Map<String, String> param = new HashMap<String, String>();
        param.put(ANA_OPERATION_KEY, operation);
        // The count is written as a decimal string only when above zero, so 12 gives "12" while 0
        // leaves out "number_post".
        if (numberPost > 0) {
            param.put(ANA_NUMBER_POST_KEY, Long.toString(numberPost));
        }
        param.put(ANA_VERSION_KEY, ANA_VERSION_VALUE);
        setParams(param);
    }
}

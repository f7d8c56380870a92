/*
 * Builds the "BC_CreatePost_From_Usage" event for a single item, with the operation always "click"
 * and the version "1".
 */
package com.torletro.beautycircle.controller.analytics;

import java.util.HashMap;
import java.util.Map;

public class CreatePostFromUsageEvent extends com.renvivel.analytics.AnalyticsEvent {
    private static final String ANA_EVENT_KEY = "BC_CreatePost_From_Usage";
    private static final String ANA_OPE_KEY = "operation";
    private static final String ANA_OPE_VALUE = "click";
    private static final String ANA_VERSION_KEY = "ver";
    private static final String ANA_VERSION_VALUE = "1";
    private static final String ANA_ITEM_KEY = "item";

    public CreatePostFromUsageEvent(String item) {
        super(ANA_EVENT_KEY);
        Map<String, String> param = new HashMap<String, String>();
        // The operation is fixed rather than passed in, so every instance reports "click" and only
        // the item string varies.
        param.put(ANA_OPE_KEY, ANA_OPE_VALUE);
        param.put(ANA_ITEM_KEY, item);
        param.put(ANA_VERSION_KEY, ANA_VERSION_VALUE);
        setParams(param);
    }
}

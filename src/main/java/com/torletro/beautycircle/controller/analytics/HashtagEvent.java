/*
 * Builds the "BC_Hashtag" event from an operation and a hashtag string. Both are stored as given
 * beside a fixed version "1" in one map passed to setParams.
 */
package com.torletro.beautycircle.controller.analytics;

import java.util.HashMap;
import java.util.Map;

public class HashtagEvent extends com.renvivel.analytics.AnalyticsEvent {
    private static final String ANA_EVENT_KEY = "BC_Hashtag";
    private static final String ANA_OPERATION_KEY = "operation";
    private static final String ANA_HASHTAG_KEY = "hashtag";
    private static final String ANA_VERSION_KEY = "ver";
    private static final String ANA_VERSION_VALUE = "1";

    public HashtagEvent(String operation, String hashtag) {
        super(ANA_EVENT_KEY);
        Map<String, String> param = new HashMap<String, String>();
        param.put(ANA_OPERATION_KEY, operation);
        // The hashtag text goes in unchanged, with no trimming and no check for an empty or null
        // value.
        param.put(ANA_HASHTAG_KEY, hashtag);
        param.put(ANA_VERSION_KEY, ANA_VERSION_VALUE);
        setParams(param);
    }
}

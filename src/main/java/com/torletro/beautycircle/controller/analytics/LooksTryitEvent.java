/*
 * Builds the "BC_Looks_Tryit" event for a try-it action on a post. It carries optional waterfall
 * and look-type parameters, a post id, a contest id and version "2".
 */
package com.torletro.beautycircle.controller.analytics;

import java.util.HashMap;
import java.util.Map;

public class LooksTryitEvent extends com.renvivel.analytics.AnalyticsEvent {
    private static final String ANA_EVENT_KEY = "BC_Looks_Tryit";
    private static final String ANA_VERSION_KEY = "ver";
    private static final String ANA_VERSION_VALUE = "2";
    private static final String ANA_PAGE_TYPE_KEY = "page_type";
    private static final String ANA_POST_ID_KEY = "postID";
    private static final String ANA_CONTEST_ID_KEY = "contestID";
    private static final String ANA_OPE_KEY = "operation";
    private static final String ANA_LOOKS_TYPE_KEY = "look_type";
    private static final String ANA_WATERFALL_KEY = "waterfall";

    public LooksTryitEvent(String ope, String pageType, String looksType, String waterfall, long postId, Long contestId) {
        super(ANA_EVENT_KEY);
        Map<String, String> param = new HashMap<String, String>();
        param.put(ANA_OPE_KEY, ope);
        param.put(ANA_PAGE_TYPE_KEY, pageType);
        // pageType must be non-null because equals is called on it. The waterfall value is kept
        // only when pageType is exactly "waterfall" and waterfall is non-empty.
        if (pageType.equals("waterfall") && waterfall != null && !waterfall.isEmpty()) {
            param.put(ANA_WATERFALL_KEY, waterfall);
        }

        if (looksType != null) {
            param.put(ANA_LOOKS_TYPE_KEY, looksType);
        }

        // postId is a primitive, so it is always present; 0 still becomes "0".
        param.put(ANA_POST_ID_KEY, Long.toString(postId));

        // A missing contest id is recorded as "unknown" rather than omitted, so "contestID" always
        // appears.
        if (contestId != null) {
            param.put(ANA_CONTEST_ID_KEY, Long.toString(contestId));
        } else {
            param.put(ANA_CONTEST_ID_KEY, "unknown");
        }

        param.put(ANA_VERSION_KEY, ANA_VERSION_VALUE);
        setParams(param);
    }
}

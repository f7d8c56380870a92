/*
 * Builds the "BC_share_my_account" event from an operation and a share target, both stored as
 * given with version "1".
 */
package com.torletro.beautycircle.controller.analytics;

import java.util.HashMap;
import java.util.Map;

public class ShareAccountEvent extends com.renvivel.analytics.AnalyticsEvent {
    private static final String ANA_EVENT_KEY = "BC_share_my_account";
    private static final String ANA_VERSION_KEY = "ver";
    private static final String ANA_VERSION_VALUE = "1";
    private static final String ANA_OPE_KEY = "operation";
    /**
     * The key is "share_to" with an underscore, while ContestPostEvent and WooboxEvent use
     * "shareto".
     */
    private static final String ANA_SHARE_TO_KEY = "share_to";

    public ShareAccountEvent(String operate, String shareTo) {
        super(ANA_EVENT_KEY);
        Map<String, String> param = new HashMap<String, String>();
        param.put(ANA_OPE_KEY, operate);
        param.put(ANA_SHARE_TO_KEY, shareTo);
        param.put(ANA_VERSION_KEY, ANA_VERSION_VALUE);
        setParams(param);
    }
}

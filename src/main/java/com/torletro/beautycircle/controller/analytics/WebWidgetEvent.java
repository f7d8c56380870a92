/*
 * Builds the "BC_webWidget" event from an operation, a post id and a target URL, all strings
 * stored as given with version "1".
 */
package com.torletro.beautycircle.controller.analytics;

import java.util.HashMap;
import java.util.Map;

public class WebWidgetEvent extends com.renvivel.analytics.AnalyticsEvent {
    private static final String ANA_EVENT_KEY = "BC_webWidget";
    private static final String ANA_VERSION_KEY = "ver";
    private static final String ANA_VERSION_VALUE = "1";
    private static final String ANA_OPE_KEY = "operation";
    private static final String ANA_POST_ID_KEY = "postID";
    /**
     * The target URL is stored under the key "ad_url", and the post id key is "postID" in camel
     * case rather than "post_id".
     */
    private static final String ANA_TARGET_URL_KEY = "ad_url";

    public WebWidgetEvent(String operate, String postId, String adUrl) {
        super(ANA_EVENT_KEY);
        Map<String, String> param = new HashMap<String, String>();
        param.put(ANA_OPE_KEY, operate);
        param.put(ANA_POST_ID_KEY, postId);
        param.put(ANA_TARGET_URL_KEY, adUrl);
        param.put(ANA_VERSION_KEY, ANA_VERSION_VALUE);
        setParams(param);
    }
}

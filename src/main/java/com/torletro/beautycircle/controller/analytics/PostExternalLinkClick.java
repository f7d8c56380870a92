/*
 * Builds the "BC_Click_PostExternalLink" event with one parameter, the post id already as a string
 * under "post_id", and no version key.
 */
package com.torletro.beautycircle.controller.analytics;

import java.util.HashMap;
import java.util.Map;

public class PostExternalLinkClick extends com.renvivel.analytics.AnalyticsEvent {
    private static final String ANA_EVENT_KEY = "BC_Click_PostExternalLink";
    private static final String ANA_POST_ID_KEY = "post_id";

    public PostExternalLinkClick(String postId) {
        super(ANA_EVENT_KEY);
        Map<String, String> param = new HashMap<String, String>();
        param.put(ANA_POST_ID_KEY, postId);
        setParams(param);
    }
}

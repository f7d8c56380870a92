/*
 * Records the "BC_PageView_Post" analytics event with the post id, the source type and how long
 * the post was shown.
 */
package com.torletro.beautycircle.controller.analytics;

import com.renvivel.analytics.AnalyticsEvent;

import java.util.HashMap;
import java.util.Map;

public class PostPageViewEvent extends AnalyticsEvent {
    public PostPageViewEvent(String postId, String sourceType, Long startShowTime, Long stopShowTime) {
        super("BC_PageView_Post");
        // A start time of 0 skips setParams entirely, so the event carries no parameters.
        if (startShowTime != 0) {
            Map<String, String> m = new HashMap<>();
            m.put("post_id", postId);
            m.put("source_type", sourceType);
            // The duration is stop minus start, for example 5000 − 2000 = 3000; a result of zero
            // or less is left out.
            long duration = stopShowTime - startShowTime;
            if (duration > 0)
                m.put("duration", String.valueOf(duration));
            setParams(m);
        }
    }
}

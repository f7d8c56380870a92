package com.torletro.beautycircle.controller.clflurry;

import com.renvivel.analytics.SourceTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Sent when built: the home feeds (trending, following, shop): a tab shown or a button clicked,
 * the feed left with what was loaded, or a follow change made in the feed.
 */
public class FollowEvent extends SourceTracker {
    private static final String EVENT_NAME = "BC_B_Home";

    public FollowEvent(String operation, String pageType, String buttonType, boolean fromClick, long postId) {
        super(EVENT_NAME);
        Map<String, String> params = homeParams(operation, pageType, buttonType, fromClick, postId);
        setParams(params);
        send();
    }

    public FollowEvent(String operation, String pageType, String buttonType, boolean fromClick, long postId,
                       long stayTime, int numberOfPost, Boolean adsFetched) {
        super(EVENT_NAME);
        Map<String, String> params = homeParams(operation, pageType, buttonType, fromClick, postId);
        params.put("staytime", Long.toString(stayTime));
        params.put("number_of_post", Integer.toString(numberOfPost));
        params.put("ads_fetched", String.valueOf(adsFetched));
        setParams(params);
        send();
    }

    public FollowEvent(String operation, String userId, boolean followed) {
        super(EVENT_NAME);
        Map<String, String> params = new HashMap<>();
        params.put("operation", operation);
        params.put("user_id", userId);
        params.put("follow", Boolean.toString(followed));
        params.put("ver", "3");
        setParams(params);
        send();
    }

    /**
     * "show" reports whether a click opened the tab; other operations report the post id when
     * there is one.
     */
    private static Map<String, String> homeParams(String operation, String pageType, String buttonType, boolean fromClick, long postId) {
        Map<String, String> params = new HashMap<>();
        params.put("operation", operation);
        params.put("page_type", pageType);
        params.put("button_type", buttonType);
        if ("show".equals(operation)) {
            params.put("from_click", Boolean.toString(fromClick));
        } else if (postId > 0) {
            params.put("post_id", Long.toString(postId));
        }
        params.put("ver", "3");
        return params;
    }
}

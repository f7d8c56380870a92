/*
 * Builds the "BC_Followers" event relating a follower id to a following id, both written as
 * decimal strings, with version "1".
 */
package com.torletro.beautycircle.controller.analytics;

import java.util.HashMap;
import java.util.Map;

public class FollowersEvent extends com.renvivel.analytics.AnalyticsEvent {
    private static final String ANA_EVENT_KEY = "BC_Followers";
    private static final String ANA_FOLLOWER_ID_KEY = "followerid";
    private static final String ANA_FOLLOWING_ID_KEY = "followingid";
    private static final String ANA_VERSION_KEY = "ver";
    private static final String ANA_VERSION_VALUE = "1";

    public FollowersEvent(Long followerId, Long followingId) {
        super(ANA_EVENT_KEY);
        Map<String, String> param = new HashMap<String, String>();
        // Both ids are boxed Longs converted with toString, so neither may be null; 42 becomes
        // "42".
        param.put(ANA_FOLLOWER_ID_KEY, followerId.toString());
        param.put(ANA_FOLLOWING_ID_KEY, followingId.toString());
        param.put(ANA_VERSION_KEY, ANA_VERSION_VALUE);
        setParams(param);
    }
}

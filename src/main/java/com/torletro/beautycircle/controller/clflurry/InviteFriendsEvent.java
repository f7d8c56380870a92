package com.torletro.beautycircle.controller.clflurry;

import com.renvivel.analytics.SourceTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Sent when built: an invite platform was chosen or an invite sent.
 */
public class InviteFriendsEvent extends SourceTracker {

    public InviteFriendsEvent(String operation, String platform) {
        super("BC_Invite_Friends");
        Map<String, String> params = new HashMap<>();
        params.put("operation", operation);
        params.put("platform", platform);
        params.put("ver", "1");
        setParams(params);
        send();
    }
}

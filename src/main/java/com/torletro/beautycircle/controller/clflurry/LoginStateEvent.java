package com.torletro.beautycircle.controller.clflurry;

import com.renvivel.analytics.SourceTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Sent when built: whether the user is signed in when a page needs an account.
 */
public class LoginStateEvent extends SourceTracker {

    public LoginStateEvent(boolean loggedIn) {
        super("BC_Login_State");
        Map<String, String> params = new HashMap<>();
        params.put("logged_in", Boolean.toString(loggedIn));
        params.put("ver", "1");
        setParams(params);
        send();
    }
}

/*
 * Records the "BC_PageView_Join_Signup" analytics event with no parameters; setParams is not
 * called.
 */
package com.torletro.beautycircle.controller.analytics;

import com.renvivel.analytics.AnalyticsEvent;

public class JoinSignupPageViewEvent extends AnalyticsEvent {
    public JoinSignupPageViewEvent() {
        super("BC_PageView_Join_Signup");
    }
}

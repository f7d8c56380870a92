/*
 * Records the "BC_PageView_Register_Signup" analytics event, which carries no parameters.
 */
package com.torletro.beautycircle.controller.analytics;

import com.renvivel.analytics.AnalyticsEvent;

public class RegisterSignupPageViewEvent extends AnalyticsEvent {

    public RegisterSignupPageViewEvent() {
        super("BC_PageView_Register_Signup");
    }

}

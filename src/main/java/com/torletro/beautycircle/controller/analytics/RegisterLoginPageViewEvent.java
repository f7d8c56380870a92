/*
 * Records the "BC_PageView_Register_Login" analytics event, which carries no parameters.
 */
package com.torletro.beautycircle.controller.analytics;

import com.renvivel.analytics.AnalyticsEvent;

public class RegisterLoginPageViewEvent extends AnalyticsEvent {
    public RegisterLoginPageViewEvent() {
        super("BC_PageView_Register_Login");
    }
}

/*
 * Records the "BC_PageView_WelcomePage" analytics event, which carries no parameters.
 */
package com.torletro.beautycircle.controller.analytics;

import com.renvivel.analytics.AnalyticsEvent;

public class WelcomePageViewEvent extends AnalyticsEvent {
    public WelcomePageViewEvent() {
        super("BC_PageView_WelcomePage");
    }
}

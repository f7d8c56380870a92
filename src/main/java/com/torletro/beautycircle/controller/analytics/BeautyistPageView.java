/*
 * Builds the "BC_PageView_Beautyist" event by name alone and never calls setParams.
 */
package com.torletro.beautycircle.controller.analytics;

public class BeautyistPageView extends com.renvivel.analytics.AnalyticsEvent {
    private static final String ANA_EVENT_KEY = "BC_PageView_Beautyist";

    public BeautyistPageView() {
        super(ANA_EVENT_KEY);
    }
}

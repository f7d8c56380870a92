/*
 * Builds the "BC_User_ChangeCountry" event by name alone, without calling setParams.
 */
package com.torletro.beautycircle.controller.analytics;

public class ChangeCountryEvent extends com.renvivel.analytics.AnalyticsEvent {
    private static final String ANA_EVENT_KEY = "BC_User_ChangeCountry";

    public ChangeCountryEvent() {
        super(ANA_EVENT_KEY);
    }
}

/*
 * Builds the "BC_Message" event with an operation, an optional user type, stay and total times and
 * version "5". While it is being constructed it also logs a separate Answers custom event.
 */
package com.torletro.beautycircle.controller.analytics;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.torletro.beautycircle.Globals;
import com.torletro.beautycircle.utility.AccountManager;

import java.util.HashMap;
import java.util.Map;

public class MessageEvent extends com.renvivel.analytics.AnalyticsEvent {
    private static final String ANA_EVENT_KEY = "BC_Message";
    private static final String ANA_VERSION_KEY = "ver";
    private static final String ANA_OPERATION_KEY = "operation";
    private static final String ANA_USER_TYPE_KEY = "user_type";
    private static final String ANA_USER_STAY_TIME_KEY = "staytime";
    private static final String ANA_USER_TOTAL_TIME_KEY = "totaltime";
    private static final String ANA_VERSION_VALUE = "5";

    public MessageEvent(String operation, String staytime, String totaltime) {
        super(ANA_EVENT_KEY);
        Map<String, String> param = new HashMap<String, String>();
        param.put(ANA_OPERATION_KEY, operation);
        // User type comes from AccountManager.getUserInfo(); when that returns null, "user_type"
        // is left out.
        if (AccountManager.getUserInfo() != null) {
            param.put(ANA_USER_TYPE_KEY, AccountManager.getUserInfo().userType);
        }
        // Both times arrive as strings and are stored as given, with no positive-only check.
        param.put(ANA_USER_STAY_TIME_KEY, staytime);
        param.put(ANA_USER_TOTAL_TIME_KEY, totaltime);
        param.put(ANA_VERSION_KEY, ANA_VERSION_VALUE);

        // Creating the object is enough to log the Answers event, which carries only the operation
        // and the locale, unless Globals.isAnswersDisabled() returns true.
        if (!Globals.isAnswersDisabled()) {
            Answers.getInstance().logCustom(new CustomEvent(ANA_EVENT_KEY)
                    .putCustomAttribute(ANA_OPERATION_KEY, operation)
                    .putCustomAttribute("Locale", AccountManager.getLocale()));
        }

        setParams(param);
    }
}

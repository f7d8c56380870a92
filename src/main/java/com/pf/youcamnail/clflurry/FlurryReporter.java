package com.pf.youcamnail.clflurry;

/**
 * Reports the push events through the app's event log.
 */
public final class FlurryReporter {

    private FlurryReporter() {
    }

    public static void report(YCNPushNotificationReceivedEvent event) {
        EventLogger.log(event.event);
    }
}

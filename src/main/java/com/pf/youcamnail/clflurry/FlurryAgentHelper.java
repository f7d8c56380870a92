package com.pf.youcamnail.clflurry;

/**
 * The dialogs' way to record an event; it goes through the app's EventLogger.
 */
public final class FlurryAgentHelper {

    private FlurryAgentHelper() {
    }

    public static void recordEvent(Event2 event) {
        EventLogger.log(event);
    }
}

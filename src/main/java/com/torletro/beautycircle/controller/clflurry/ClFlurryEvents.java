/*
 * logEvent sends an event with only its name and no parameters set here, one per call.
 */
package com.torletro.beautycircle.controller.clflurry;

import com.renvivel.analytics.SourceTracker;

/**
 * Events that are only a name.
 */
public class ClFlurryEvents extends SourceTracker {

    private ClFlurryEvents(String name) {
        super(name);
    }

    public static void logEvent(String name) {
        new ClFlurryEvents(name).send();
    }
}

/*
 * Sends one BC_Event_Posts report per instance, with each argument put as given, nulls included,
 * under its own key, plus version 1.
 */
package com.torletro.beautycircle.controller.clflurry;

import com.renvivel.analytics.SourceTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Sent when built: a post of an event's post list was shown or clicked.
 */
public class EventPostsEvent extends SourceTracker {

    public EventPostsEvent(String operation, String source, String postType, String postId, String eventId, String eventCode) {
        super("BC_Event_Posts");
        Map<String, String> params = new HashMap<>();
        // No argument is checked or converted, so the caller passes ids already as strings.
        params.put("operation", operation);
        params.put("source", source);
        params.put("post_type", postType);
        params.put("post_id", postId);
        params.put("event_id", eventId);
        params.put("event_code", eventCode);
        params.put("ver", "1");
        setParams(params);
        send();
    }
}

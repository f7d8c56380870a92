/*
 * Flattens a push intent's extras into a string map and returns whether
 * UModuleFacade.handlePushPayload took that push as the chat's own.
 */
package com.torletro.you;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Lets the chat take the pushes that are its own.
 */
public class YouPushHandler {

    public static boolean handlePush(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        // An intent with no extras is reported as not handled, and the facade is never called.
        if (extras == null) {
            return false;
        }
        Map<String, String> payload = new HashMap<>();
        for (String key : extras.keySet()) {
            // Null extras are dropped and any other value is kept as its toString, so an int extra
            // 5 arrives as "5".
            Object value = extras.get(key);
            if (value != null) {
                payload.put(key, value.toString());
            }
        }
        return UModuleFacade.handlePushPayload(context, payload);
    }
}

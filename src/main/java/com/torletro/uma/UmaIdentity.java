package com.torletro.uma;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The UMA id: a random id made on the first call and kept in the app's preferences, so every
 * request of this install reports the same device_id.
 */
public final class UmaIdentity {
    private static final String PREFS = "UMAIdentity";
    private static final String KEY_ID = "UMA_ID";

    private UmaIdentity() {
    }

    public static synchronized String getId(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_ID, id).apply();
        }
        return id;
    }
}

package com.torletro.uma;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The analytics (UMA) identity of this installation: made once at random and kept in the app's
 * private preferences.
 */
public final class UmaHelper {
    private UmaHelper() {
    }

    public static synchronized String getUmaId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("UmaHelper", Context.MODE_PRIVATE);
        String id = prefs.getString("UmaId", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("UmaId", id).commit();
        }
        return id;
    }
}

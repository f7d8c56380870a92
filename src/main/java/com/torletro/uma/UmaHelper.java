package com.torletro.uma;

import android.content.Context;

import com.renvivel.ycn.R;

/**
 * The app's side of UMA: its id, and the start of the client with the app's key and server
 * (strings uma_app_key and uma_server_url).
 */
public final class UmaHelper {

    private UmaHelper() {
    }

    public static String getUmaId(Context context) {
        return UmaIdentity.getId(context);
    }

    /**
     * Starts UMA once; does nothing without a context or when UMA already runs.
     */
    public static synchronized void start(Context context) {
        if (context != null && !UMA.isInitialized()) {
            UMA.init(context, context.getString(R.string.uma_app_key), context.getString(R.string.uma_server_url), null);
        }
    }
}

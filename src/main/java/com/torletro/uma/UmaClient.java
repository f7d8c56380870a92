package com.torletro.uma;

import android.content.Context;

/**
 * The id that UMA reports for this install (see UmaIdentity).
 */
public final class UmaClient {

    private UmaClient() {
    }

    public static String getDeviceId(Context context) {
        return UmaIdentity.getId(context);
    }
}

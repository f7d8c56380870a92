package com.torletro.uma;

import android.content.Context;

/**
 * The id that UMA reports for this install (see UmaIdentity).
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    public static String getDeviceId(Context context) {
        return UmaIdentity.getId(context);
    }
}

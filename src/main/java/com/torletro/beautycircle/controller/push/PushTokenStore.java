package com.torletro.beautycircle.controller.push;

import com.torletro.beautycircle.BcPreferences;

/**
 * The push token this device registered with the beauty-circle server, and the push service
 * (device type) it belongs to.
 */
public class PushTokenStore {
    private static final String KEY_TOKEN = "PushToken";
    private static final String KEY_DEVICE_TYPE = "PushDeviceType";

    public static void save(String token, String deviceType) {
        BcPreferences.getPrefs().put(KEY_TOKEN, token);
        BcPreferences.getPrefs().put(KEY_DEVICE_TYPE, deviceType);
    }

    public static String getToken() {
        return BcPreferences.getPrefs().getString(KEY_TOKEN, null);
    }

    public static String getDeviceType() {
        return BcPreferences.getPrefs().getString(KEY_DEVICE_TYPE, null);
    }
}

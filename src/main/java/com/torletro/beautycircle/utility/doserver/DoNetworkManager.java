package com.torletro.beautycircle.utility.doserver;

import com.pf.common.utility.Log;

/**
 * The log of the server calls made through this package.
 */
public class DoNetworkManager {
    private static final DoNetworkManager INSTANCE = new DoNetworkManager();

    public static DoNetworkManager getInstance() {
        return INSTANCE;
    }

    public void log(String tag, String message) {
        Log.info(tag, message);
    }

    public void logError(String tag, String message) {
        Log.e(tag, message);
    }
}

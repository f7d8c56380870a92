/*
 * Adapts the EventSink interface onto the shared CountlyCore singleton. The constructor
 * initializes that singleton with the application context, keys, device id and connection hook.
 * After that, start, stop, recordEvent and flush forward directly to it. Constructing a second
 * delegate re-initializes the same shared instance.
 */
package com.torletro.uma;

import android.content.Context;

import com.torletro.uma.internal.ConnectionHook;

import java.util.Map;

class UmaDelegate implements EventSink {
    UmaDelegate(Context context, String appKey, String appUrl, String deviceId, ConnectionHook h) {
        // The application context avoids holding an Activity in the long-lived singleton.
        CountlyAccess.getCountly().init(context.getApplicationContext(),
                appKey,
                appUrl,
                deviceId,
                h);
    }

    @Override
    public void start() {
        CountlyAccess.getCountly().onStart();
    }

    @Override
    public void stop() {
        CountlyAccess.getCountly().onStop();
    }

    @Override
    public void recordEvent(final String name, final Map<String, String> segmentation, final int count, final double sum) {
        CountlyAccess.getCountly().recordEvent(
                name,
                segmentation,
                count,
                sum);
    }

    @Override
    public void flush() {
        CountlyAccess.getCountly().flush();
    }


}

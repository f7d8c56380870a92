/*
 * Stand-in for Fabric (io.fabric.sdk.android.Fabric): no crash-reporting server. with() keeps the
 * given kits; they write to logcat through getLogger().
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private static final Logger logger = new Logger();
    private static Fabric singleton;

    private final Kit[] kits;

    private Fabric(Kit[] kits) {
        this.kits = kits;
    }

    public static synchronized Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            singleton = new Fabric(kits);
        }
        return singleton;
    }

    public static Logger getLogger() {
        return logger;
    }
}

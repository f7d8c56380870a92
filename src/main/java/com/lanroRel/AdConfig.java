/*
 * Timing settings for ads. expirySeconds starts at the 60-minute timeout of 3600 seconds and,
 * unlike the constants, can be changed at run time.
 */
package com.lanroRel;

import java.util.concurrent.TimeUnit;

public class AdConfig {

    public static final int cacheTimeoutSeconds  = (int) TimeUnit.MINUTES.toSeconds(60);
    public static final long retryDelayMillis     = TimeUnit.SECONDS.toMillis(30);
    public static final long maxAgeMillis         = TimeUnit.HOURS.toMillis(4);

    public static int  expirySeconds  = cacheTimeoutSeconds;
    public static boolean debugEnabled = false;
}

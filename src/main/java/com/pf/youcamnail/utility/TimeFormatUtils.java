package com.pf.youcamnail.utility;

import java.util.Locale;

public class TimeFormatUtils {
    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * Formats as m:ss, or mm:ss from ten minutes on; withHours is not used.
     */

    public static String formatDuration(long milliseconds, boolean withHours) {
        // Minutes never roll into hours. 754000 ms gives "12:34", 65000 gives "1:05", and 3700000
        // gives "61:40".
        long seconds = (milliseconds / 1000) % 60;
        long minutes = ((milliseconds / 1000) / 60);
        String timeStr;
        if (minutes >= 10) {
            timeStr = String.format(Locale.US, "%02d:%02d", minutes, seconds);
        } else {
            timeStr = String.format(Locale.US, "%d:%02d", minutes, seconds);
        }
        return timeStr;
    }
}

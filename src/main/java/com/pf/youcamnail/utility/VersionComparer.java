package com.pf.youcamnail.utility;

/**
 * Compares version names such as "1.10.2" part by part as numbers.
 */
public final class VersionComparer {

    private VersionComparer() {
    }

    /**
     * True when latest is a higher version than current: "1.9" against "1.10" needs an update,
     * "1.10" against "1.10.0" does not.
     */
    public static boolean needsUpdate(String current, String latest) {
        String[] currentParts = current.split("\\.");
        String[] latestParts = latest.split("\\.");
        for (int i = 0; i < Math.max(currentParts.length, latestParts.length); ++i) {
            long currentPart = i < currentParts.length ? number(currentParts[i]) : 0;
            long latestPart = i < latestParts.length ? number(latestParts[i]) : 0;
            if (currentPart != latestPart) {
                return latestPart > currentPart;
            }
        }
        return false;
    }

    /**
     * The leading digits of a part, so "3beta" counts as 3 and a part without digits as 0.
     */
    private static long number(String part) {
        int end = 0;
        while (end < part.length() && end < 18 && Character.isDigit(part.charAt(end))) {
            ++end;
        }
        return end == 0 ? 0 : Long.parseLong(part.substring(0, end));
    }
}

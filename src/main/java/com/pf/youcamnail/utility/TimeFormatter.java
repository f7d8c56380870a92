/*
 * Formats a millisecond duration as minutes and seconds, padding minutes to two digits from ten
 * upward: 65000 becomes "1:05" and 600000 becomes "10:00".
 */
package com.pf.youcamnail.utility;

import java.util.Locale;

public class TimeFormatter {

  private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

  public static String formatDuration(final long durationMs, final boolean printHex) {
    final long sec = (durationMs / 1000) % 60;
    long min = (durationMs / 1000) / 60;

    return min >= 10 ? String.format(Locale.US, "%02d:%02d", min, sec) : String.format(Locale.US, "%d:%02d", min, sec);
  }
}

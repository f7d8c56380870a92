package com.pf.common.utility;

import android.util.Pair;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateTimeUtils {

    /**
     * Converts a date string from one format to another.
     */
    public static String convertDateString(String value, String sourceFormat, String destFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(sourceFormat, Locale.US);
        String result = null;
        try {
            Date date = sdf.parse(value);
            SimpleDateFormat destSdf = new SimpleDateFormat(destFormat, Locale.US);
            result = destSdf.format(date);
        } catch (Exception e) {
            Log.d("DateTimeUtils", "convertDateString", e);
        }
        return result;
    }

    public static Date parseDate(String dateString, String pattern) {
        return parseDate(dateString, pattern, false);
    }
    
    /**
     * With isUtc the string is parsed as GMT; otherwise it is parsed in the device's default zone.
     * Returns null on failure.
     */
    public static Date parseDate(String dateString, String pattern, boolean isUtc) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.US);
        if (isUtc) {
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        }
        Date date = null;
        try {
            date = sdf.parse(dateString);
        } catch (Exception e) {
            Log.d("DateTimeUtils", "parseDate", e);
        }
        return date;
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    /**
     * Unlike the pattern-based methods, this one and formatMediumDate use the device's default
     * locale.
     */
    public static String formatLongDate(Date date) {
        return DateFormat.getDateInstance(DateFormat.LONG).format(date);
    }
    
    public static String formatMediumDate(Date date) {
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);
    }

    public static String formatDateTime(Date date) {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US).format(date);
    }

    /**
     * Returns if a date refers to today.
     */
    public static boolean isToday(Date date) {
        // Compares calendar days in the default time zone by their formatted strings.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        return format.format(new Date()).equals(format.format(date));
    }

    public static boolean isSameDay(Date oneDay, Date anotherDay) {
        boolean result = false;
        // Returns false if either date is null.
        if ((oneDay != null) && (anotherDay != null)) {
            Calendar firstDay = Calendar.getInstance();
            Calendar secondDay = Calendar.getInstance();
            firstDay.setTime(oneDay);
            secondDay.setTime(anotherDay);

            if ((firstDay.get(Calendar.YEAR) == secondDay.get(Calendar.YEAR))
            		&& (firstDay.get(Calendar.DAY_OF_YEAR) == secondDay.get(Calendar.DAY_OF_YEAR))) {
                result = true;
            }
        }
        return result;
    }
    
    public static int ageInYears(Date birthday) {
        return yearsBetween(birthday, new Date(System.currentTimeMillis()));
    }
    
    /**
     * Returns the number of years between two dates
     */
    public static int yearsBetween(Date start, Date end) {
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(end);
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(start);

        // A start date after the end date gives -1, so a future birthday yields an age of -1.
        if (startDate.after(endDate)) return -1;

        int diffYear = endDate.get(Calendar.YEAR) - startDate.get(Calendar.YEAR);
        // Comparing month and day-of-month keeps leap years from shifting the boundary. Mar 1 2000
        // to Mar 1 2001 gives a result of 1.
        int diffMonth = endDate.get(Calendar.MONTH) - startDate.get(Calendar.MONTH);
        int diffDay = endDate.get(Calendar.DAY_OF_MONTH) - startDate.get(Calendar.DAY_OF_MONTH);

        if (diffMonth < 0 || (diffMonth == 0 && diffDay < 0)) {
            diffYear--;
        }

        return diffYear;
    }

    /**
     * Returns the number of days and hours between d1 and d2
     */
    public static Pair<Integer, Integer> diffDaysAndHours(Date d1, Date d2) {
        // Whole days are truncated, leftover time is rounded up to hours, and the sign applies to
        // days only. 26.5 h gives (1, 3), and -26.5 h gives (-1, 3). Exactly 24 h gives (1, 0).
        long diff = d1.getTime() - d2.getTime();
        int sign = 1;
        if (diff < 0) {
            sign = -1;
            diff = -diff;
        }

        int result = 0;
        int hours = 0;

        if (diff >= 24 * 3600000L) {
            result = (int) (diff / (24 * 3600000L));
            diff -= result * 24 * 3600000L;
        }
        if (diff > 3600000L) {
            hours = (int) (diff / 3600000L);
            diff -= hours * 3600000L;
        }
        if (diff > 0) {
            hours++;
        }
        return new Pair<>(sign * result, hours);
    }

    /**
     * Returns the number of days between d1 and d2. Result is round up (d1 - d2).
     * If d1 > d2, result is positive.
     */
    public static int diffDays(Date d1, Date d2) {
        // Any partial day rounds up. 36 h gives 2, exactly 24 h gives 1, 48 h gives 2 and 0 gives
        // 0.
        long diff = d1.getTime() - d2.getTime();
        int sign = 1;
        if (diff < 0) {
            sign = -1;
            diff = -diff;
        }

        int result = 0;
        if (diff > 24 * 3600000L) {
            result = (int) (diff / (24 * 3600000L));
            diff -= result * 24 * 3600000L;
        }
        if (diff > 0) {
            result++;
        }
        return sign * result;
    }

}

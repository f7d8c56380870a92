package com.pf.common.utility;

/**
 * Default values.
 * <p/>
 * Sometimes it's not convenient to set a default when the object created.
 * For example, Fragment.setArguments().
 * <p/>
 * Sometime you don't want to set a default when the object created.
 * For example:
 * mSkipDuration = getResources().getIntExtra("param_xxxx", 30); // bad
 * mSkipDuration = getResources().getIntExtra("param_xxxx", -1); // very ugly
 *
 */
public final class DefaultValues {

    /**
     * Each helper returns the fallback when the argument is null and never throws on null.
     */
    public static boolean booleanOrFalse(Boolean boolFromNullable) {
        return firstNonNull(boolFromNullable, false);
    }

    public static long longOrZero(Long uncertainLong) {
        return firstNonNull(uncertainLong, 0L);
    }

    public static int intOrZero(Integer uncertainInt) {
        return firstNonNull(uncertainInt, 0);
    }

    public static String stringOrEmpty(String uncertainString) {
        return firstNonNull(uncertainString, "");
    }

    /**
     * Returns {@code first} if it is not {@code null}, otherwise {@code second}.
     */
    public static <T> T firstNonNull(T first, T second) {
        // second is returned unchecked, so firstNonNull(null, null) is null.
        if (first == null) {
            return second;
        } else {
            return first;
        }
    }
}

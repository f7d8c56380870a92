/*
 * Null checks and null-tolerant equality and hashing for use in constructors, equals and hashCode.
 */
package com.pf.common.check;

import java.util.Arrays;

public final class Preconditions2 {

    private Preconditions2() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    public static boolean equal(Object a, Object b) {
        // True for two nulls; otherwise a's equals decides.
        return a == b || (a != null && a.equals(b));
    }

    public static int hash(Object... values) {
        // Order matters: hash(a, b) and hash(b, a) usually differ.
        return Arrays.hashCode(values);
    }
}

/*
 * Provides one shared reference whose get() always returns null, usable for any type.
 */
package com.pf.common.utility;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public enum References {
    /**
     * No constants, so the type cannot be instantiated.
     */
    ;

    public static final Reference EMPTY = new WeakReference(null);

    @SuppressWarnings("unchecked")
    public static <T> Reference<T> empty() {
        return EMPTY;
    }

}

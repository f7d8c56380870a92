/*
 * Counts a null collection as empty, so callers need no separate null check.
 */
package com.pf.common.utility;

import java.util.Collection;

public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}

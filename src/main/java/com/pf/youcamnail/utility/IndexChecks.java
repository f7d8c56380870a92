/*
 * Throws IndexOutOfBoundsException unless the index lies in the half-open range from zero to size.
 */
package com.pf.youcamnail.utility;

public class IndexChecks {

    public static void checkIndex(final int index, final int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Invalid index " + index + ", size is " + size);
        }
    }
}

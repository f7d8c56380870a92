/*
 * Throws IndexOutOfBoundsException unless 0 <= index < size; with size 3, both -1 and 3 are
 * rejected.
 */
package com.pf.youcamnail.utility;

public class IndexChecker {
    public static void checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Invalid index " + index + ", size is " + size);
        }
    }
}

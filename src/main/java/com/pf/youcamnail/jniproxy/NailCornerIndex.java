/*
 * Indexes of the four nail corners shared with native code, listed from left top going clockwise:
 * 0 to 3, with NAIL_CORNER_COUNT at 4. This enum has no reverse lookup from an int.
 */
package com.pf.youcamnail.jniproxy;

public enum NailCornerIndex {
    NAIL_CORNER_LEFT_TOP(0),
    NAIL_CORNER_RIGHT_TOP,
    NAIL_CORNER_RIGHT_BOTTOM,
    NAIL_CORNER_LEFT_BOTTOM,
    NAIL_CORNER_COUNT;

    public final int getSwigValue() {
        return swigValue;
    }

    private NailCornerIndex() {
        this.swigValue = NailCornerIndexCounter.nextValue++;
    }

    private NailCornerIndex(int swigValue) {
        this.swigValue = swigValue;
        NailCornerIndexCounter.nextValue = swigValue+1;
    }

    /**
     * Nested so the enum constructors can advance it.
     */
    private static class NailCornerIndexCounter {
        private static int nextValue = 0;
    }

    private final int swigValue;
}

/*
 * Cache modes for getNailBeautifyImage: CACHE_NONE is 0, SKIN_SMOOTH_WHITEN is 1, NAIL_TIP is 2
 * and CACHE_MODE_AMOUNT is 3. Only the int goes to native code, and there is no reverse lookup.
 */
package com.pf.youcamnail.jniproxy;

public enum VN_NailBeautifyCacheMode {
    CACHE_NONE(0),
    SKIN_SMOOTH_WHITEN,
    NAIL_TIP,
    CACHE_MODE_AMOUNT;

    public final int getSwigValue() {
        return swigValue;
    }

    private VN_NailBeautifyCacheMode() {
        this.swigValue = CacheModeCounter.nextValue++;
    }

    private VN_NailBeautifyCacheMode(int swigValue) {
        this.swigValue = swigValue;
        CacheModeCounter.nextValue = swigValue+1;
    }

    /**
     * Nested so the enum constructors can update the running value.
     */
    private static class CacheModeCounter {
        private static int nextValue = 0;
    }

    private final int swigValue;
}

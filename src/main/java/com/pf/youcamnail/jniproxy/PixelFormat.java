/*
 * Maps each pixel layout to the integer the native side uses for it, and converts that integer
 * back.
 */
package com.pf.youcamnail.jniproxy;

/**
 * Pixel layouts of a native image buffer. Format32bppRGBA is 0.
 */
public enum PixelFormat {
    Format32bppRGBA(0);

    public final int getSwigValue() {
        return swigValue;
    }

    /**
     * Searches the constants one by one; a value with no constant, such as 1, throws
     * IllegalArgumentException rather than returning null.
     */
    public static PixelFormat fromSwigValue(int swigValue) {
        for (PixelFormat swigEnum : PixelFormat.class.getEnumConstants())
            if (swigEnum.swigValue == swigValue)
                return swigEnum;
        throw new IllegalArgumentException("No enum " + PixelFormat.class + " with value " + swigValue);
    }

    private PixelFormat(int swigValue) {
        this.swigValue = swigValue;
    }

    private final int swigValue;
}

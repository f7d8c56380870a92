/*
 * Light reflection sides shared with native code: LIGHT_REFLECTION_LEFT is 0,
 * LIGHT_REFLECTION_RIGHT is 1 and LIGHT_REFLECTION_TYPE_AMOUNT is 2, numbered by the counter after
 * the explicit 0.
 */
package com.pf.youcamnail.jniproxy;

public enum LightReflectionType {
    LIGHT_REFLECTION_LEFT(0),
    LIGHT_REFLECTION_RIGHT,
    LIGHT_REFLECTION_TYPE_AMOUNT;

    public final int getSwigValue() {
        return swigValue;
    }

    public static LightReflectionType fromSwigValue(int swigValue) {
        LightReflectionType[] swigValues = LightReflectionType.class.getEnumConstants();
        // Tries the value as an array index first, then scans all constants, and throws
        // IllegalArgumentException for a value no constant has.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (LightReflectionType swigEnum : swigValues)
            if (swigEnum.swigValue == swigValue)
                return swigEnum;
        throw new IllegalArgumentException("No enum " + LightReflectionType.class + " with value " + swigValue);
    }

    private LightReflectionType() {
        this.swigValue = LightReflectionTypeCounter.nextValue++;
    }

    private LightReflectionType(int swigValue) {
        this.swigValue = swigValue;
        LightReflectionTypeCounter.nextValue = swigValue+1;
    }

    /**
     * Nested so enum constructors may update it, since they cannot touch the enum's own static
     * fields.
     */
    private static class LightReflectionTypeCounter {
        private static int nextValue = 0;
    }

    private final int swigValue;
}

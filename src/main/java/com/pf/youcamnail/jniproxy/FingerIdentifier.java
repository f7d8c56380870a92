package com.pf.youcamnail.jniproxy;

/**
 * Finger ids shared with native code: THUMB is 0, and each later constant takes the next value
 * from the counter, so FORE_FINGER is 1 and so on up to MAX_FINGER_COUNT at 5.
 */
public enum FingerIdentifier {
    THUMB(0),
    FORE_FINGER,
    MIDDLE_FINGER,
    RING_FINGER,
    LITTLE_FINGER,
    MAX_FINGER_COUNT;

    public final int getSwigValue() {
        return swigValue;
    }

    public static FingerIdentifier fromSwigValue(int swigValue) {
        FingerIdentifier[] swigValues = FingerIdentifier.class.getEnumConstants();
        // Fast path that indexes by the value when it matches that position; otherwise a linear
        // scan runs, and an unknown value throws IllegalArgumentException.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (FingerIdentifier swigEnum : swigValues)
            if (swigEnum.swigValue == swigValue)
                return swigEnum;
        throw new IllegalArgumentException("No enum " + FingerIdentifier.class + " with value " + swigValue);
    }

    private FingerIdentifier() {
        this.swigValue = FingerIdentifierCounter.nextValue++;
    }

    private FingerIdentifier(int swigValue) {
        this.swigValue = swigValue;
        // An explicit value resets the counter, so the constants that follow continue from value +
        // 1.
        FingerIdentifierCounter.nextValue = swigValue+1;
    }

    /**
     * The counter sits in a nested class because an enum constructor cannot read or write the
     * enum's own non-constant static fields.
     */
    private static class FingerIdentifierCounter {
        private static int nextValue = 0;
    }

    private final int swigValue;
}

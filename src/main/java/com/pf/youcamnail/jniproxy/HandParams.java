package com.pf.youcamnail.jniproxy;

/**
 * A hand as the engine sees it: five nails, the light reflection and a hand-level effect flag.
 */
public class HandParams extends HandInfo {
    public static final int NAIL_COUNT = FingerIdentifier.MAX_FINGER_COUNT.getSwigValue();

    private final NailParams[] nails = new NailParams[NAIL_COUNT];

    public HandParams() {
        super();
    }

    protected HandParams(long cPtr, boolean cMemoryOwn) {
        super(cPtr, cMemoryOwn);
    }

    /**
     * Turns the hand-level skin effect on or off.
     */
    public void setEnabled(boolean enabled) {
        setSkinSmoothEnabled(enabled);
    }

    public synchronized NailParams getNail(int index) {
        if (nails[index] == null) {
            nails[index] = new NailParams(UINailJNI.VN_HandInfo_getNailInfoAt(getCPtr(this), this, index), false);
        }
        return nails[index];
    }

    public LightReflectionType getReflectionType() {
        return getLightReflectionType();
    }

    public void setReflectionType(LightReflectionType type) {
        setLightReflectionType(type);
    }

    /**
     * The strength of the nail lighting in percent.
     */
    public int getLightingStrength() {
        return getLightReflectionIntensity();
    }

    public void setLightingStrength(int strength) {
        setLightReflectionIntensity(strength);
    }
}

package com.pf.youcamnail.jniproxy;

/**
 * One nail of a HandParams, with the images the Java side draws on it. HandParams hands out the
 * same object for an index each time, so the images set through NailEngine stay with the nail.
 */
public class NailParams extends NailInfo implements NativeRect {
    NativeImageBuffer shape;
    NativeImage image;
    NativeImage overlay;
    LightImage light;
    LightImage shadow;

    protected NailParams(long cPtr, boolean cMemoryOwn) {
        super(cPtr, cMemoryOwn);
    }

    public void setEnabled(boolean enabled) {
        setDisplayed(enabled);
    }

    public FingerIdentifier getFingerId() {
        return getFingerIdentifier();
    }

    /**
     * A nail placed by hand counts as found, whatever the detection said.
     */
    public void setAdjusted(boolean adjusted) {
        setValid(adjusted);
    }

    /**
     * True when the nail shows a texture image rather than its bare shape.
     */
    public boolean isTipTexture() {
        return image != null;
    }

    public float getRotation() {
        return getRollDegree();
    }

    public void setRotation(float rotation) {
        setRollDegree(rotation);
    }

    @Override
    public IntPoint getTopLeft() {
        return getLeftTopNailAnchor();
    }

    @Override
    public IntPoint getBottomRight() {
        return getRightBottomNailAnchor();
    }
}

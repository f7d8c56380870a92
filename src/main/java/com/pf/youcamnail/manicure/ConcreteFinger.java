package com.pf.youcamnail.manicure;

import common.annotation.EnumMarker;

/**
 * A {@link ConcreteFinger} represents a finger of
 * specific limb.
 * 
 */
@EnumMarker
public enum ConcreteFinger {

    /**
     * Ten constants, covering every limb and finger pair.
     */
    LEFT_THUMB(Limb.LEFT_HAND, Finger.THUMB),
    LEFT_INDEX_FINGER(Limb.LEFT_HAND, Finger.INDEX_FINGER),
    LEFT_MIDDLE_FINGER(Limb.LEFT_HAND, Finger.MIDDLE_FINGER),
    LEFT_RING_FINGER(Limb.LEFT_HAND, Finger.RING_FINGER),
    LEFT_LITTLE_FINGER(Limb.LEFT_HAND, Finger.LITTLE_FINGER),

    RIGHT_THUMB(Limb.RIGHT_HAND, Finger.THUMB),
    RIGHT_INDEX_FINGER(Limb.RIGHT_HAND, Finger.INDEX_FINGER),
    RIGHT_MIDDLE_FINGER(Limb.RIGHT_HAND, Finger.MIDDLE_FINGER),
    RIGHT_RING_FINGER(Limb.RIGHT_HAND, Finger.RING_FINGER),
    RIGHT_LITTLE_FINGER(Limb.RIGHT_HAND, Finger.LITTLE_FINGER);;

    /**
     * Linear search over all constants. Throws IllegalArgumentException when no constant matches,
     * including a null argument.
     */
    public static ConcreteFinger of(Limb limb, Finger finger) {
        for(ConcreteFinger i : values()) {
            if(i.limb==limb && i.finger == finger) return i;
        }
        throw new IllegalArgumentException("No such finger. " + limb + " " + finger);
    }


    public final Limb limb;
    public final Finger finger;

    private ConcreteFinger(Limb limb, Finger finger) {
        this.limb = limb;
        this.finger = finger;
    }

    /**
     * Get the left finger of the current finger.
     * 
     * @return the left finger
     */
    public ConcreteFinger left() {
        return of(limb, limb.cyclicLeftOf(finger));
    }

    /**
     * Get the right finger of the current finger.
     * 
     * @return the right finger
     */
    public ConcreteFinger right() {
        return of(limb, limb.cyclicRightOf(finger));
    }

}

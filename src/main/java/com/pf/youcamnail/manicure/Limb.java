/*
 * Maps screen-side neighbours to finger order for each hand: on the left hand the finger to the
 * left is the next in the cyclic order, on the right hand the previous one, so the same finger
 * sequence is read mirrored.
 */
package com.pf.youcamnail.manicure;

import common.annotation.EnumMarker;

@EnumMarker
public enum Limb {
    LEFT_HAND {
        @Override
        public Finger cyclicLeftOf(Finger finger)
        {
            return finger.cyclicNext();
        }

        @Override
        public Finger cyclicRightOf(Finger finger)
        {
            return finger.cyclicPrevious();
        }
    },
    RIGHT_HAND {
        @Override
        public Finger cyclicLeftOf(Finger finger)
        {
            return finger.cyclicPrevious();
        }

        @Override
        public Finger cyclicRightOf(Finger finger)
        {
            return finger.cyclicNext();
        }
    },
    ;
    public abstract Finger cyclicLeftOf(Finger finger);
    public abstract Finger cyclicRightOf(Finger finger);
}

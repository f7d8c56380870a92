/*
 * Lists the five fingers in thumb-to-little order and maps each to and from the engine's
 * FingerIdentifier; the ordinal order drives the cyclic neighbours.
 */
package com.pf.youcamnail.manicure;

import com.pf.youcamnail.jniproxy.FingerIdentifier;

import common.annotation.EnumMarker;

import java.util.EnumMap;

/**
 * A {@link Finger} represents a finger regardless of the limb.
 * 
 */
@EnumMarker
public enum Finger {

    THUMB(FingerIdentifier.THUMB),
    INDEX_FINGER(FingerIdentifier.FORE_FINGER),
    MIDDLE_FINGER(FingerIdentifier.MIDDLE_FINGER),
    RING_FINGER(FingerIdentifier.RING_FINGER),
    LITTLE_FINGER(FingerIdentifier.LITTLE_FINGER);

    /**
     * Five, matching the constants above; used as the wrap bound.
     */
    public static final int COUNT = values().length;

    /**
     * FORE_FINGER maps to INDEX_FINGER; any identifier not listed throws IllegalArgumentException.
     */
    public static Finger of(FingerIdentifier identifier){
        switch(identifier) {
        case FORE_FINGER : return INDEX_FINGER;
        case MIDDLE_FINGER : return MIDDLE_FINGER;
        case RING_FINGER : return RING_FINGER;
        case LITTLE_FINGER : return LITTLE_FINGER;
        case THUMB : return THUMB;
        }
        throw new IllegalArgumentException("No such finger. " + identifier);
    }

    public final FingerIdentifier engineValue;

    /**
     * Wraps past the end: LITTLE_FINGER gives THUMB.
     */
    public Finger cyclicNext() {
        int next = ordinal() + 1;
        if(next >= COUNT) {
            next = 0;
        }
        return values()[next];
    }

    /**
     * EnumMap keyed by Finger, so iteration follows thumb-to-little order.
     */
    public static final class Map<T> extends EnumMap<Finger, T> {

        public Map() {
            super(Finger.class);
        }

    }

    /**
     * Wraps before the start: THUMB gives LITTLE_FINGER.
     */
    public Finger cyclicPrevious() {
        int previous = ordinal() - 1;
        if(previous < 0) {
            previous = COUNT - 1;
        }
        return values()[previous];
    }

    private Finger(FingerIdentifier engineValue) {
        this.engineValue = engineValue;
    }

}

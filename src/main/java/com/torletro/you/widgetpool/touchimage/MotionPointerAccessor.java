/*
 * Reads a pointer's coordinates by index from the wrapped MotionEvent, forwarding getX and getY to
 * its indexed overloads.
 */
package com.torletro.you.widgetpool.touchimage;

import android.view.MotionEvent;

public class MotionPointerAccessor extends MotionEventAccessor {

    protected MotionPointerAccessor(MotionEvent motionEvent) {
        super(motionEvent);
    }

    @Override
    public float getX(int i) {
        return motionEvent.getX(i);
    }

    @Override
    public float getY(int i) {
        return motionEvent.getY(i);
    }
}

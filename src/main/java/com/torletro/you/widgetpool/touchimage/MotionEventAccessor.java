package com.torletro.you.widgetpool.touchimage;

import android.view.MotionEvent;

/**
 * Reads the pointers of a touch event; the pointer form reads each finger, the base one the
 * first finger only.
 */
public class MotionEventAccessor {
    protected final MotionEvent motionEvent;

    protected MotionEventAccessor(MotionEvent motionEvent) {
        this.motionEvent = motionEvent;
    }

    public static MotionEventAccessor of(MotionEvent event) {
        return event.getPointerCount() > 1 ? new MotionPointerAccessor(event) : new MotionEventAccessor(event);
    }

    public int getPointerCount() {
        return motionEvent.getPointerCount();
    }

    public float getX(int i) {
        return motionEvent.getX();
    }

    public float getY(int i) {
        return motionEvent.getY();
    }
}

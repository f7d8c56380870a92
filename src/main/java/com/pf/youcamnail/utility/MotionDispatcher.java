/*
 * Each touch event goes through dispatch. ACTION_DOWN records the press point and starts tracking.
 * A move past the slop clears tracking. ACTION_UP hands the event to the listener only if tracking
 * survived and the release point is also within the slop. Both up and cancel reset the flag, so
 * the next gesture needs a new down.
 */
package com.pf.youcamnail.utility;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.MotionEvent;

/**
 * Turns a stream of touch events into taps: a release within the touch slop of its press is handed
 * to the listener; a gesture that moves farther (a swipe) is not.
 */
public class MotionDispatcher {
    public interface Listener {
        void handleGesture(MotionEvent event);
    }

    private final float touchSlop;
    private Listener listener;
    private boolean tracking;
    private float downX;
    private float downY;

    public MotionDispatcher(Resources resources) {
        // 8 dp converted to pixels for this display: at density 2.0 the slop is 16 px.
        touchSlop = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f, resources.getDisplayMetrics());
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void dispatch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                tracking = true;
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Once cleared, tracking stays false even if the finger comes back near the press
                // point, so a there-and-back swipe is not taken for a tap.
                tracking &= isWithinSlop(event);
                break;
            case MotionEvent.ACTION_UP:
                if (tracking && isWithinSlop(event) && listener != null) {
                    listener.handleGesture(event);
                }
                tracking = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                break;
            default:
                break;
        }
    }

    private boolean isWithinSlop(MotionEvent event) {
        return Math.hypot(event.getX() - downX, event.getY() - downY) <= touchSlop;
    }
}

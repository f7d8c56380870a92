/*
 * Feeds every touch on a view into a GestureDetector and reports confirmed single taps to a
 * TapListener, along with the view that was last touched.
 */
package com.pf.youcamnail.camera;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.pf.common.utility.Log;

public class MotionEventDispatcher implements View.OnTouchListener {
    //--- Data Members ---------------------------------------------------------
    private GestureDetector gestureDetector;
    private View targetView;
    //--- Constructors ---------------------------------------------------------
    public MotionEventDispatcher(Context context, final TapListener container) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                Log.debug("MotionEventDispatcher", "onSingleTapConfirmed");
                // The detector confirms the tap only after its double-tap timeout, so targetView
                // is the view from the latest onTouch call.
                return container.onTap(targetView, event);
            }
        });
    }

    //--- Methods Implementing/Overriding Other APIs ---------------------------
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Stored before the event reaches the detector, because the tap callback reads this field.
        targetView = v;
        gestureDetector.onTouchEvent(event);
        // Claims every event so the rest of the gesture keeps arriving and the detector can
        // recognise the tap.
        return true;
    }
}

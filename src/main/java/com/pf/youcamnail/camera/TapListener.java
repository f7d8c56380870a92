package com.pf.youcamnail.camera;

import android.view.MotionEvent;
import android.view.View;

/**
 * Receives the confirmed single taps of a touch dispatcher.
 */
public interface TapListener {
    boolean onTap(View view, MotionEvent event);
}

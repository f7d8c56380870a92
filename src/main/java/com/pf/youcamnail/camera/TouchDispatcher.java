/*
 * Feeds every touch on a view to a GestureDetector and passes confirmed single taps, with the view
 * last touched, to a TapListener.
 */
package com.pf.youcamnail.camera;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.pf.common.utility.Log;

public class TouchDispatcher implements View.OnTouchListener {

	private GestureDetector mGestureDetector;
	private View view;

	public TouchDispatcher(Context context, final TapListener listener) {
		
		mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				Log.debug("MotionEventDispatcher", "onSingleTapConfirmed");
				return listener.onTap(view, e);
			}
		});
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// The view is saved before the detector runs because the tap callback reads it. Returning
		// true consumes the down event, so the later events of the gesture keep arriving.
		this.view = view;
		mGestureDetector.onTouchEvent(event);
		return true;
	}
}

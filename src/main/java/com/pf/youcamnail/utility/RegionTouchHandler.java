/*
 * Detects taps on rectangular regions keyed by nail id and reports the tapped id to a listener.
 * onTouch passes each event to a GestureDetector whose nested listener records the down point,
 * marks a gesture as scrolled once it leaves a 5 dp slop, and sets the outer longPressed field on
 * a long press. A confirmed single tap that was not scrolled calls the listener with a region that
 * contains the point. The return value of onTouch reports whether the handler consumed the event.
 */
package com.pf.youcamnail.utility;

import android.content.Context;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.pf.youcamnail.Globals;
import com.pf.youcamnail.clflurry.YCNSingleviewEvent;

import java.util.HashMap;
import java.util.Map;

import w.panzoomview.BaseImageView;
import w.panzoomview.PanZoomView;

public class RegionTouchHandler implements PanZoomView.TouchEventHandler {
    /**
     * Does nothing on a tap; reset installs it so that onTouch's null check still passes and taps
     * are dropped quietly.
     */
    private static final OnRegionTapListener NO_OP_LISTENER = new OnRegionTapListener() {
        @Override
        public void onRegionTap(String nailId, RegionTapResult regionTapResult) {
        }
    };

    /**
     * Key: nailId
     */
    private Map<String, RectF> regions = new HashMap<>();

    private OnRegionTapListener listener = NO_OP_LISTENER;

    private boolean consumeTouch;

    private TapGestureListener gestureListener;
    private GestureDetector gestureDetector;

    private boolean longPressed;
    private int touchSlopSquared;

    //region: ctr
    public RegionTouchHandler(Map<String, RectF> regions, OnRegionTapListener listener, boolean consumeTouch) {
        // The map is kept by reference, not copied, so later changes the caller makes to it change
        // which regions are hit.
        this.regions = regions;
        this.listener = listener;
        this.consumeTouch = consumeTouch;

        final Context c = Globals.getInstance();
        // 5 dp in pixels, truncated to int and squared so slop checks compare squared distances
        // without a square root; e.g. at density 3 the slop is 15 px and the limit is 225.
        int touchSlop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                c.getResources().getDisplayMetrics());
        touchSlopSquared = touchSlop * touchSlop;
        gestureListener = new TapGestureListener();
        gestureDetector = new GestureDetector(c, gestureListener);
    }
    //endregion

    public void onMotionEvent(MotionEvent motionEvent) {
    }

    public void setRegions(Map<String, RectF> regions) {
        this.regions = regions;
    }

    public void setListener(OnRegionTapListener listener) {
        this.listener = listener;
    }

    public void reset() {
        regions = new HashMap<>();
        listener = NO_OP_LISTENER;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent, MotionEvent imageEvent, BaseImageView.ViewState viewMode) {

        // With a null regions map or listener, the handler passes on every event without feeding
        // the detector.
        if (regions == null || listener == null) {
            return false;
        }

        // The detector needs the full event sequence, including up and cancel, for its single-tap
        // and long-press timing to work.
        boolean gestureHandled = gestureDetector.onTouchEvent(motionEvent);

        if (!gestureHandled && motionEvent.getActionMasked() == MotionEvent.ACTION_MOVE) { // an unhandled move still counts as handled while within the slop
            gestureHandled = gestureListener.isWithinSlop(motionEvent.getX(), motionEvent.getY());
        }
        // A long press makes this false even inside a region; consumeTouch, fixed in the
        // constructor, forces true regardless.
        boolean consumed = !longPressed && gestureHandled;

        return consumeTouch || consumed;
    }

    class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * The initial Motion Event occurred position
         */
        private float downX, downY;

        /**
         * Whether the view has been scrolled
         */
        private boolean scrolled;

        @Override
        public boolean onDown(MotionEvent e) {
            // Skip multi-touch
            if (e.getPointerCount() > 1) {
                return false;
            }
            // Stores the down point for isWithinSlop and clears both per-gesture flags before the
            // region test.
            float x = downX = e.getX();
            float y = downY = e.getY();
            scrolled = false;
            longPressed = false;

            // Returns true only for a down inside some region, which tells onTouch the gesture is
            // handled; a down outside every region returns false.
            for (String nailId : regions.keySet()) {
                RectF region = regions.get(nailId);
                if (region != null && region.contains(x, y)) {
                    return true;
                }
            }

            return false;
        }

        private boolean isWithinSlop(float x, float y) {
            if (downX == -1 || downY == -1) {
                return false;
            }

            // Offsets are truncated to int before squaring, e.g. a 15.9 px move in x counts as 15,
            // and 15 × 15 = 225 is not below a 225 limit.
            int dx = (int) (downX - x);
            int dy = (int) (downY - y);

            return (dx * dx) + (dy * dy) < touchSlopSquared;
        }

        @Override
        public boolean onScroll(MotionEvent downEvent, MotionEvent currentEvent, float distanceX, float distanceY) {
            // Once the finger leaves the slop, the gesture stays marked as scrolled until the next
            // down, which blocks the tap callback.
            if (!isWithinSlop(currentEvent.getX(), currentEvent.getY())) {
                scrolled = true;
                return false;
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // Sets the outer handler's field, which onTouch reads to stop consuming events for
            // this gesture.
            longPressed = true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (scrolled) {
                return false;
            }

            float x = e.getX();
            float y = e.getY();

            // With overlapping regions, the id reported depends on the map's iteration order, not
            // on which rectangle is smallest.
            for (String nailId : regions.keySet()) {
                RectF region = regions.get(nailId);
                if (region != null && region.contains(x, y)) {
                    listener.onRegionTap(nailId, RegionTapResult.create(YCNSingleviewEvent.Source.finger, true));
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Notified when a confirmed single tap lands inside one of the regions.
     */
    public interface OnRegionTapListener {
        void onRegionTap(String nailId, RegionTapResult regionTapResult);
    }

    /**
     * Immutable pair of source and tapped flag handed to the listener; it can only be built
     * through create.
     */
    public static class RegionTapResult {
        public final YCNSingleviewEvent.Source source;
        public final boolean tapped;

        public static RegionTapResult create(YCNSingleviewEvent.Source source, boolean tapped) {
            return new RegionTapResult(source, tapped);
        }

        private RegionTapResult(YCNSingleviewEvent.Source source, boolean tapped) {
            this.source = source;
            this.tapped = tapped;
        }
    }
}

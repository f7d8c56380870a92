/*
 * Reports single taps that land inside named rectangles, passing the region's key to a
 * RegionCallback, as a touch handler for PanZoomView. onTouch feeds the tinyEv event to a
 * GestureDetector, so region rectangles must be in that event's coordinates. The GestureListener
 * records the down point, marks the gesture as scrolled once the pointer moves beyond a 5dp slop,
 * and flags long presses in the outer longPressed field read by onTouch. On a confirmed single tap
 * it looks up the containing region. The boolean returned by onTouch tells the view whether the
 * event was consumed, and alwaysConsume forces it to true.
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

/**
 * TouchEventHandler implementation which provides an interface to be notified when a region is
 * tapped.
 */
public class RegionTouchListener implements PanZoomView.TouchEventHandler {

  private static final RegionCallback NO_OP_CALLBACK = new RegionCallback() {
    @Override
    public void onRegionTapped(final String key, final RegionTouchListener.TapResult tapResult) {
      // Do nothing.
    }
  };

  private Map<String, RectF> regions = new HashMap<>();

  private RegionCallback callback = NO_OP_CALLBACK;

  private boolean alwaysConsume;

  private int touchSlopSquared;

  private GestureListener gestureListener;
  private GestureDetector gestureDetector;

  public static class TapResult {
    public final YCNSingleviewEvent.Source source;
    public final boolean fromFinger;

    public static TapResult of(final YCNSingleviewEvent.Source source, final boolean fromFinger) {
      return new TapResult(source, fromFinger);
    }


    private TapResult(final YCNSingleviewEvent.Source source, final boolean fromFinger) {
      this.source = source;
      this.fromFinger = fromFinger;
    }
  }

  public RegionTouchListener(final Map<String, RectF> regions, final RegionCallback callback,
                             final boolean alwaysConsume) {
    this.regions = regions;
    this.callback = callback;
    this.alwaysConsume = alwaysConsume;

    final Context context = Globals.getInstance();
    // Converts 5dp to pixels for the current density: at density 2.0 that is 10px, giving
    // touchSlopSquared 100. Squared distances are compared against it, so no square root is
    // needed.
    final int touchSlopPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics());
    touchSlopSquared = touchSlopPx * touchSlopPx;

    gestureListener = new GestureListener();
    gestureDetector = new GestureDetector(context, gestureListener);
  }

  public void setRegions(final Map<String, RectF> regions) {
    this.regions = regions;
  }

  public void setCallback(final RegionCallback callback) {
    this.callback = callback;
  }

  public void reset() {
    regions = new HashMap<>();
    callback = NO_OP_CALLBACK;
  }

  @Override
  public boolean onTouch(final View view, final MotionEvent ev, final MotionEvent tinyEv,
                         final BaseImageView.ViewState mapping) {
    if (regions == null || callback == null) {
      return false;
    }

    // While a move stays within the slop of the down point, the event is still claimed even when
    // the detector reports nothing, so small jitter during a tap on a region stays with this
    // handler.
    boolean result = gestureDetector.onTouchEvent(tinyEv);
    if (!result && tinyEv.getActionMasked() == MotionEvent.ACTION_MOVE) {
      result = gestureListener.isWithinTapSlop(tinyEv.getX(), tinyEv.getY());
    }

    // After a long press the gesture is released to the view, unless alwaysConsume overrides that
    // on the next step.
    if (longPressed) {
      result = false;
    }

    if (alwaysConsume) {
      result = true;
    }

    return result;
  }

  public void onMotionEvent(final MotionEvent ev) {
    // no-op
  }

  public interface RegionCallback {
    void onRegionTapped(String key, TapResult tapResult);
  }

  private boolean longPressed;

  class GestureListener extends GestureDetector.SimpleOnGestureListener {
    private float downX;
    private float downY;
    private boolean scrolled;

    /**
     * The offsets are truncated to int before squaring. With a down at (100, 100) and a move to
     * (106.7, 103.2), dx = -6 and dy = -3, giving 45, which is inside a slop of 100.
     */
    private boolean isWithinTapSlop(float x, float y) {
      if (downX == -1 || downY == -1) {
        return false;
      }

      final int dx = (int) (downX - x);
      final int dy = (int) (downY - y);

      return dx * dx + dy * dy < touchSlopSquared;
    }

    @Override
    public boolean onDown(final MotionEvent e) {
      // A down with more than one pointer is not claimed. Otherwise, returning whether the point
      // lies in any region decides whether onTouch claims the gesture.
      if (e.getPointerCount() > 1) {
        return false;
      }

      downX = e.getX();
      downY = e.getY();
      scrolled = false;

      longPressed = false;

      float x = downX;
      float y = downY;

      for (String key : regions.keySet()) {
        RectF region = regions.get(key);
        if (region != null && region.contains(x, y)) {
          return true;
        }
      }

      return false;
    }

    @Override
    public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX,
                            final float distanceY) {
      // Once the pointer leaves the slop, scrolled stays true for the rest of the gesture, and
      // onSingleTapConfirmed then reports nothing.
      if (!isWithinTapSlop(e2.getX(), e2.getY())) {
        scrolled = true;
        return false;
      }

      return true;
    }

    @Override
    public void onLongPress(final MotionEvent e) {
      longPressed = true;
    }

    @Override
    public boolean onSingleTapConfirmed(final MotionEvent e) {
      if (!scrolled) {
        float x = e.getX();
        float y = e.getY();

        // If regions overlap, the first match in the map's iteration order wins, and a HashMap
        // gives no fixed order.
        for (String key : regions.keySet()) {
          RectF region = regions.get(key);
          if (region != null && region.contains(x, y)) {
            callback.onRegionTapped(key, TapResult.of(YCNSingleviewEvent.Source.finger, true));
            return true;
          }
        }
      }

      return false;
    }
  }
}

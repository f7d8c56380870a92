/*
 * Draws a focus indicator bitmap scaled into a square centred on a chosen point: a neutral image
 * while focusing, then a success or error image that a handler hides after one second.
 * loadResources must run first, since it decodes the three bitmaps and reads the square's half
 * size. releaseResources recycles the bitmaps and nulls currentBitmap, and onDraw skips drawing
 * while it is null.
 */
package com.pf.youcamnail.camera;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.renvivel.ycn.R;

/**
 * Display camera focus area
 */
public class FocusAreaView extends View {

  private static final int[] FOCUS_DRAWABLES = {R.drawable.focus, R.drawable.focus_error, R.drawable.focus_ok};
  private Bitmap focusBitmap;
  private Bitmap focusErrorBitmap;
  private Bitmap focusOkBitmap;
  private Bitmap currentBitmap;
  private RectF focusRect = new RectF();
  private float halfSize;
  private boolean visible = false;
  private Handler handler = new Handler();
  private Runnable hideRunnable = new Runnable() {
    @Override
    public void run() {
      visible = false;
      invalidate();
    }
  };

  public FocusAreaView(Context context) {
    super(context);
  }

  public FocusAreaView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public FocusAreaView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public void loadResources() {
    // A null currentBitmap marks the unloaded state, so repeated calls don't decode the bitmaps
    // again.
    if (currentBitmap == null) {
      Resources resources = getResources();
      focusBitmap = BitmapFactory.decodeResource(resources, FOCUS_DRAWABLES[0]);
      focusErrorBitmap = BitmapFactory.decodeResource(resources, FOCUS_DRAWABLES[1]);
      focusOkBitmap = BitmapFactory.decodeResource(resources, FOCUS_DRAWABLES[2]);
      currentBitmap = focusBitmap;
      // Until this runs halfSize is 0, so setFocusPosition gives a zero-size rect.
      halfSize = resources.getDimensionPixelSize(R.dimen.focus_area_extend_half_width_height);
    }
  }

  public void releaseResources() {
    if (currentBitmap != null) {
      focusBitmap.recycle();
      focusErrorBitmap.recycle();
      focusOkBitmap.recycle();
      currentBitmap = null;
      focusBitmap = null;
      focusErrorBitmap = null;
      focusOkBitmap = null;
    }
  }

  public RectF getFocusRect() {
    return focusRect;
  }

  /**
   * With halfSize 40 and a point at (100, 200), the rect spans (60, 160) to (140, 240).
   */
  public void setFocusPosition(float focusX, float focusY) {
    this.focusRect.set(
        focusX - halfSize, // left
        focusY - halfSize, // top
        focusX + halfSize, // right
        focusY + halfSize
    ); // bottom
  }

  public void showFocusing() {
    visible = true;
    currentBitmap = focusBitmap;
    // Cancels a hide still pending from an earlier result so it doesn't clear this new indicator
    // early.
    handler.removeCallbacks(hideRunnable);
    invalidate();
  }

  public void showFocusResult(boolean focused) {
    if (focused) {
      currentBitmap = focusOkBitmap;
    } else {
      currentBitmap = focusErrorBitmap;
    }
    invalidate();
    // After 1000 ms the runnable clears visible and redraws, which hides the result image.
    handler.postDelayed(hideRunnable, 1000);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    if (visible) {
      if (currentBitmap != null) {
        // A null source rect draws the whole bitmap, scaled to fill focusRect.
        canvas.drawBitmap(currentBitmap, null, focusRect, null);
      }
    }
  }
}

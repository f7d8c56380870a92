package com.pf.youcamnail.utility;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.pf.youcamnail.Globals;

public class DisplayUtils {

  private static final Resources resources;
  private static final DisplayMetrics displayMetrics;
  private static final float screenWidthDp;

  static {
    resources = Globals.getInstance().getResources();
    displayMetrics = resources.getDisplayMetrics();
    screenWidthDp = (float) (displayMetrics.widthPixels) / displayMetrics.density;
  }

  /**
   * Returns the sum in pixels, since getDimension converts to px. With no ids, it returns 0.
   */
  public static final float sumDimensions(final Integer... resIds) {
    float res = 0;
    for (final Integer resId : resIds) {
      res += resources.getDimension(resId);
    }
    return res;
  }

  /**
   * @return the pixel size of dp, multiplied by the screen width in dp and divided by divider.
   */
  public static float dpToScreenRatio(final float dp, final float divider) {
    // Calculate the pixel to the corresponding dp.
    final float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);

    // For example, dp 10 at density 2 gives px 20. On a 360 dp wide screen with divider 720, the
    // result is 360 * 20 / 720 = 10.
    return screenWidthDp * px / divider;
  }

}

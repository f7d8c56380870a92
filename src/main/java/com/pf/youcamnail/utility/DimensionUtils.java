/*
 * Dimension helpers that read the application's resources and display metrics once, when the class
 * loads, and keep the screen width in dp for ratio scaling.
 */
package com.pf.youcamnail.utility;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.pf.youcamnail.Globals;

public class DimensionUtils {
    private static final Resources resources = Globals.getInstance().getResources();
    private static final DisplayMetrics displayMetrics = resources.getDisplayMetrics();
    private static final float dpWidth = displayMetrics.widthPixels / displayMetrics.density;

    public final static float sumDimensions(Integer... dimenIds){
        float sum = 0;
        for(int dimenId: dimenIds){
            sum += resources.getDimension(dimenId);
        }
        return sum;
    }

    public static float dpToWidthRatio(float value, float dpWidthOfView){
        // Converts value from dp to pixels, then scales by screen dp width over the view's dp
        // width; e.g. 10 dp at density 2 on a 360 dp screen for a 180 dp view gives 20 × 360 / 180
        // = 40.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, displayMetrics) * dpWidth / dpWidthOfView;
    }
}

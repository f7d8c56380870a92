/*
 * Shows a bouncing text hint with an indicator placed by one bottom toolbar button's bounds, then
 * fades it out. showHint waits 2000 ms, reads that button's bounds, and skips the hint if they are
 * empty. Otherwise it bounces the hint twice, waits another 2000 ms after the bounce ends, and
 * calls hideHint, which fades it over 1000 ms on the main thread. Only modes listed in
 * HINT_STRINGS get a hint.
 */
package com.pf.youcamnail.pages.edit.hand;

import android.animation.Animator;
import android.graphics.Rect;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvivel.ycn.R;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.utility.AppPreferences;
import com.pf.youcamnail.utility.DimensionUtils;
import com.pf.youcamnail.utility.ViewAnimations;

import java.util.HashMap;
import java.util.Map;

public class BottomToolbarHint {
    private final View hintRoot;
    private final TextView hintText;
    private final View hintIndicator;

    /**
     * Maps a toolbar mode to its hint text. Only Brighten has an entry, so showHint returns early
     * for any other mode.
     */
    private static final Map<BottomToolBarViewHolder.Mode, Integer> HINT_STRINGS = new HashMap<>();


    static {
        HINT_STRINGS.put(BottomToolBarViewHolder.Mode.Brighten, R.string.nail_hint_adjust_brightness);
    }

    public BottomToolbarHint(View root) {
        hintRoot = root.findViewById(R.id.bottomToolbarHint);
        hintText = (TextView) root.findViewById(R.id.hintText);
        hintIndicator = root.findViewById(R.id.hintIndicator);
    }

    public void showHint(final BottomToolBarViewHolder.Mode mode, final BottomToolBarViewHolder holder) {
        // All three views must exist in the given root's layout, otherwise nothing is shown.
        if (hintIndicator == null || hintRoot == null || hintText == null)
            return;

        final Integer hintRes = HINT_STRINGS.get(mode);
        if (hintRes == null)
            return;

        Globals.postDelayed(new Runnable() {
            @Override
            public void run() {
                Rect indicatorBounds = holder.getModeBounds(mode);
                if (indicatorBounds.isEmpty())
                    return;

                RelativeLayout.LayoutParams indicatorLayoutParams = (RelativeLayout.LayoutParams) hintIndicator.getLayoutParams();
                // The indicator's left margin becomes the right edge of the mode's bounds; for
                // example, bounds from 120 to 200 give a 200 px margin.
                indicatorLayoutParams.leftMargin = indicatorBounds.right;
                hintIndicator.setLayoutParams(indicatorLayoutParams);

                hintText.setText(hintRes);
                hintRoot.setVisibility(View.VISIBLE);
                // Bounces twice, with an amplitude taken from the t4dp dimension.
                final Animator bounceAnimator = ViewAnimations.bounceRepeated(hintRoot, DimensionUtils.sumDimensions(R.dimen.t4dp), 2);
                bounceAnimator.start();
                bounceAnimator.addListener(new ViewAnimations.AnimatorListenerAdapter2() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // wait for a while to hide the hint
                        Globals.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideHint();
                            }
                        }, 2000);
                    }
                });
                // The shown flag is always saved for Brighten. Since only Brighten has a hint
                // string, it is the only mode that reaches this point.
                AppPreferences.setHadShownBottomToolbarHint(BottomToolBarViewHolder.Mode.Brighten, true);
            }
        }, 2000);
    }

    /**
     * Posts to the main thread and fades only a visible hint, so calling it while the hint is
     * hidden does nothing.
     */
    public void hideHint() {
        Globals.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (hintRoot != null && hintRoot.getVisibility() == View.VISIBLE) {
                    ViewAnimations.fadeOut(hintRoot, 1000);
                }
            }
        });
    }
}

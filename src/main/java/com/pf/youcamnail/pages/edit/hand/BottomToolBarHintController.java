/*
 * Shows a bouncing hint bubble over a bottom-toolbar button for modes that have hint text; only
 * Brighten does. showHintForMode waits two seconds on the main thread and aligns the indicator
 * with the mode's button bounds from the view holder. It then sets the text, shows and bounces the
 * container twice, and records in preferences that the hint was shown. Two seconds after the
 * bounce ends, hideHint fades the container out.
 */
package com.pf.youcamnail.pages.edit.hand;

import android.animation.Animator;
import android.graphics.Rect;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvivel.ycn.R;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.pages.edit.hand.BottomToolBarViewHolder.Mode;
import com.pf.youcamnail.utility.DisplayUtils;
import com.pf.youcamnail.utility.PreferenceHelper;
import com.pf.youcamnail.utility.ViewAnimations;

import java.util.HashMap;
import java.util.Map;

public class BottomToolBarHintController {
    private static final Map<Mode, Integer> MODE_HINT_RES = new HashMap<>();
    static {
        MODE_HINT_RES.put(Mode.Brighten, R.string.nail_hint_adjust_brightness);
    }

    private final View hintContainer;
    private final TextView hintText;
    private final View hintIndicator;

    public BottomToolBarHintController(View root) {
        hintContainer = root.findViewById(R.id.bottomToolbarHint);
        hintText = (TextView)root.findViewById(R.id.hintText);
        hintIndicator = root.findViewById(R.id.hintIndicator);
    }

    public void showHintForMode(final Mode mode, final BottomToolBarViewHolder holder) {
        // A root view without the hint views makes every call a no-op.
        if (hintIndicator == null || hintContainer == null || hintText == null) {
            return;
        }

        final Integer hintRes = MODE_HINT_RES.get(mode);
        // Modes with no entry in MODE_HINT_RES get no hint.
        if (hintRes == null) {
            return;
        }

        Globals.postDelayedOnMainThread(new Runnable() {
            @Override
            public void run() {
                // A button that is not yet laid out, or not found, reports all-zero bounds. That
                // rect is empty, so the hint is skipped.
                Rect bounds = holder.getModeBounds(mode);
                if (bounds.isEmpty()) {
                    return;
                }

                // Set margin
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)hintIndicator.getLayoutParams();
                // Bounds are in the button's parent coordinates, so the indicator's left edge is
                // placed at the button's right edge.
                lp.leftMargin = bounds.right;
                hintIndicator.setLayoutParams(lp);

                // Set text
                hintText.setText(hintRes);

                // Show hint
                hintContainer.setVisibility(View.VISIBLE);
                Animator anim = ViewAnimations.bounceRepeated(
                        hintContainer,
                        DisplayUtils.sumDimensions(R.dimen.t4dp),
                        2);
                anim.start();
                // Bounces twice by 4dp, and the fade-out starts 2000 ms after the animation ends.
                anim.addListener(new ViewAnimations.AnimatorListenerAdapter2() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        Globals.postDelayedOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                hideHint();
                            }
                        }, 2000);
                    }
                });

                // The flag is stored under Brighten whatever mode was passed. Brighten is the only
                // mode in the map.
                PreferenceHelper.setShownBottomToolbarHint(Mode.Brighten, true);
            }
        }, 2000);
    }

    /**
     * Posts to the main thread so it can be called from any thread. It fades out only when the
     * container is visible.
     */
    public void hideHint() {
        Globals.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (hintContainer == null) {
                    return;
                }

                if (hintContainer.getVisibility() == View.VISIBLE) {
                    ViewAnimations.fadeOut(hintContainer, 1000);
                }
            }
        });
    }
}

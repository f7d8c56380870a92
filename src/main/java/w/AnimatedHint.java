/*
 * A RelativeLayout that flashes one text hint: showHint puts the text in its single TextView
 * child, shows the layout, plays a 333 ms scale and fade-in, and queues hideRunnable to hide it
 * and clear the text after one second. A TextView child must be added before showHint, since
 * hintView is otherwise null.
 */
package w;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AnimatedHint extends RelativeLayout {
    /**
     * Keyframes grow to 1.3, then 1.5, then settle at normal size 1.0.
     */
    private static final float[] SCALE_VALUES = {1.3f, 1.5f, 1.0f};
    private static final float[] ALPHA_VALUES = {0.0f, 1.0f};
    private TextView hintView;
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(INVISIBLE);
            hintView.setText("");
        }
    };

    public AnimatedHint(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public AnimatedHint(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AnimatedHint(final Context context) {
        super(context);
        init(context);
    }

    private void init(final Context context) {
        // Hidden until showHint is called.
        setVisibility(INVISIBLE);
    }

    // only the first TextView child is accepted; everything else is ignored
    @Override
    public void addView(final View child, final ViewGroup.LayoutParams params) {
        // isAssignableFrom also accepts TextView subclasses.
        if (child != null && params != null && hintView == null && TextView.class.isAssignableFrom(child.getClass())) {
            super.addView(child, params);
            hintView = (TextView)child;
        }
    }

    public void showHint(final String text) {
        // Cancels a pending hide, so a repeated call restarts the one-second window instead of
        // hiding the new text early.
        removeCallbacks(hideRunnable);

        setVisibility(View.VISIBLE);

        hintView.setText(text);

        // The animation ends at 333 ms, so the hint rests at full size for about 667 ms before
        // hiding.
        postDelayed(hideRunnable, 1000L);

        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(this, "scaleX", SCALE_VALUES);
        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(this, "scaleY", SCALE_VALUES);
        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(this, "alpha", ALPHA_VALUES);

        AnimatorSet set = new AnimatorSet().setDuration(333L);
        set.playTogether(animatorScaleX, animatorScaleY, animatorAlpha);
        set.start();
    }
}

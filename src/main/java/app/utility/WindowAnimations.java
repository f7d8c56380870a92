/*
 * Replaces window and transition animations with no-animation resources while the shared flag is
 * set, and leaves them unchanged otherwise.
 */
package app.utility;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

import com.renvivel.ycn.R;

public final class WindowAnimations
{
    /**
     * Volatile, so a change made on one thread is seen by callers on other threads.
     */
    private static volatile boolean animationsDisabled;

    /**
     * Pass the animation resource meant for a transition; the same id comes back when animations
     * are on.
     */
    public static int resolveAnimation(final int animation)
    {
        return animationsDisabled ? R.anim.no_animation : animation;
    }

    public static void disableDialogAnimation(final Dialog dialog)
    {
        if (animationsDisabled)
        {
            Window window = dialog.getWindow();
            if (null != window)
                window.getAttributes().windowAnimations = R.style.WindowNoAnimation;
        }
    }

    public static void disableActivityAnimation(final Activity activity)
    {
        if (animationsDisabled)
        {
            Window window = activity.getWindow();
            window.getAttributes().windowAnimations = R.style.WindowNoAnimation;
        }
    }
}

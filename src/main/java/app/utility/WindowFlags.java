/*
 * Makes an activity or dialog window show above the lock screen and turn the screen on. It uses
 * window flags and, from API 27, also the activity's own setShowWhenLocked and setTurnScreenOn.
 */
package app.utility;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

public final class WindowFlags
{
    public static void showOverLockscreen(final Activity activity)
    {
        WindowFlags.addLockscreenFlags(activity.getWindow());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1)
        {
            activity.setShowWhenLocked(true);
            activity.setTurnScreenOn(true);
        }
    }

    public static void showOverLockscreen(final Dialog dialog)
    {
        // A dialog with an owner activity gets the full activity treatment; without an owner, only
        // its own window flags are added.
        Activity owner = dialog.getOwnerActivity();
        if (null != owner)
            showOverLockscreen(owner);
        else
            WindowFlags.addLockscreenFlags(dialog.getWindow());
    }

    @Deprecated
    public static void addLockscreenFlags(final Window window)
    {
        // A null window is skipped. The flags also keep the screen on while the window is visible
        // and dismiss the keyguard.
        if (null != window)
            window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            );
    }
}

/*
 * Emulates a toast with a dialog that is created, shown for a given number of milliseconds and
 * then faded out, usually through ToastSlot. createToast builds the dialog and its content view;
 * show posts the display and schedules fadeOut after the duration; fadeOut runs a 300 ms alpha
 * animation before dismissing. show and fadeOut both post to one Handler bound to the looper of
 * the thread that created the instance, so they run in the order they were called. hideRunnable is
 * the shared state: it is set once a hide is scheduled and cleared when fadeOut begins.
 */
package com.torletro.you.widgetpool.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.torletro.you.AppResources;
import com.pf.common.utility.DrawableUtils;

/**
 * A Toast message implemented by a Dialog.
 *
 */
public class TimedToastDialog {
    private View view;
    private Dialog dialog;
    private Handler handler = new Handler();
    private Runnable hideRunnable;
    private int durationMs;

    private TimedToastDialog() {
    }


    /**
     * Called by the timer, by a touch on the toast, or by ToastSlot, and the hideRunnable check
     * turns every call after the first into a no-op. If the dialog is no longer showing, nothing
     * is animated and the dialog reference is kept.
     */
    public void fadeOut() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Avoid to call fadeOut twice.
                if (hideRunnable != null) {
                    handler.removeCallbacks(hideRunnable);
                    hideRunnable = null;
                    if (dialog.isShowing()) {
                        final AlphaAnimation fadeOutAnim = new AlphaAnimation(1, 0);
                        fadeOutAnim.setDuration(300);
                        view.setAnimation(fadeOutAnim);
                        view.startAnimation(fadeOutAnim);
                        fadeOutAnim.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Dismissal waits for the 300 ms animation to end, so the text
                                // fades out instead of vanishing.
                                dialog.dismiss();
                                dialog = null;
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }
                }
            }
        });
    }

    public void show() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                dialog.show();
                hideRunnable = new Runnable() {
                    @Override
                    public void run() {
                        fadeOut();
                    }
                };
                handler.postDelayed(hideRunnable, durationMs);

            }
        });
    }

    /**
     * A background of -1 keeps the layout's own background; any other value is applied as a color
     * to the dialog_background view.
     */
    private static TimedToastDialog createToast(final Activity activity, final CharSequence text, int durationMs, boolean leftAligned, int background) {

        final TimedToastDialog toast = new TimedToastDialog();

        toast.durationMs = durationMs;
        toast.dialog = createDialog(activity);

        final LayoutInflater inflater = LayoutInflater.from(activity);
        final View v = inflater.inflate(AppResources.layout.u_simple_custom_toast, null);
        // Any touch on the toast starts the fade and consumes the event.
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                toast.fadeOut();
                return true;
            }
        });
        if (background != -1) {
            v.findViewById(AppResources.id.dialog_background).setBackgroundColor(background);
        }

        TextView textView = (TextView) v.findViewById(AppResources.id.hintTextView);
        textView.setText(text);
        if (leftAligned) {
            textView.setGravity(Gravity.LEFT);
        }

        toast.view = v;
        toast.dialog.setContentView(v);

        return toast;
    }

    private static Dialog createDialog(Activity activity) {
        // Matching the activity window's FLAG_FULLSCREEN state keeps the dialog in the same
        // full-screen mode as the activity beneath it.
        final int theme = isFullScreen(activity.getWindow()) ?
                AppResources.style.FullScreenWindow :
                AppResources.style.NonFullScreenWindow;

        Dialog dialog = new Dialog(activity, theme)
        {
            @Override
            public void dismiss() {
                super.dismiss();
            }
        };

        // Remove the default title bar
        final Window window = dialog.getWindow();

        if (window != null) {
            // Must be requested before content is set, which createToast does only after this
            // method returns.
            window.requestFeature(Window.FEATURE_NO_TITLE);

            // Needed to remove Dialog default padding
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        return dialog;
    }

    private static boolean isFullScreen(Window window) {
        return (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) > 0;
    }

    public static class ToastSlot {
        private final int backgroundColor = DrawableUtils.getColor(AppResources.color.you_alert_dialog_background_color_pink);
        private final int startOffset = 0;
        private TimedToastDialog currentToast;

        public ToastSlot() {
        }

        private void dismissCurrent() {
            if (currentToast != null) {
                currentToast.fadeOut();
                currentToast = null;
            }
        }

        /**
         * Only one toast per slot stays current: the previous one starts fading before the new one
         * is created, so each call replaces the earlier toast.
         */
        public void show(Activity activity, CharSequence text, int durationMs, boolean leftAligned) {
            dismissCurrent();
            currentToast = createToast(activity, text, durationMs, leftAligned, backgroundColor);
            currentToast.show();
        }
    }
}

/*
 * Shows toasts from any thread by posting the work to the main thread, keeping the last standard
 * toast and the last centered or custom-view toast in static fields so that a new toast cancels
 * the old one. ToastBuilder collects text, duration, gravity and colors, and builder() seeds the
 * colors and text size from class-wide fields. A centered gravity selects a span-styled toast and
 * anything else a view-styled one. On API 24 and 25, each shown toast gets its internal handler
 * swapped by reflection for one that logs exceptions from message dispatch instead of letting them
 * propagate.
 */
package com.pf.common.utility;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.pf.common.PfCommon;
import com.pf.common.android.DebugUtils;

import java.lang.reflect.Field;

public final class ToastUtils {
    /**
     * Last toast from showToast; cancelToast cancels only this one.
     */
    private static Toast toast;
    /**
     * Last toast from showSpannableToast or showCustomView; both replace it after cancelling the
     * previous one.
     */
    private static Toast customToast;
    
    /**
     * Class-wide defaults copied into each builder by builder(); null leaves the platform styling
     * alone.
     */
    private static Float textSize;
    private static Integer textColor;
    private static Integer backgroundDrawableColor;
    private static Integer backgroundColor;

    public static void cancelToast()
    {
        if (toast != null)
        {
            toast.cancel();
        }
    }

    public static void cancelCustomToast()
    {
        if (customToast != null)
        {
            customToast.cancel();
        }
    }

    public static void showCustomView(final Activity activity, final int layoutId)
    {
        PfCommon.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                cancelCustomToast();

                LayoutInflater layoutInflater = activity.getLayoutInflater();
                View view = layoutInflater.inflate(layoutId, null);
                if (view != null) {
                    // Built with the application context, centered and short, and without the API
                    // 24/25 handler hook used by the builder path.
                    customToast = new Toast(activity.getApplicationContext());
                    customToast.setGravity(Gravity.CENTER, 0, 0);
                    customToast.setView(view);
                    customToast.setDuration(Toast.LENGTH_SHORT);
                    if (backgroundColor != null) {
                        customToast.getView().setBackgroundColor(backgroundColor);
                    }
                    customToast.show();
                }
            }
        });
    }

    public static void showDebugLong(CharSequence msg) {
        showDebug(msg, Toast.LENGTH_LONG);
    }

    public static ToastBuilder builder()
    {
        // Each call starts from the current class-wide defaults; later setter calls on the builder
        // override them for that toast only.
        return new ToastBuilder().setTextColor(textColor)
                .setBackgroundColor(backgroundColor)
                .setTextSize(textSize)
                .setBackgroundDrawableColor(backgroundDrawableColor);
    }

    public static void showShort(CharSequence msg)
    {
        builder().setText(msg).show();
    }

    public static void showResId(int resId)
    {
        builder().setText(PfCommon.getContext().getResources().getText(resId)).show();
    }

    /**
     * The prefix is added before show checks DebugUtils.isDebugMode(), and when that returns false
     * nothing is shown.
     */
    public static void showDebug(CharSequence msg, int duration) {
        builder().setText("[DEBUG] " + msg)
                .setDebugOnly()
                .setDuration(duration)
                .show();
    }

    public static class ToastBuilder
    {
        /**
         * Defaults are a long duration, no gravity (the view-styled path) and empty text, which
         * showToast drops without showing.
         */
        private int duration = Toast.LENGTH_LONG;
        private int gravity = Gravity.NO_GRAVITY;
        private CharSequence text = "";
        private boolean debugOnly;
        private Integer backgroundDrawableColor;
        private Integer textColor;
        private Float textSize;
        private Integer backgroundColor;

        public ToastBuilder() {}

        public ToastBuilder setShort() {
            duration = Toast.LENGTH_SHORT;
            return this;
        }

        public ToastBuilder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public ToastBuilder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public ToastBuilder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public ToastBuilder setDebugOnly() {
            this.debugOnly = true;
            return this;
        }

        public ToastBuilder setBackgroundDrawableColor(Integer backgroundDrawableColor) {
            this.backgroundDrawableColor = backgroundDrawableColor;
            return this;
        }

        public ToastBuilder setTextColor(Integer textColor) {
            this.textColor = textColor;
            return this;
        }

        public ToastBuilder setTextSize(Float textSize) {
            this.textSize = textSize;
            return this;
        }

        public ToastBuilder setBackgroundColor(Integer backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public void show() {
            if (debugOnly && !DebugUtils.isDebugMode()) return;

            // Both previous toasts are cancelled, whichever path is taken next.
            cancelToast();
            cancelCustomToast();

            // Only Gravity.CENTER changes anything: it picks the span-centered toast, which
            // ignores textSize. Any other value, including NO_GRAVITY, goes to showToast, which
            // never applies gravity, so the toast keeps its platform position.
            if (gravity == Gravity.CENTER) {
                showSpannableToast(text, duration, backgroundDrawableColor, backgroundColor, textColor);
            } else {
                showToast(text, duration, backgroundDrawableColor, backgroundColor, textColor, textSize);
            }
        }

        private static void showToast(final CharSequence msg, final int duration, final Integer backgroundDrawableColor, final Integer backgroundColor, final Integer textColor, final Float textSize)
        {
            // Empty or null text returns before anything is posted, after show has already
            // cancelled the previous toast.
            if (TextUtils.isEmpty(msg)) return;

            PfCommon.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // Cancelled again on the main thread, since another toast may have been
                    // created between show and this posted run.
                    cancelToast();

                    toast = Toast.makeText(PfCommon.getContext(), msg, duration);

                    // Styling reaches into the platform toast layout and expects a ViewGroup whose
                    // first child is the TextView; if the view is absent or shaped differently,
                    // the exception is logged and the toast is shown unstyled.
                    try {
                        ViewGroup group = (ViewGroup) toast.getView();
                        // A drawable color wins over a plain background color when both are set.
                        if (backgroundDrawableColor != null) {
                            group.setBackground(DrawableUtils.getDrawable(backgroundDrawableColor));
                        } else if (backgroundColor != null) {
                            group.setBackgroundColor(backgroundColor);
                        }

                        TextView textView = (TextView) group.getChildAt(0);
                        if (textSize != null) {
                            // Size is in dp, not sp, so it does not follow the user's font scale.
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                        }
                        if (textColor != null) {
                            textView.setTextColor(textColor);
                        }
                    } catch (Throwable throwable) {
                        Log.d("ToastUtils", "Cannot set text size for toast!", throwable);
                    }

                    // Hooked before show so that the swapped handler is already in place when show
                    // is called.
                    hookToast(toast);
                    toast.show();
                }
            });
        }

        private static void showSpannableToast(final CharSequence msg, final int duration, final Integer backgroundDrawableColor, final Integer backgroundColor, final Integer textColor)
        {
            PfCommon.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.cancelCustomToast();

                    Spannable centeredText = new SpannableString(msg);
                    // Spans cover the whole text with inclusive bounds, centering every line of a
                    // multi-line message; textSize is not applied on this path.
                    centeredText.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, msg.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    if (textColor != null) {
                        centeredText.setSpan(new ForegroundColorSpan(textColor), 0, msg.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                    ToastUtils.customToast = Toast.makeText(PfCommon.getContext(), centeredText, duration);
                    ToastUtils.customToast.setGravity(Gravity.CENTER, 0, 0);

                    if (backgroundDrawableColor != null) {
                        ToastUtils.customToast.getView().setBackground(DrawableUtils.getDrawable(backgroundDrawableColor));
                    } else if (backgroundColor != null) {
                        ToastUtils.customToast.getView().setBackgroundColor(backgroundColor);
                    }

                    hookToast(ToastUtils.customToast);
                    ToastUtils.customToast.show();
                }
            });
        }



        /**
         * Reflection lookups are cached across toasts; reflectionReady stays false if any lookup
         * throws, so the next toast retries them.
         */
        private static boolean reflectionReady;
        private static Field tnField;
        private static Field handlerField;

        private static void hookToast(Toast toast)
        {
            // Only API 24 and 25 (N and N_MR1) are hooked; other versions show the toast
            // untouched.
            if (!needsHook()) return;
            try
            {
                if (!reflectionReady)
                {
                    tnField = Toast.class.getDeclaredField("mTN");
                    tnField.setAccessible(true);

                    Class<?> clazzTN = tnField.getType();
                    handlerField = clazzTN.getDeclaredField("mHandler");
                    handlerField.setAccessible(true);

                    reflectionReady = true;
                }

                // Fetches this toast's internal TN object and swaps its handler for a SafeHandler
                // that wraps the old one.
                Object mTN = tnField.get(toast);
                Handler h = (Handler) handlerField.get(mTN);
                handlerField.set(mTN, new SafeHandler(h));
            }
            catch (Exception e)
            {
                // Any reflection failure is logged, and the caller still shows the toast unhooked.
                Log.e("ToastUtils", "Hook toast exception=" + e);
            }
        }

        private static boolean needsHook()
        {
            return Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1
                    || Build.VERSION.SDK_INT == Build.VERSION_CODES.N;
        }

        /**
         * Bound to the looper of the thread that constructs it, the main thread here, and forwards
         * each message to the wrapped handler.
         */
        private static class SafeHandler extends Handler
        {
            private Handler handler;


            public SafeHandler(Handler handler)
            {
                super();
                this.handler = handler;
            }


            /**
             * For messages without a callback, super.dispatchMessage calls handleMessage below, so
             * the original handler's work runs inside this try and its exceptions are logged
             * rather than thrown.
             */
            public void dispatchMessage(Message msg)
            {
                try
                {
                    super.dispatchMessage(msg);
                }
                catch (Exception e)
                {
                    Log.e("ToastUtils", "Catch system toast exception:" + e);
                }
            }

            /**
             * A null wrapped handler turns messages into no-ops.
             */
            public void handleMessage(Message msg)
            {
                //需要委托给原Handler执行
                if (handler != null)
                {
                    handler.handleMessage(msg);
                }
            }
        }
    }

}

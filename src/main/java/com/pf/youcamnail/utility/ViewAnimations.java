/*
 * Helpers for view animations: a touch listener that scales a view while it is pressed and
 * delivers the click after the press animation, vertical bounce animators, and alpha fades that
 * also set the view's visibility. The touch listener keeps its last press animator so that a
 * release can wait for it. The adapters give empty callbacks, so anonymous listeners override only
 * the one they need. The bounce methods only build animators, which the caller must start, while
 * the fade methods start their animations at once.
 */
package com.pf.youcamnail.utility;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

public class ViewAnimations
{
    /**
     * Returns true for every event, so the touched view's own click handling never runs. The click
     * reaches only clickListener, and only for a release inside the view.
     */
    public static class PressScaleTouchListener implements View.OnTouchListener
    {
        /**
         * The view moved vertically during the press, which may differ from the touched view that
         * is scaled.
         */
        private View view;
        private View.OnClickListener clickListener;
        private float scale;
        private long duration;
        /**
         * The press animator started last, kept so that a release inside can wait for it. It is
         * cleared once the click is handed over.
         */
        private Animator currentAnimator = null;
        public PressScaleTouchListener(View view, View.OnClickListener clickListener, float scale, long duration)
        {
            this.view = view;
            this.clickListener = clickListener;
            this.scale = scale;
            this.duration = duration;
        }

        @Override
        public boolean onTouch(View v, MotionEvent ev)
        {
            switch (ev.getActionMasked())
            {
                case MotionEvent.ACTION_DOWN:
                    v.setPressed(true);
                    currentAnimator = createPressAnimator(v, view, scale, duration, true);
                    currentAnimator.start();
                    break;
                case MotionEvent.ACTION_UP:
                    v.setPressed(false);
                    // A release inside delivers the click, delayed until the press animator
                    // finishes if it is still running. A release outside only animates back.
                    if (isInside(v, ev))
                    {
                        notifyClick(currentAnimator, v, this.clickListener);
                        currentAnimator = null;
                    }
                    else
                    {
                        currentAnimator = createPressAnimator(v, view, scale, duration, false);
                        currentAnimator.start();
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    v.setPressed(false);
                    currentAnimator = createPressAnimator(v, view, scale, duration, false);
                    currentAnimator.start();
                    break;
            }
            return true;
        }

        private static boolean isInside(View v, MotionEvent ev)
        {
            float x = ev.getX();
            float y = ev.getY();
            // Event coordinates are local to v, so the bounds run from 0 to its width and height,
            // edges included.
            return 0 <= x && x <= v.getWidth() && 0 <= y && y <= v.getHeight();
        }

        public static Animator createPressAnimator(View v, View button, float scale, long duration, boolean enter)
        {
            if (!enter)
                scale = 1f;
            // Half the signed height change of the scaled view: height 100 and scale 0.9 give 100
            // * -0.1 / 2 = -5, which moves the button up 5 pixels. On release the scale is 1, so
            // the value is 0.
            float translationY = v.getHeight() * (scale - 1f) / 2;
            ObjectAnimator scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(v, PropertyValuesHolder.ofFloat("scaleX", scale), PropertyValuesHolder.ofFloat("scaleY", scale));
            ObjectAnimator translateAnimator = ObjectAnimator.ofPropertyValuesHolder(button, PropertyValuesHolder.ofFloat("translationY", enter ? translationY : 0));
            Animator animator = new AnimatorSet().setDuration(duration);
            ((AnimatorSet) animator).playTogether(scaleAnimator, translateAnimator);
            return animator;
        }

        private static void notifyClick(Animator from, final View v, final View.OnClickListener l)
        {
            boolean run = true;
            // A running press animator gets a listener instead, so the click fires when it ends.
            // Animator calls onAnimationEnd after a cancel too, so a cancelled press still clicks.
            if (from != null && from.isRunning())
            {
                run = false;
                from.addListener(new AnimatorListenerAdapter2()
                {
                    @Override
                    public void onAnimationEnd(Animator animation)
                    {
                        l.onClick(v);
                    }
                });
            }
            if (run)
            {
                l.onClick(v);
            }
        }
    }

    public static class AnimatorListenerAdapter2 implements Animator.AnimatorListener
    {
        @Override
        public void onAnimationStart(Animator animator)
        {

        }

        @Override
        public void onAnimationEnd(Animator animator)
        {

        }

        @Override
        public void onAnimationCancel(Animator animator)
        {

        }

        @Override
        public void onAnimationRepeat(Animator animator)
        {

        }
    }

    /**
     * Chains repeat copies of bounce one after another, each 400 ms long, so repeat 3 lasts 1200
     * ms. Repeat 0 gives an empty set, and a negative value throws NegativeArraySizeException.
     */
    public static Animator bounceRepeated(View view, float distance, int repeat)
    {
        Animator[] animList = new Animator[repeat];
        for (int i = 0; i < repeat; i++)
        {
            animList[i] = ViewAnimations.bounce(view, distance);
        }

        AnimatorSet set = new AnimatorSet();
        set.playSequentially(animList);
        return set;
    }


    public static Animator bounce(View view, float distance)
    {
        // Moves up by distance in 100 ms, then down past the start to +distance in 200 ms, then
        // back to 0 in 100 ms.
        Animator anim1 = ObjectAnimator.ofFloat(view, "translationY", -distance);
        anim1.setDuration(100);
        Animator anim2 = ObjectAnimator.ofFloat(view, "translationY", distance);
        anim2.setDuration(200);
        Animator anim3 = ObjectAnimator.ofFloat(view, "translationY", 0);
        anim3.setDuration(100);
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(anim1, anim2, anim3);
        return set;
    }

    public static void fadeIn(final View v, int anim_duration)
    {
        fadeIn(v, anim_duration, null);
    }

    public static void fadeIn(final View v, int anim_duration, final Runnable endAction)
    {
        v.setVisibility(View.VISIBLE);
        AlphaAnimation showTextAlpha = new AlphaAnimation(0.0f, 1.0f);
        showTextAlpha.setStartOffset(0);
        showTextAlpha.setDuration(anim_duration);
        showTextAlpha.setAnimationListener(new AnimationListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animation animation)
            {
                if (endAction != null)
                    endAction.run();
            }
        });

        // Passing false lets each child keep its own interpolator instead of sharing the set's.
        AnimationSet s = new AnimationSet(false);
        s.addAnimation(showTextAlpha);
        v.startAnimation(s);
    }

    public static void fadeOut(final View v, int anim_duration)
    {
        fadeOut(v, anim_duration, null);
    }

    public static void fadeOut(final View v, int anim_duration, final Runnable endAction)
    {
        AlphaAnimation hideTextAlpha = new AlphaAnimation(1.0f, 0.0f);
        hideTextAlpha.setStartOffset(0);
        hideTextAlpha.setDuration(anim_duration);
        hideTextAlpha.setAnimationListener(new AnimationListenerAdapter(){
            @Override
            public void onAnimationEnd(Animation animation) {
                // A view Animation does not keep its end alpha, so without hiding the view here it
                // would reappear once the fade ends.
                v.setVisibility(View.INVISIBLE);
                if (endAction != null)
                    endAction.run();
            }
        });

        AnimationSet s = new AnimationSet(false);
        s.addAnimation(hideTextAlpha);

        v.startAnimation(s);
    }

    public static void fadeInThenOut(final View v, int wait, int anim_duration_fadein, int anim_duration_fadeout)
    {
        v.setVisibility(View.VISIBLE);
        AlphaAnimation showTextAlpha = new AlphaAnimation(0.0f, 1.0f);
        showTextAlpha.setStartOffset(0);
        showTextAlpha.setDuration(anim_duration_fadein);

        AlphaAnimation hideTextAlpha = new AlphaAnimation(1.0f, 0.0f);
        // The fade-out waits for the fade-in plus the hold. With fade-in 300, wait 1000 and
        // fade-out 500, it starts at 1300 ms and ends at 1800 ms, after which the view is set to
        // GONE.
        hideTextAlpha.setStartOffset(anim_duration_fadein + wait);
        hideTextAlpha.setDuration(anim_duration_fadeout);

        hideTextAlpha.setAnimationListener(new AnimationListenerAdapter(){
            @Override
            public void onAnimationEnd(Animation animation) {
                v.setVisibility(View.GONE);
            }
        });
        AnimationSet s = new AnimationSet(false);
        s.addAnimation(showTextAlpha);
        s.addAnimation(hideTextAlpha);

        // Unlike startAnimation in the methods above, setAnimation does not invalidate the view,
        // so the sequence begins on the view's next draw.
        v.setAnimation(s);
    }

    public static class AnimationListenerAdapter implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

}

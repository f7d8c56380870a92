/*
 * Runs particle animations on a compute looper and draws their modules on the caller's canvas.
 * Each module's ValueAnimator feeds frames to the module and schedules one listener callback at a
 * time through the handler. The same handler applies resize and cancel requests as messages on
 * that looper. The animation list is copy-on-write, so drawing can iterate it while the compute
 * thread adds or removes entries.
 */
package com.pf.common.view.particle;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.pf.common.check.Preconditions2;
import com.pf.common.utility.Log;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Particle system to draw and manage particle effects.
 */
public final class ParticleSystem {

    private final Handler handler;
    private final Collection<ModuleAnimation> animations = new CopyOnWriteArrayList<>();
    /**
     * Clears the pending flag first so the next frame update can schedule another callback; the
     * task runs on the compute looper, not the UI thread.
     */
    private final Runnable invalidateTask = new Runnable() {
        @Override
        public void run() {
            updatePending = false;

            if (listener != null) {
                listener.onParticlesUpdated(ParticleSystem.this);
            }
        }
    };

    private int width;
    private int height;

    private ParticleListener listener;

    private boolean updatePending;

    public ParticleSystem() {
        this(getComputeLooper());
    }

    public ParticleSystem(final Looper computeLooper) {
        Preconditions2.checkNotNull(computeLooper, "computeLooper == null");

        if (computeLooper == Looper.getMainLooper()) {
            Log.d("ParticleSystem", "Computing inside main thread may result in bad performance.");
        }

        handler = new ParticleHandler(computeLooper);
    }

    public void setSize(final int width, final int height) {
        if ((this.width != width) || (this.height != height)) {
            this.width = width;
            this.height = height;
            // Sizes travel in arg1 and arg2 and jump the queue ahead of other queued work; an
            // unchanged size sends nothing, so a first call with 0 by 0 is ignored, and only
            // modules already in the list are resized.
            handler.sendMessageAtFrontOfQueue(handler.obtainMessage(3, width, height));
        }
    }

    public void setListener(final ParticleListener listener) {
        this.listener = listener;
    }


    public void draw(final Canvas c, final Paint paint) {
        for (final ModuleAnimation moduleAnimation : animations) {
            moduleAnimation.module.draw(c, paint);
        }
    }

    public void cancel() {
        // Handled as message 1 on the compute looper: each animator is cancelled, then the list
        // and every queued message and callback are dropped.
        handler.sendEmptyMessage(1);
    }

    public static Looper getComputeLooper() {
        return ComputeThread.thread.getLooper();
    }


    private class ModuleAnimation extends AnimatorListenerAdapter
                                    implements ValueAnimator.AnimatorUpdateListener, Runnable {

        ParticleSystem system;
        ParticleModule module;
        ValueAnimator animator;

        @Override
        public void onAnimationEnd(final Animator animation) {
            // Also runs for cancelled animations, since ValueAnimator.cancel ends with
            // onAnimationEnd, so cancelled modules are reset too.
            system.animations.remove(this);
            module.reset();
        }

        @Override
        public void onAnimationUpdate(final ValueAnimator animation) {
            module.onAnimationUpdate(animation);

            // The flag keeps at most one invalidate task queued however many modules update within
            // a frame.
            if (!system.updatePending) {
                system.handler.post(system.invalidateTask);
                system.updatePending = true;
            }
        }

        @Override
        public void run() {
            animator.start();

            // Added after starting, so the module is drawn from then on until its animation ends.
            system.animations.add(this);
        }
    }


    private class ParticleHandler extends Handler {
        public ParticleHandler(final Looper compute) {
            super(compute);
        }

        private void clearAll() {
            animations.clear();
            // Passing null removes every callback and message, including a queued invalidate task
            // and any pending resize.
            handler.removeCallbacksAndMessages(null);
        }

        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case 1:
                    // Iterating the copy-on-write list is unaffected by onAnimationEnd removing
                    // entries during cancel.
                    for (final ModuleAnimation moduleAnimation : animations) {
                        moduleAnimation.animator.cancel();
                    }

                    clearAll();
                    break;

                case 2:
                    for (final ModuleAnimation moduleAnimation : animations) {
                        moduleAnimation.animator.end();
                    }

                    clearAll();
                    break;

                case 3:
                    final int width = msg.arg1;
                    final int height = msg.arg2;
                    for (final ModuleAnimation moduleAnimation : animations) {
                        moduleAnimation.module.setSize(width, height);
                    }
                    break;
            }
        }
    }


    public interface ParticleListener {
        void onParticlesUpdated(ParticleSystem system);

        final class ViewInvalidator {
            /**
             * postInvalidate may be called from the compute thread; the view redraws on its own UI
             * thread.
             */
            public static ParticleListener forView(final View view) {
                return new ParticleListener() {
                    @Override
                    public void onParticlesUpdated(ParticleSystem system) {
                        view.postInvalidate();
                    }
                };
            }
        }
    }

    private static class ComputeThread {
        /**
         * Started once, the first time getComputeLooper touches this class, and shared by every
         * system built with the no-argument constructor.
         */
        private static final HandlerThread thread = new HandlerThread("ParticleSystem");
        static {
            thread.start();
        }
    }
}

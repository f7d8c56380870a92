package com.pf.common.view.particle;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Particle module implements ValueAnimator.AnimatorUpdateListener.
 *
 * AnimatorUpdateListener
 *  "Callback called on every frame"
 *
 * In {@link ParticleModule#onAnimationUpdate}, you could implements your particle movement
 * by using valueAnimator.getCurrentPlayTime() or valueAnimator.getAnimatedValue()
 */
public interface ParticleModule extends ValueAnimator.AnimatorUpdateListener {
    /**
     * Set the size of the particle system (usually same as the size of the host view)
     * @param width width
     * @param height height
     */
    void setSize(int width, int height);

    /**
     * ParticleSystem calls setSize on its compute looper, but calls draw on whatever thread draws
     * the system, and reset when an animation ends.
     */
    void draw(final Canvas c, final Paint paint);

    /**
     * Reset the particle module.
     */
    void reset();
}

/*
 * Replacement for the leonids particle library (not served). Emitted particles start at the centre
 * of the emitter view, move with a random speed and angle from the given ranges under a constant
 * acceleration, have a random scale from the given range, fade out at the end of their life, and
 * are drawn by a view added to the parent view group. Speeds are in dp per ms, accelerations in
 * dp per ms squared, angles in degrees (0 is right, 90 is down).
 */
package com.plattysoft.leonids;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Emitting runs a 20 ms frame loop on the main looper until cancel. Each frame moves the live
 * particles, drops those past their life and adds new ones at the emitter's centre. It then
 * redraws the single field view, which reads the same particle list in onDraw.
 */
public class ParticleSystem {
    private static final long FRAME_MILLIS = 20;

    private final Activity activity;
    private final int maxParticles;
    private final Bitmap bitmap;
    private final long timeToLive;
    private final float dpToPixels;
    private final Random random = new Random();
    private final List<Particle> particles = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private float speedMin;
    private float speedMax;
    private int minAngle;
    private int maxAngle;
    private long fadeOutMillis;
    private float acceleration;
    private int accelerationAngle;
    private float minScale = 1f;
    private float maxScale = 1f;
    private ViewGroup parentView;
    private ParticleField field;
    private View emitter;
    private int particlesPerSecond;
    private long lastFrameTime;
    private float pendingParticles;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            update(now, now - lastFrameTime);
            lastFrameTime = now;
            field.invalidate();
            handler.postDelayed(this, FRAME_MILLIS);
        }
    };

    public ParticleSystem(Activity activity, int maxParticles, Bitmap bitmap, long timeToLive) {
        this.activity = activity;
        this.maxParticles = maxParticles;
        this.bitmap = bitmap;
        this.timeToLive = timeToLive;
        this.dpToPixels = activity.getResources().getDisplayMetrics().density;
    }

    public ParticleSystem setSpeedModuleAndAngleRange(float speedMin, float speedMax, int minAngle, int maxAngle) {
        this.speedMin = speedMin;
        this.speedMax = speedMax;
        this.minAngle = minAngle;
        this.maxAngle = maxAngle;
        return this;
    }

    /** Particles fade out during the last milliseconds of their life. */
    public ParticleSystem setFadeOut(long milliseconds) {
        fadeOutMillis = milliseconds;
        return this;
    }

    public ParticleSystem setAcceleration(float acceleration, int angle) {
        this.acceleration = acceleration;
        this.accelerationAngle = angle;
        return this;
    }

    /** Where the particles are drawn (the activity's content by default). */
    public ParticleSystem setParentViewGroup(ViewGroup parent) {
        parentView = parent;
        return this;
    }

    public ParticleSystem setScaleRange(float minScale, float maxScale) {
        this.minScale = minScale;
        this.maxScale = maxScale;
        return this;
    }

    /** Starts emitting from the emitter view until the system is cancelled. */
    public void emit(View emitter, int particlesPerSecond) {
        this.emitter = emitter;
        this.particlesPerSecond = particlesPerSecond;
        if (parentView == null) {
            parentView = (ViewGroup) activity.findViewById(android.R.id.content);
        }
        if (field == null) {
            field = new ParticleField(activity);
            parentView.addView(field, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        handler.removeCallbacks(frame);
        lastFrameTime = SystemClock.uptimeMillis();
        handler.postDelayed(frame, FRAME_MILLIS);
    }

    /** Stops emitting, drops the particles and removes their view. */
    public void cancel() {
        handler.removeCallbacks(frame);
        particles.clear();
        if (field != null) {
            parentView.removeView(field);
            field = null;
        }
    }

    private void update(long now, long elapsed) {
        Iterator<Particle> it = particles.iterator();
        while (it.hasNext()) {
            if (!it.next().update(now)) {
                it.remove();
            }
        }
        pendingParticles += elapsed * particlesPerSecond / 1000f;
        int[] emitterLocation = new int[2];
        int[] parentLocation = new int[2];
        // The emitter and parent positions are read again on every frame, so new particles follow
        // an emitter that moves; leonids takes the emitter's place once, when emission starts.
        emitter.getLocationInWindow(emitterLocation);
        parentView.getLocationInWindow(parentLocation);
        float x = emitterLocation[0] - parentLocation[0] + emitter.getWidth() / 2f;
        float y = emitterLocation[1] - parentLocation[1] + emitter.getHeight() / 2f;
        while (pendingParticles >= 1f && particles.size() < maxParticles) {
            pendingParticles -= 1f;
            particles.add(new Particle(x, y, now));
        }
        if (particles.size() >= maxParticles) {
            pendingParticles = 0f;
        }
    }

    private float between(float min, float max) {
        return min + random.nextFloat() * (max - min);
    }

    private final class Particle {
        final float startX;
        final float startY;
        final long startTime;
        final float speedX;
        final float speedY;
        final float scale;
        float x;
        float y;
        int alpha = 255;

        Particle(float startX, float startY, long startTime) {
            this.startX = startX - bitmap.getWidth() / 2f;
            this.startY = startY - bitmap.getHeight() / 2f;
            this.startTime = startTime;
            float speed = between(speedMin, speedMax) * dpToPixels;
            double angle = Math.toRadians(between(minAngle, maxAngle));
            speedX = (float) (speed * Math.cos(angle));
            speedY = (float) (speed * Math.sin(angle));
            scale = between(minScale, maxScale);
            x = this.startX;
            y = this.startY;
        }

        /** Moves the particle to its place at that time; false once its life is over. */
        boolean update(long now) {
            long t = now - startTime;
            if (t > timeToLive) {
                return false;
            }
            double accelerationRadians = Math.toRadians(accelerationAngle);
            float a = acceleration * dpToPixels;
            x = startX + speedX * t + (float) (a * Math.cos(accelerationRadians)) * t * t / 2f;
            y = startY + speedY * t + (float) (a * Math.sin(accelerationRadians)) * t * t / 2f;
            long left = timeToLive - t;
            alpha = fadeOutMillis > 0 && left < fadeOutMillis ? (int) (255 * left / fadeOutMillis) : 255;
            return true;
        }
    }

    private final class ParticleField extends View {
        private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

        ParticleField(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            for (Particle particle : particles) {
                paint.setAlpha(particle.alpha);
                canvas.save();
                canvas.translate(particle.x, particle.y);
                canvas.scale(particle.scale, particle.scale, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
                canvas.drawBitmap(bitmap, 0, 0, paint);
                canvas.restore();
            }
        }
    }
}

package com.torletro.clbrushsystem;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The particles of a particle brush: each emitter of the template sends its particles out from
 * every stroke point, spread over its radius. The callback hears of each update.
 */
public class BaseParticleSystem {
    public interface BrushCallback {
        void onUpdate();
    }

    private final ParticleTemplate template;
    private final List<PointF> particles = new ArrayList<>();
    private final Random random = new Random(7);
    private BrushCallback callback;

    public BaseParticleSystem(ParticleTemplate template) {
        this.template = template;
    }

    public void setBrushCallback(BrushCallback callback) {
        this.callback = callback;
    }

    /**
     * Emits the particles of every emitter at a stroke point, in GL coordinates.
     */
    void emit(float x, float y) {
        for (int i = 0; i < template.getEmitterCount(); i++) {
            EmitterSettings emitter = template.getEmitter(i);
            int count = Math.max(1, emitter.particlesPerGroup);
            for (int n = 0; n < count; n++) {
                double angle = random.nextDouble() * Math.PI * 2;
                float distance = random.nextFloat() * emitter.radius / 500F;
                particles.add(new PointF(x + (float) Math.cos(angle) * distance, y + (float) Math.sin(angle) * distance));
            }
        }
    }

    public void update() {
        if (callback != null && !particles.isEmpty()) {
            callback.onUpdate();
        }
    }

    public void reset() {
        particles.clear();
    }

    /**
     * Draws each particle as a dot, the points mapped from GL coordinates to the canvas.
     */
    void draw(Canvas canvas, Paint paint, float radius) {
        for (PointF particle : particles) {
            canvas.drawCircle((particle.x + 1F) / 2F * canvas.getWidth(), (1F - particle.y) / 2F * canvas.getHeight(), radius, paint);
        }
    }
}

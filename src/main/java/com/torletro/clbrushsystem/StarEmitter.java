package com.torletro.clbrushsystem;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.torletro.clgpuimage.TextureUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Queue;
import java.util.Random;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Particle emitter. Emit particles by cpu and render using ParticleRenderer
 */
public class StarEmitter extends ParticleSystemBase {
    public List<Particle> particles;
    private ParticleRenderer batch;
    private int textureId = -1;
    private Random random;
    /**
     * next particle emit time (ms)
     */
    private long nextEmitTime;
    /**
     * Emitted particle count, index of next emitted particle
     * <p/>
     * Used in update thread only
     */
    private int emittedCount;
    // Bitmap used to create texture
    private Bitmap bitmap = null;
    // Run tasks in openGL context
    private final Queue<Runnable> pendingTasks = new ConcurrentLinkedQueue<Runnable>();

    /**
     * This emitter spawns StarParticle.
     */
    public StarEmitter(ParticleSettings settings) {
        super(settings);

        // update() and draw() lock this list for a whole pass, so pruning and batching do not
        // overlap.
        particles = Collections.synchronizedList(new ArrayList<Particle>());
        particles.clear();
        nextEmitTime = 0;
        emittedCount = 0;
        batch = null;
    }

    @Override
    public void init(Random random, int index) {
        super.init(random, index);
        this.random = random;
        batch = new ParticleRenderer(2000);
        batch.initProgram(config.programType);
        // The texture itself is made in a later draw(), inside the GL context.
        setBitmap(config.getBitmap(0));
    }

    /**
     * Run task in openGL context in next draw()
     */
    protected void enqueue(Runnable r) {
        pendingTasks.add(r);
    }

    @Override
    public void release() {
        super.release();
        if (batch != null) {
            batch.release();
            batch = null;
        }
        // -1 means there is no texture to delete.
        if (textureId != -1) {
            int textures[] = {textureId};
            GLES20.glDeleteTextures(1, textures, 0);
            textureId = -1;
        }
        particles.clear();
    }

    /**
     * Create a particle emitted at particleEmitTime, bring it to its state at timeElapsed
     * and add it to the particle list.
     */
    private void spawnParticle(long particleEmitTime, int particleIndex, long timeElapsed) {
        StarParticle particle = new StarParticle(emitter, particleIndex, config, particleEmitTime, random);
        particle.update(timeElapsed);
        particles.add(particle);
    }

    @Override
    public void draw() {
        // Assume have gl context
        runPendingTasks();
        synchronized (particles) {
            batch.prepare(particles, config.getBlendSource(), config.getBlendDestination(), width, height);
        }
        batch.render(textureId);
    }

    @Override
    public void update(long elapsedMills) {
        synchronized (particles) {
            // Update all particles and remove the finished ones
            int particlesSize = particles.size();
            // After a removal the index and size both step back, so the element that moved into
            // slot i is still visited.
            for (int i = 0; i < particlesSize; i++) {
                Particle particle = particles.get(i);
                particle.update(elapsedMills);
                if (particle.finished) {

                    particles.remove(i);
                    i--;
                    particlesSize--;
                }
            }
            // Emit all particles that are due up to the elapsed time
            while (elapsedMills > nextEmitTime) {
                for (int i = 0; i < emitCount; i++) {
                    spawnParticle(nextEmitTime, emittedCount, elapsedMills);
                    ++emittedCount;
                }
                nextEmitTime += frameInterval;
            }
        }
    }

    public void setBitmap(final Bitmap newBitmap) {
        // Null passes this check and is dropped by the queued task.
        if (newBitmap != null && newBitmap.isRecycled()) {
            return;
        }
        bitmap = newBitmap;
        enqueue(new Runnable() {
            @Override
            public void run() {
                // This checks again because the bitmap may have been recycled before draw ran the
                // task. An existing texture is not replaced.
                if (textureId == -1 && newBitmap != null && !newBitmap.isRecycled()) {
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
                    textureId = TextureUtils.loadTexture(newBitmap, -1, false);
                }
            }
        });
    }

    @Override
    public void reset() {
        // emittedCount is not reset, so new particles get higher indices.
        particles.clear();
        nextEmitTime = 0;
    }

    protected void runPendingTasks() {
        // Anything queued while draining also runs in this call.
        synchronized (pendingTasks) {
            while (!pendingTasks.isEmpty()) {
                pendingTasks.poll().run();
            }
        }
    }
}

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
public class ParticleEmitter extends ParticleSystemBase {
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

    public ParticleEmitter(ParticleSettings setting) {
        super(setting);
        // The list is synchronized, and update() and draw() also lock it for their whole pass.
        // Removing particles therefore never interleaves with batching them.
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
        // The texture is only queued here. It is created at the start of the next draw(), where a
        // GL context is expected.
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
        // -1 marks that no texture exists.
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
        SpiralParticle particle = new SpiralParticle(emitter, particleIndex, config, particleEmitTime, random);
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
            // Removing at i shifts later items down. Stepping i back and shrinking the size keeps
            // the next particle from being skipped.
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
        // A null bitmap is still queued; the task below ignores it.
        if (newBitmap != null && newBitmap.isRecycled()) {
            return;
        }
        bitmap = newBitmap;
        enqueue(new Runnable() {
            @Override
            public void run() {
                // The bitmap can be recycled between queueing and the draw that runs this. A
                // texture that already exists is kept.
                if (textureId == -1 && newBitmap != null && !newBitmap.isRecycled()) {
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
                    textureId = TextureUtils.loadTexture(newBitmap, -1, false);
                }
            }
        });
    }

    @Override
    public void reset() {
        // emittedCount is kept, so particle indices keep counting after a reset.
        particles.clear();
        nextEmitTime = 0;
    }

    protected void runPendingTasks() {
        // Tasks added while draining are run in the same call.
        synchronized (pendingTasks) {
            while (!pendingTasks.isEmpty()) {
                pendingTasks.poll().run();
            }
        }
    }
}

/*
 * Keeps a list of curve particles: update advances each one, drops finished ones and spawns new
 * ones on a fixed interval, and draw fills the renderer's buffers from the live list and renders
 * them with the particle texture. Both lock the particle list, so update and draw can come from
 * different threads. GL work such as the texture upload is queued and run at the start of draw.
 * init must come before draw, since it creates the renderer.
 */
package com.torletro.clbrushsystem;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.torletro.clgpuimage.OpenGlUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Queue;
import java.util.Random;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ParticleSystem extends ParticleSystemBase {

    private Random random;

    public List<Particle> particles;
    private long nextSpawnTime;
    private int spawnCount;

    private ParticleRenderer renderer;
    private int textureId = -1;
    private Bitmap bitmap = null;

    /**
     * Tasks needing the GL context; setBitmap adds to it from any thread and draw drains it.
     */
    private final Queue<Runnable> pendingTasks = new ConcurrentLinkedQueue<Runnable>();

    public ParticleSystem(ParticleSettings settings) {
        super(settings);

        particles = Collections.synchronizedList(new ArrayList<Particle>());
        particles.clear();

        nextSpawnTime = 0;
        spawnCount = 0;
        renderer = null;
    }

    @Override
    public void init(Random random, int emitCount) {
        super.init(random, emitCount);

        this.random = random;
        renderer = new ParticleRenderer(2000);

        renderer.initProgram(config.replaceAlpha);

        setBitmap(config.getBitmap(0));
    }

    protected void enqueue(Runnable runnable) {
        pendingTasks.add(runnable);
    }

    @Override
    public void release() {
        super.release();

        if (renderer!=null) {
            renderer.release();
            renderer = null;
        }
        if (textureId!=-1) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            textureId = -1;
        }

        particles.clear();
    }

    private void spawnParticle(long time, int seed, long gameTime)
    {
        CurveParticle particle = new CurveParticle(emitter, seed, config, time, this.random);
        // Brought up to the current time at once, so a particle spawned for an earlier slot
        // appears where it would be now.
        particle.update(gameTime);
        particles.add(particle);
    }

    @Override
    public void draw()
    {
        runPendingTasks();

        synchronized (particles) {
            renderer.fillBuffers(particles, config.getColumns(), config.getRows(), width, height);
        }

        renderer.draw(textureId);
    }

    @Override
    public void update(long gameTime)
    {
        synchronized (particles) {
            int count = particles.size();
            for (int i=0; i<count; i++) {
                Particle p = particles.get(i);
                p.update(gameTime);
                if (p.finished) {
                    // Removing shifts later items down, so count and i both step back to visit the
                    // item now at i.
                    particles.remove(i);
                    count--;
                    i--;
                }
            }

            // Catches up one batch per elapsed interval: with nextSpawnTime 0, interval 33 and
            // gameTime 100, batches spawn for 0, 33, 66 and 99, leaving 132. Each particle gets
            // its slot time and a running seed.
            while (gameTime > nextSpawnTime){
                for (int i=0; i<emitCount; i++) {
                    spawnParticle(nextSpawnTime, spawnCount, gameTime);
                    spawnCount++;
                }
                nextSpawnTime += frameInterval;
            }
        }
    }

    public void setBitmap(final Bitmap bitmap) {
        if (bitmap!=null && bitmap.isRecycled())
            return;
        this.bitmap = bitmap;
        enqueue(new Runnable() {
            @Override
            public void run() {
                // Only the first usable bitmap is uploaded; while textureId is set, later tasks do
                // nothing until release clears it.
                if (textureId == -1) {
                    if (bitmap != null && !bitmap.isRecycled()) {
                        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);

                        textureId = OpenGlUtils.loadTexture(bitmap, OpenGlUtils.NO_TEXTURE, false);
                    }
                }
            }
        });
    }

    @Override
    public void reset() {
        particles.clear();
        // spawnCount is kept, so seeds continue across a reset.
        nextSpawnTime = 0;
    }

    protected void runPendingTasks() {
        synchronized (pendingTasks) {
            // Drains until empty, including tasks added while it runs.
            while (!pendingTasks.isEmpty()) {
                pendingTasks.poll().run();
            }
        }
    }
}

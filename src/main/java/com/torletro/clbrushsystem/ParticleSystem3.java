/*
 * A touch brush that builds its emitters and particle behaviors from a template and drives them
 * from a background thread. The constructor maps each emitter config and particle config to
 * concrete classes, links each behavior to its emitter, then starts a thread that calls update
 * about every 33 ms. Touch handlers write one shared position and the running flag under the
 * instance lock. While running, update hands that position to every emitter and advances it by the
 * time since touch down. stop ends the thread loop and stops the emitters.
 */
package com.torletro.clbrushsystem;

import com.torletro.clgpuimage.geometry.Vectors;

import java.util.ArrayList;
import java.util.Random;

/**
 * Particle system brush built from a particle template.
 */
public class ParticleSystem3 extends BrushBase {
    /**
     * Started in the constructor and ended only by stop.
     */
    private UpdateThread updateThread;
    /**
     * True from touch down to touch up. It gates update, and it is separate from the thread's own
     * running flag.
     */
    private boolean running;

    private ParticleTemplate config;

    // here are temp buffers to avoid new instance in update function
    private Vectors.MutableVector position;

    /**
     * Holds only the emitters whose type was recognized, in template order.
     */
    private ArrayList<Emitter> emitters;
    private Random random;

    // Behaviors are used to create particle instances, control life-cycle process, and
    // influence their attributes, like size, color, moving speed and so on.
    // Each emitter corresponds to one to more particle behavior.

    // Instances are stored in a plain array.
    private ArrayList<ParticleBehavior> behaviors;
    private long startTime;

    public ParticleSystem3(ParticleTemplate config)
    {
        // Seeded from the clock. The same instance goes to each PointEmitter and to
        // reseedEmitters.
        random  = new Random(System.currentTimeMillis());
        this.config = config;

        emitters = new ArrayList<Emitter>();
        // One instance is handed to every emitter constructor and setPosition call; the touch
        // handlers change its fields in place.
        position = new Vectors.MutableVector(0f, 0f, 0f);

        behaviors = new ArrayList<ParticleBehavior>();

        int i, j;
        int emittersCount = this.config.getEmitterCount();
        for (i = 0; i < emittersCount; ++i)
        {
            EmitterConfig ecfg = this.config.getEmitter(i);
            int particleCount  = ecfg.getParticleCount();
            Emitter emitter = null;

            Emitter.EmitterType ptype = ecfg.getType();
            // Only Point and Circle build an emitter. Any other type is skipped at the null check,
            // together with all of its particle configs.
            if (ptype  == Emitter.EmitterType.Point)
            {
                emitter = new PointEmitter(ecfg, position, random);
            }
            else if (ptype  == Emitter.EmitterType.Circle)
            {
                emitter = new CircleEmitter(ecfg, position);
            }

            if (emitter == null)
                continue;

            for (j = 0; j < particleCount; ++j)
            {
                ParticleConfig pcfg = ecfg.getParticle(j);

                ParticleBehavior behavior = null;
                Particle.ParticleType btype = pcfg.getType();
                // Bubble maps to ParticleSystem, Star to StarBehavior, ParaCurve to
                // ParticleSystem2 and Spiral to SpiralBehavior; other types are skipped.
                if (btype == Particle.ParticleType.Bubble)
                {
                    behavior = new ParticleSystem(pcfg);
                }
                else if (btype == Particle.ParticleType.Star)
                {
                    behavior = new StarBehavior(pcfg);
                }
                else if (btype == Particle.ParticleType.ParaCurve)
                {
                    behavior = new ParticleSystem2(pcfg);
                }
                else if (btype == Particle.ParticleType.Spiral)
                {
                    behavior = new SpiralBehavior(pcfg);
                }

                if (behavior == null)
                    continue;

                // The link goes both ways, so the emitter drives the behavior and the behavior can
                // read from its emitter.
                emitter.addBehavior(behavior);
                behavior.setEmitter(emitter);

                behaviors.add(behavior);
            }

            // Added even if none of its particle types produced a behavior.
            emitters.add(emitter);
        }

        running = false;

        //Initialize the Thread
        updateThread = new UpdateThread(this);
        // The thread runs from construction onward, but update does nothing until a touch down
        // sets running.
        updateThread.setRunning(true);
        updateThread.start();
    }

    @Override
    public synchronized void onTouchDown(float x, float y)
    {
        // Reset on each touch so elapsed counts from this stroke.
        this.startTime = System.currentTimeMillis();
        running = true;
        position.x = x;
        position.y = y;
        int emittersCount = emitters.size();

        for (int i = 0; i < emittersCount; ++i)
        {
            Emitter emitter = emitters.get(i);
            emitter.reset();
            emitter.setPosition(position);
        }
    }

    @Override
    public synchronized void onTouchUp(float x, float y)
    {
        position.x = x;
        position.y = y;
        int emittersCount = emitters.size();
        for (int i = 0; i < emittersCount ; ++i)
        {
            Emitter emitter = emitters.get(i);
            emitter.setPosition(position);
        }

        // Cleared only after the final position has been handed to every emitter, so later ticks
        // stop advancing them.
        running = false;
    }

    @Override
    public synchronized void onTouchMove(float x, float y)
    {
        // Only the shared position changes here; emitters receive it on the next update tick.
        position.x = x;
        position.y = y;
    }

    /**
     * Not synchronized. Calls begin on each behavior in build order.
     */
    public void beginBehaviors()
    {
        for (int i = 0; i < behaviors.size(); ++i)
        {
            ParticleBehavior behavior = behaviors.get(i);
            behavior.begin();
        }
    }

    @Override
    public boolean isFinished() {
        // Always false, so this brush never reports itself finished.
        return false;
    }


    /**
     * Runs on the update thread about every 33 ms. It does work only between touch down and touch
     * up, while the touch handlers write position from the calling thread; both sides hold the
     * instance lock.
     */
    public synchronized void update() {
        if (running) {
            long currentTime = System.currentTimeMillis();
            // For example, a touch down at 1000 ms and a tick at 1500 ms give elapsed = 500.
            long elapsed = currentTime - this.startTime;

            int emittersCount = emitters.size();
            for (int i = 0; i < emittersCount; ++i) {
                Emitter emitter = emitters.get(i);
                emitter.setPosition(position);
                emitter.update(elapsed);
            }
            if(listener != null)
                listener.onUpdate();

        }
    }

    /**
     * Not synchronized. Every emitter is reseeded from the one shared Random.
     */
    public void reseedEmitters() {
        int emittersCount = emitters.size();
        for (int i = 0; i < emittersCount; ++i) {
            Emitter emitter = emitters.get(i);
            emitter.reseed(random);
        }
    }

    @Override
    public void stop() {
        // Only clears the loop flag; the thread is not joined, so stop returns without waiting for
        // the loop to exit.
        updateThread.setRunning(false);
        int emittersCount = emitters.size();
        for (int i = 0; i < emittersCount; ++i) {
            Emitter emitter = emitters.get(i);
            emitter.stop();
        }
    }

    @Override
    public void restart() {
        // Does not touch the update thread or the running flag.
        int emittersCount = emitters.size();
        for (int i = 0; i < emittersCount; ++i) {
            Emitter emitter = emitters.get(i);
            emitter.reset();
            emitter.setPosition(position);
        }
    }

    /**
     * Each behavior derives its scale as width / 1000, so a width of 1080 gives 1.08.
     */
    public void setSize(int width , int height)
    {
        for (int i = 0; i < behaviors.size(); ++i)
        {
            ParticleBehavior behavior = behaviors.get(i);
            behavior.setSize(width, height);
        }
    }

    private class UpdateThread extends Thread {
        ParticleSystem3 owner;
        /**
         * Volatile so that a setRunning call from another thread is seen by the loop.
         */
        volatile Boolean running = false;

        public UpdateThread(ParticleSystem3 owner){
            this.owner = owner;
        }

        public void setRunning(Boolean running) {
            this.running = running;
        }

        @Override
        public void run() {

            while (running) {

                long time1 = System.currentTimeMillis();
                owner.update();
                //Determine the time used
                long diffTime = System.currentTimeMillis() - time1;
                //Sleep for the rest of the 33 ms frame
                int delay = (int)(33 - diffTime);
                // For example, an update taking 10 ms gives a 23 ms sleep; one taking 40 ms gives
                // -7, so the next tick starts at once.
                if (delay > 0) {
                    try {
                        Thread.sleep(delay);
                    } catch (InterruptedException e) {
                        // An interrupt only cuts the sleep short; the loop continues until
                        // setRunning(false).
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}

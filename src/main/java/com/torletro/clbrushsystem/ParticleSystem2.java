/*
 * Builds emitters and particle systems from a template, then drives them from touch input and a
 * background update loop. The constructor creates one emitter per point or circle emitter setting
 * and one particle object per recognised particle setting, and links each particle object to its
 * emitter. It then starts a thread that calls updateFrame about every 33 ms. Touch callbacks move
 * a shared origin point that the emitters receive. updateFrame does work only between touch down
 * and touch up, and the touch and update methods synchronize on this object so the update thread
 * sees consistent state.
 */
package com.torletro.clbrushsystem;

import com.torletro.clgpuimage.math.Geometry;

import java.util.ArrayList;
import java.util.Random;

public class ParticleSystem2 extends BaseParticleSystem{
    private ParticleTemplate template;
    private ArrayList<Emitter> emitters;
    private ArrayList<ParticleSystemBase> particles;
    /**
     * A single Point instance shared with every emitter and changed in place by the touch methods.
     */
    private Geometry.Point origin;
    private Random random = new Random(System.currentTimeMillis());
    private long startTime;
    private UpdateThread updateThread;
    private boolean running;

    public ParticleSystem2(ParticleTemplate template)
    {

        this.template = template;
        emitters = new ArrayList<Emitter>();
        origin = new Geometry.Point(0,0,0);
        particles = new ArrayList<ParticleSystemBase>();

        int emitterCount = this.template.getEmitterCount();
        for(int i = 0; i < emitterCount; ++i)
        {
            EmitterSettings eSettings = this.template.getEmitter(i);
            int particleCount = eSettings.getParticleCount();
            Emitter.EmitterType eType = eSettings.getEmitterType();
            Emitter emitter = null;

            // Emitter settings of any other type are skipped, together with all of their particle
            // settings.
            if (eType == Emitter.EmitterType.Point) {
                emitter = new PointEmitter(eSettings, origin, random);
            } else if (eType == Emitter.EmitterType.Circle) {
                emitter = new CircleEmitter(eSettings, origin);
            }

            if (emitter != null) {
                for (int j = 0; j < particleCount; ++j) {
                    ParticleSettings pSettings = eSettings.getParticle(j);
                    Particle.ParticleType pType = pSettings.getParticleType();
                    ParticleSystemBase particle = null;

                    // Particle types without a branch here produce nothing and are skipped.
                    if (pType == Particle.ParticleType.Bubble) {
                        particle = new BubbleParticle(pSettings);
                    } else if (pType == Particle.ParticleType.Star) {
                        particle = new StarEmitter(pSettings);
                    } else if (pType == Particle.ParticleType.ParaCurve) {
                        particle = new ParticleSystem(pSettings);
                    } else if (pType == Particle.ParticleType.Spiral) {
                        particle = new ParticleEmitter(pSettings);
                    }

                    if (particle != null) {
                        emitter.addParticle(particle);
                        particle.setEmitter(emitter);
                        particles.add(particle);
                    }
                }
                emitters.add(emitter);
            }
        }

        // The update thread starts immediately, but updateFrame returns at once until onTouchDown
        // sets running.
        running = false;
        updateThread = new UpdateThread(this);
        updateThread.setRunning(true);
        updateThread.start();
    }

    @Override
    public synchronized void onTouchDown(float x, float y){
        // Elapsed times passed to the emitters are measured from this touch.
        startTime = System.currentTimeMillis();
        running = true;
        origin.x = x;
        origin.y = y;

        int emitterCount = emitters.size();
        for(int i=0; i<emitterCount; ++i)
        {
            Emitter em = emitters.get(i);
            em.reset();
            em.setPosition(origin);
        }
    }

    @Override
    public synchronized void onTouchUp(float x, float y)
    {
        origin.x = x;
        origin.y = y;

        int emitterCount = emitters.size();
        for(int i=0; i<emitterCount; ++i)
        {
            Emitter em = emitters.get(i);
            em.setPosition(origin);
        }

        // Emitters are moved to the release point but get no further update calls until the next
        // touch down.
        running = false;
    }

    @Override
    public synchronized void onTouchMove(float x, float y){
        origin.x = x;
        origin.y = y;
    }

    public void drawParticles()
    {
        for( int i=0; i < particles.size(); i++ )
        {
            particles.get(i).draw();
        }
    }

    public synchronized void updateFrame() {
        if(!running)return;
        long elapsed = System.currentTimeMillis() - startTime;
        int emitterCount = emitters.size();
        for (int i = 0; i < emitterCount; ++i) {
            Emitter em = emitters.get(i);
            // Position is pushed before each update so the emitters follow onTouchMove, which only
            // changes origin.
            em.setPosition(origin);
            em.update(elapsed);
        }
        // The listener is called on the update thread, once per frame while a touch is active.
        if( listener != null ) listener.onUpdate();
    }

    public void randomizeEmitters()
    {
        int emitterCount = emitters.size();
        for(int i=0; i<emitterCount; ++i)
        {
            Emitter em = emitters.get(i);
            em.randomize(random);
        }
    }

    @Override
    public void stop() {
        // The loop exits after the current frame, and this thread is never started again; restart
        // only resets the emitters.
        updateThread.setRunning(false);
        int emitterCount = emitters.size();
        for(int i=0; i<emitterCount; ++i)
        {
            Emitter em = emitters.get(i);
            em.stop();
        }
    }

    @Override
    public void restart() {
        int emitterCount = emitters.size();
        for(int i=0; i<emitterCount; ++i)
        {
            Emitter em = emitters.get(i);
            em.reset();
            em.setPosition(origin);
        }
    }

    public void setViewport(int viewWidth, int viewHeight)
    {
        for(int i=0; i < particles.size(); i++ )
        {
            particles.get(i).setSize(viewWidth, viewHeight);
        }
    }

    @Override
    public boolean isActive(){
        return false;
    }

    /**
     * Calls updateFrame in a loop and sleeps for whatever remains of a 33 ms frame.
     */
    private class UpdateThread extends Thread{
        /**
         * volatile so that a setRunning(false) from another thread is seen by the loop check.
         */
        volatile Boolean running = false;
        ParticleSystem2 owner;
        public UpdateThread( ParticleSystem2 psystem )
        {
            owner = psystem;
        }
        public void setRunning(Boolean set)
        {
            running = set;
        }

        @Override
        public void run() {
            while(running) {
                long start = System.currentTimeMillis();
                owner.updateFrame();
                long finish = System.currentTimeMillis();
                // A frame that took 10 ms sleeps for 23 ms; a frame taking 33 ms or longer does
                // not sleep.
                int sleepMillis = (int)(33-(finish-start));
                if (sleepMillis > 0)
                {
                    try {
                        Thread.sleep(sleepMillis);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}

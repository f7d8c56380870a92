package com.torletro.clbrushsystem;

import java.util.Random;

/**
 * Particle behavior base class; one is created for each particle type of an emitter.
 */
public abstract class ParticleBehavior
{
    /**
     * Set by setEmitter and set back to null by clearEmitter, so it can be null between those
     * calls.
     */
    protected Emitter      emitter;    // emit to get particle's initial data.
    protected int          width;
    protected int          height;
    protected float        scale;
    protected long         lastTime    = -1;
    protected long         interval    = 33L;

    protected ParticleConfig config;
    protected int index = 1;

    /**
     * Constructor
     * @param cfg  Particle settings.
     */
    public ParticleBehavior(ParticleConfig cfg)
    {
        config = cfg;
        scale  = 1.0f;
        index  = 1;
    }

    public void setEmitter(Emitter e)
    {
        emitter = e;
    }

    /**
     * @param random Random number generator.
     * @param index  Index value.
     */
    public void init(Random random, int index)
    {
        // Replaces the 33 ms default with the config's update interval.
        interval = config.updateInterval;
        this.index = index;
    }

    public abstract void finish();

    public abstract void begin();

    /**
     * Updates the behavior.
     * @param elapsed  Elapsed time since touch action begins.
     */
    public abstract void update(long elapsed);

    public void clearEmitter()
    {
        emitter = null;
    }

    /**
     * @param w View's width.
     * @param h View's height.
     */
    public void setSize(int w, int h)
    {
        width  = w;
        height = h;
        // Sizes are authored for a view 1000 units wide, so a 1080-pixel-wide view gives scale
        // 1.08. Until this is called, scale stays 1.
        scale  = width / 1000.0f;
    }

    /**
     * @param index  Index value.
     */
    public void setIndex(int index) {
        this.index = index;
    }
}

/*
 * Holds the state shared by particle systems (emitter, settings, emit count, spawn interval and
 * view size) and leaves draw, update and reset to subclasses.
 */
package com.torletro.clbrushsystem;

import java.util.Random;

public abstract class ParticleSystemBase {
    protected Emitter emitter;

    protected int emitCount;

    protected ParticleSettings config;

    protected float timeScale;

    protected int width;
    protected int height;

    protected long startTime = -1;

    protected long frameInterval = 33;

    public ParticleSystemBase(ParticleSettings settings) {
        config = settings;
        timeScale = 1.0f;
        emitCount = 1;
    }

    public void setEmitter(Emitter emitter) {
        this.emitter = emitter;
    }

    public void init(Random random, int count) {
        // The settings' updateInterval replaces the 33 ms default.
        frameInterval = config.updateInterval;
        emitCount = count;
    }

    public void release(){
        emitter = null;
    }


    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        // For example, width 1080 gives timeScale 1.08.
        this.timeScale = width/1000.0f;
    }

    public void setEmitCount(int count) {
        emitCount = count;
    }

    public abstract void draw();

    public abstract void update(long gameTime);

    public abstract void reset();
}

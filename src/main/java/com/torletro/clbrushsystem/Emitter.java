package com.torletro.clbrushsystem;

/**
 * Where the particles of a particle brush come from.
 */
public abstract class Emitter {
    public enum EmitterType {
        Point,
        Circle
    }
}

/*
 * Holds two enums, the particle kinds and the size-change styles; the abstract class has no other
 * members.
 */
package com.torletro.clbrushsystem;

/**
 * A particle of a particle brush.
 */
public abstract class Particle {
    public enum ParticleType {
        Bubble,
        Star,
        ParaCurve,
        Spiral
    }

    public enum SizeChangeStyle {
        Nochange,
        SmalltoLarge,
        LargetoSmall,
        Random
    }
}

package com.torletro.clbrushsystem;

import com.torletro.clgpuimage.math.vector.Vector3;

import java.util.Random;

/**
 * Star particle. Drifts along its direction, falls by gravity and sways its rotation.
 */
public class StarParticle extends Particle {
    private float baseSize;
    private float speed;
    private float gravity;
    private float fallDistance;
    private float swayAmplitude;
    private long rotationPeriod;
    private float fadeInEnd;
    private float fadeOutStart;
    private Vector3 velocity;

    /**
     * All motion comes from the emitter's position and direction for this particle index.
     */
    public StarParticle(Emitter emitter, int particleIndex,
                        ParticleSettings config, long particleEmitTime, Random random) {
        super(emitter, particleIndex, config, particleEmitTime, random);
        type = ParticleType.Star;
        position = emitter.getPosition(particleIndex);
        velocity = emitter.getDirection(particleIndex);
        size = config.size + random.nextFloat() * config.sizeVariance;
        // This is the unscaled size. It is rescaled by scale on every update.
        baseSize = size;
        speed = config.speed;
        gravity = config.gravity;
        fallDistance = 0;
        // Degrees are converted to radians, giving the sway amplitude. For example, 30 becomes
        // about 0.524.
        swayAmplitude = (float) (config.rotationAngle * Math.PI / 180);
        rotationPeriod = config.rotationPeriod;
        fadeInEnd = config.fadeInEnd;
        fadeOutStart = config.fadeOutStart;
    }

    /**
     * Move the particle based on its internal data
     */
    @Override
    public void update(long currentTime) {
        // Let base class take care of basic animation

        super.update(currentTime);
        // Don't update linear position if particle is inactive now

        if (finished) {
            // Finished particles keep their last position, rotation and alpha.
            return;
        }
        // Calculate alpha of particle
        if (fadeInEnd != 0 && lifeProgress < fadeInEnd) { // Fading in

            // A value of 0 disables fade-in and avoids dividing by zero. The alpha goes in the top
            // byte and RGB is kept. For example, maxAlpha 255, fadeInEnd 0.2 and progress 0.1 give
            // alpha 127.
            color = ((int) (maxAlpha * (lifeProgress) / fadeInEnd) << 24 & 0xFF000000) + (color & 0x00FFFFFF);
        } else if (fadeOutStart != 1 && lifeProgress > fadeOutStart) { // Fading out

            // A value of 1 disables fade-out. For example, fadeOutStart 0.8 and progress 0.9 give
            // a factor of 0.5.
            float fadeOutFactor = 1 - (lifeProgress - fadeOutStart) / (1 - fadeOutStart);
            color = ((int) (maxAlpha * fadeOutFactor) << 24 & 0xFF000000) + (color & 0x00FFFFFF);
        }
        // Particle updated by time since last update

        long timeSinceLastUpdate = currentTime - lastUpdateTime;
        // Update time since particle emit

        long timeSinceEmit = currentTime - emitTime;
        // Milliseconds elapsed since last update

        float deltaMillis = (timeSinceLastUpdate);
        // Linear position update
        Vector3 linearPosition = velocity.scale(speed * deltaMillis / 1000);
        // Time is in milliseconds, so /1000 turns rates per second into a step.
        float deltaGravity = -gravity * deltaMillis / 1000;
        Vector3 newLinearPosition = new Vector3(
                linearPosition.x, linearPosition.y + fallDistance + deltaGravity, linearPosition.z);
        // fallDistance grows every step, so the fall speeds up. With gravity 100 and 100 ms steps,
        // y moves by -10, then -20, then -30.
        position = position.add(newLinearPosition);
        fallDistance += deltaGravity;
        // Angular position update
        double angle = ((timeSinceEmit % rotationPeriod)
                * Math.PI * 2 / 1000);
        // Sine sway
        rotation = (float) (swayAmplitude * Math.sin(angle));

        // The sway repeats every rotationPeriod ms, which must not be zero. Within that span the
        // sine runs one cycle per second.
        lastUpdateTime = currentTime;
        size = baseSize * scale;
    }
}

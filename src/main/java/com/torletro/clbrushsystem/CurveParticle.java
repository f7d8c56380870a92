/*
 * Moves a particle out along its emission direction and back on a parabola: it reaches the radius
 * distance at half its lifetime and is back at the start point at the end. Alpha fades in and out
 * by age, and size follows the scale factor on each update.
 */
package com.torletro.clbrushsystem;

import com.torletro.clgpuimage.math.geometry.Point3D;
import com.torletro.clgpuimage.math.geometry.Vector3D;

import java.util.Random;

public class CurveParticle extends Particle {

    private Vector3D velocity;
    private double angle;
    private float initialSize;
    private float acceleration;
    private float fadeInTime;
    private float fadeOutTime;
    private float gravity;
    private Point3D startPos;
    private Point3D offsetPos;
    private float initialSpeed;

    public CurveParticle(Emitter emitter, int seed, ParticleSettings settings, long startTime, Random random) {
        super(emitter, seed, settings, startTime, random);

        particleType = ParticleType.ParaCurve;

        this.position = emitter.getPosition(seed);
        this.velocity = emitter.getVelocity(seed);

        // A zero x velocity gives π/2; a negative x adds π so atan covers the left half-plane.
        if (this.velocity.x != 0) {
            this.angle = Math.atan(velocity.y / velocity.x);
            if (this.velocity.x < 0) angle += Math.PI;
        } else
            angle = Math.PI/2;

        this.size = settings.size + settings.randomSizeRange * random.nextFloat();
        initialSize = size;

        acceleration = settings.radianSpeed;
        // For example, radius 10 with randomRadiusRange 50 gives 15.
        float radius = settings.radius * (settings.randomRadiusRange / 100.0f + 1.0f);

        fadeInTime = settings.fadeInEnd;
        fadeOutTime = settings.fadeOutStart;

        // Times are in ms. With lifetime L, the start speed -g·L/2000 puts the peak at L/2, at
        // distance 2R - R = R; the second half falls back R and ends at the start.
        gravity = -8*radius*1000*1000/(lifeTime*lifeTime);
        startPos = position;
        initialSpeed = -gravity*lifeTime/2000;
        offsetPos = startPos.add(new Vector3D(radius, 0, 0));
    }

    @Override
    public void update(long gameTime) {
        super.update(gameTime);

        if (finished) return;

        // Fade particles in and out if required.
        if (fadeInTime != 0 && this.age < fadeInTime) {
            // Alpha scaled by age goes into the top byte while RGB is kept; with fadeOutStart 0.8,
            // an age of 0.9 gives half alpha in the branch below.
            int r = (int) (alpha * this.age / fadeInTime);
            this.color = ((r << 24) & 0xFF000000) + (this.color & 0x00FFFFFF);
        }
        else if (fadeOutTime != 1 && this.age > fadeOutTime) {
            int r = (int) (alpha * (1-(this.age-fadeOutTime)/(1-fadeOutTime)));
            this.color = ((r << 24) & 0xFF000000) + (this.color & 0x00FFFFFF);
        }

        long dt = gameTime - lastUpdate;
        long timeElapsed = gameTime-startTime;
        float t = 0;
        if (timeElapsed > lifeTime/2) {
            t = offsetPos.x + gravity*(timeElapsed-lifeTime/2)*(timeElapsed-lifeTime/2)/2000000;
        }
        else {
            t = startPos.x + (initialSpeed*timeElapsed/1000 + gravity*timeElapsed*timeElapsed/2000000);
        }
        // Rotate the curve point around the start position by the emission angle.
        float rotatedX = (float) ((t - startPos.x)*Math.cos(angle) - (startPos.y-startPos.y)*Math.sin(angle));
        float rotatedY = (float) ((t - startPos.x)*Math.sin(angle) + (startPos.y-startPos.y)*Math.cos(angle));

        // The terms with startPos.y - startPos.y are zero, so the particle lies t - startPos.x
        // from the start along angle, at the start's z.
        position = new Point3D(rotatedX+startPos.x, rotatedY+startPos.y, startPos.z);

        lastUpdate = gameTime;

        // dt is in ms, so radianSpeed is added per second.
        offset += acceleration*dt/1000;

        size = initialSize * scale;
    }
}

/*
 * A particle that travels out along a parabola and back, in the direction its emitter offset
 * points. The constructor fixes direction, acceleration and start speed. Each update fades alpha
 * by progress, computes a distance along a local x axis from elapsed time, then rotates it by the
 * angle onto the base position.
 */
package com.torletro.clbrushsystem;

import com.torletro.clgpuimage.geometry.MutableVector;
import com.torletro.clgpuimage.geometry.Vector;

import java.util.Random;

public class CurvedParticle extends Particle {
	private double angle;
	private Vector origin;
	private MutableVector basePosition, curveOffset;
	private float initialSize, initialVelocity, angularSpeed, acceleration, fadeInTime, fadeOutTime;

	public CurvedParticle(Emitter emitter, int index, ParticleConfig config, long startTime, Random random) {
		super(emitter, index, config, startTime, random);
		type = ParticleType.ParaCurve;
		position = emitter.getPosition(index);
		origin = emitter.getOffset(index);
		// atan alone gives only -PI/2 to PI/2, so adding PI for negative x covers the left half;
		// an x of zero takes PI/2.
		if (origin.x != 0.0f) {
			angle = Math.atan(origin.y / origin.x);
			if (origin.x < 0.0f) {
				angle += Math.PI;
			}
		} else {
			angle = Math.PI / 2.0;
		}
		size = config.size + random.nextFloat() * config.randomSizeRange;
		initialSize = size;
		angularSpeed = config.radianSpeed;
		float radius = config.radius * (1 + config.randomRadiusRange / 100.0f);
		fadeInTime = config.fadeInEnd;
		fadeOutTime = config.fadeOutStart;

		// Parabola that reaches the radius after half the duration: a = 2 * h / (t/2)^2, t in milliseconds
		acceleration = -(8.0f * radius * 1000.0f * 1000.0f / (duration * duration));
		basePosition = position;
		initialVelocity = -acceleration * duration / 2000.0f;
		curveOffset = basePosition.add(new Vector(radius, 0, 0));
	}

	@Override
	public void update(long time) {
		super.update(time);
		if (dead)
			return;

		if (fadeInTime != 0.0f && progress < fadeInTime) {
			float alpha = (maxAlpha * progress) / fadeInTime;
			color = (color & 0x00FFFFFF) | ((int) (alpha) << 24 & 0xFF000000);
		} else if (fadeOutTime != 1.0f && progress > fadeOutTime) {
			float alpha = maxAlpha * (1.0f - (progress - fadeOutTime) / (1.0f - fadeOutTime));
			color = (color & 0x00FFFFFF) | ((int) (alpha) << 24 & 0xFF000000);
		}

		long dt = time - lastUpdateTime;
		long lifetime = time - startTime;
		float px = basePosition.x;
		float py = basePosition.y;
		// The second half starts from curveOffset.x and falls back along the same parabola, losing
		// the radius again by the end of the duration.
		if (lifetime > duration / 2) {
			lifetime -= duration / 2;
			px = curveOffset.x + acceleration * lifetime * lifetime / 2000000.0f;
		} else {
			px = ((acceleration * lifetime * lifetime) / 2000000.0f) + (initialVelocity * lifetime) / 1000.0f + px;
		}
		// py equals the base y, so only the x distance is rotated, which points it along angle.
		float dx = (float)((px - basePosition.x) * Math.cos(angle) - (py - basePosition.y) * Math.sin(angle));
		float dy = (float)((px - basePosition.x) * Math.sin(angle) + (py - basePosition.y) * Math.cos(angle));
		position = new MutableVector(dx + basePosition.x, dy + basePosition.y, basePosition.z);

		lastUpdateTime = time;
		rotation += angularSpeed * dt / 1000.0f;
		size = initialSize * sizeScale;
	}
}

/*
 * Emits every particle from one shared origin point and gives each a start velocity of length
 * 0.01. The direction is either spread evenly across angleRange degrees by index, or chosen at
 * random within plus or minus angleRange.
 */
package com.torletro.clbrushsystem;

import com.torletro.clgpuimage.math.Geometry;

import java.util.Random;

public class PointEmitter extends Emitter {
	
	protected Geometry.Point origin;
	protected Random random;
	protected int count;
	protected boolean sequential;
	protected float angleRange;

	public PointEmitter(EmitterSettings setting, Geometry.Point origin, Random random) {
		super(EmitterType.Point, origin, setting.particlesPerGroup);
		count = setting.segments;
		this.origin = origin;
		particles.clear();
		angleRange = setting.emitterAngle;
		sequential = setting.serial;
		this.random = random;
	}

	@Override
	public Geometry.Point getPosition(int idx) {
		// Returns the shared origin itself, so a caller that keeps it sees later touch moves
		// unless it copies it.
		return origin;
	}

	@Override
	public Geometry.Vector getVelocity(int idx) {
		if (sequential) {
			// Angles are truncated to whole degrees: with count 4 and angleRange 360, idx 5 gives
			// 90 degrees and the vector (0, 0.01). count must be nonzero, since idx % 0 throws
			// ArithmeticException.
			double ang = (int) ((idx % count) * angleRange / count);
			float xface = (float) Math.cos(Math.toRadians(ang)) * 0.01f;
			float yface = (float) Math.sin(Math.toRadians(ang)) * 0.01f;
			return new Geometry.Vector(xface, yface, 0);
		} else {
			// nextFloat in [0, 1) maps to an angle in [-angleRange, angleRange) degrees, which is
			// then truncated.
			double ang = (int) (angleRange * (random.nextFloat() - 0.5f) * 2);
			float xface = (float) Math.cos(Math.toRadians(ang)) * 0.01f;
			float yface = (float) Math.sin(Math.toRadians(ang)) * 0.01f;
			return new Geometry.Vector(xface, yface, 0);
		}
	}
	
}

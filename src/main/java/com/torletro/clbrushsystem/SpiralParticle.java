/*
 * Moves a particle inward along a spiral around its birth point. Each update shrinks the radius by
 * a fixed step, advances the angle with elapsed time and fades alpha in or out across the
 * particle's life. The particle dies once the radius drops below zero.
 */
package com.torletro.clbrushsystem;

import android.util.Log;

import com.torletro.clgpuimage.math.Geometry;

import java.util.Random;

public class SpiralParticle extends Particle 
{	
	public SpiralParticle(Emitter eMitter, int idx, ParticleSettings setting, long now, Random random) {
		super(eMitter, idx, setting, now, random);		
		particleType = ParticleType.Spiral;
		
		Geometry.Point emitPos = eMitter.getPosition(idx);
		position = new Geometry.Point(emitPos.x, emitPos.y, emitPos.z);
		emitVelocity = eMitter.getVelocity(idx);
		initialOffset = new Geometry.Vector(-random.nextFloat() * emitVelocity.x, -random.nextFloat() * emitVelocity.y, -random.nextFloat() * emitVelocity.z); 
		size = setting.size + random.nextFloat() * setting.randomSizeRange ;
		baseSize = size;
		angularVelocity = setting.radianSpeed;
		velocityValue = setting.velocity;
		gravity = setting.gravity;
		gravity = 0.001f;
		drift = new Geometry.Vector(0,0,0);
		fadeInEnd = setting.fadeInEnd;
		fadeOutStart = setting.fadeOutStart;
		radiusSpan = 0.2f;
		// The step shrinks the 0.2 radius to zero in about lifeSpan / 33 updates: a lifeSpan of
		// 1000 gives 30 steps of about -0.0067. A lifeSpan under 33 gives stepCount 0 and a step
		// of negative infinity, so the first update kills the particle.
		stepCount =(int)lifeSpan / 33;
		radiusStep =-radiusSpan/stepCount ;
		radius = radiusSpan;
		Log.i("Particle", "m_fAccumulateRadius " + radiusStep);
		// A copy, so later changes to the emitter's point do not move the spiral centre.
		origin = new Geometry.Point(position.x, position.y, position.z);
		spinRate = 0.5f;
		phaseOffset = 0;
	}
	  
  	@Override
	public void update(long now) {
		super.update(now);
		if (dead) return;
		if (fadeInEnd != 0 && this.lifeRatio < fadeInEnd) {
			// Writes a new alpha byte over the colour: fadeInEnd 0.2, lifeRatio 0.1 and maxAlpha
			// 255 give alpha 127.
			int z = (int)(maxAlpha * this.lifeRatio/fadeInEnd);
			int zz = (z << 24) & 0xff000000;
			color = (color & 0x00ffffff ) + zz;
		}else if (fadeOutStart != 1 && this.lifeRatio > fadeOutStart) {
			// ratio falls from 1 at fadeOutStart to 0 at the end of life; fadeOutStart 0.8 with
			// lifeRatio 0.9 gives 0.5.
			float ratio = (1-(this.lifeRatio - fadeOutStart)/(1-fadeOutStart));
			int r = (int) (maxAlpha * ratio);
			int rr = (r << 24) & 0xff000000;
			color = (color & 0x00ffffff ) + rr;
		}
		
		long intv = now - this.lastUpdateTime;
		// angularVelocity is in radians per second, because the interval is in milliseconds.
		rotation += angularVelocity * intv / 1000.0f;
		this.lastUpdateTime = now;
		
		size = baseSize * this.sizeScale;
		// The radius shrinks once per call, not by elapsed time, so its rate depends on how often
		// update runs.
		radius += radiusStep;
		
		if (radius < 0) 
		{
			radius = 0;
			dead = true;
			return;
		}
		long life = now - birthTime;	
		// The angle grows by 0.5 times pi radians per second, a quarter turn each second.
		float angle = (float) (spinRate * life / 1000.0f * Math.PI + phaseOffset);
		float x = (float) (origin.x + radius * Math.cos(angle)) ;
		float y = (float) (origin.y + radius * Math.sin(angle)) ;
		float z = origin.z;
		position.x = x;
		position.y = y;
		position.z = z;
	}
    
	private Geometry.Vector emitVelocity;
  	private Geometry.Vector initialOffset;
  	private float baseSize;
    private float angularVelocity;
    private float velocityValue;
    private float gravity;
    private Geometry.Vector drift;
    private float fadeInEnd;
    private float fadeOutStart;
  	private int stepCount;
    private float radius;
    private float radiusStep;	// by frame
    private float radiusSpan;
    private Geometry.Point origin;
	private float spinRate;
	private float phaseOffset;
}

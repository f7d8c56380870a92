/*
 * Draws its input texture as a full-screen quad and then has a ParticleSystem2 draw particles over
 * it, inside the pass that FramebufferFilter sets up. The particle system follows the filter's
 * lifecycle. Its emitters are randomized in onInit, its viewport follows onOutputSizeChanged and
 * it is stopped in onDestroy.
 */
package com.torletro.clbrushsystem;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

public class RendererFilter extends FramebufferFilter {
	ParticleSystem2 renderer;

	public RendererFilter(ParticleSystem2 renderer, boolean usefb) {
		super(usefb);
		this.renderer = renderer;
	}

	@Override
	public void onInit() {
		super.onInit();
		if(this.renderer != null) {
			renderer.randomizeEmitters();
		}
	}

	@Override
 	public void onDestroy() {
		super.onDestroy();
		if(this.renderer != null) {
			renderer.stop();
		}
	}

	@Override
	public void onOutputSizeChanged(int i, int j) {
		super.onOutputSizeChanged(i, j);
		this.renderer.setViewport(i, j);
	}

	@Override
	protected void drawContent(int texId, FloatBuffer aVertexBuffer, FloatBuffer aTextureBuffer) {
		GLES20.glUseProgram(glProgramId);

		// Clearing here wipes the target, so only this frame's quad and particles remain.
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);

		aVertexBuffer.position(0);
		GLES20.glVertexAttribPointer(glAttribPosition, 2, GLES20.GL_FLOAT, false, 0, aVertexBuffer);
		GLES20.glEnableVertexAttribArray(glAttribPosition);

		aTextureBuffer.position(0);
		GLES20.glVertexAttribPointer(glAttribTextureCoordinate, 2, GLES20.GL_FLOAT, false, 0, aTextureBuffer);
		GLES20.glEnableVertexAttribArray(glAttribTextureCoordinate);

		if (texId != -1) {
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texId);
			GLES20.glUniform1i(glUniformTexture, 0);
		}

		// Runs the base class's pre-draw hook with this filter's program in use, just before the
		// quad is drawn.
		onDrawArraysPre();

		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

		GLES20.glDisableVertexAttribArray(glAttribPosition);
		GLES20.glDisableVertexAttribArray(glAttribTextureCoordinate);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

		if(this.renderer != null) {
			// Particles are drawn on top of every drawn frame.
			this.renderer.drawParticles();
		}
	}
}

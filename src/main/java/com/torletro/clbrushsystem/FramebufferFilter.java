/*
 * Base for filters that run a subclass's drawContent either into an offscreen texture or straight
 * into the currently bound target. With the offscreen option, onDraw saves the bound framebuffer
 * and viewport and renders drawContent into a private RGBA texture sized by onOutputSizeChanged.
 * It then restores the saved state and copies that texture back with a built-in pass-through
 * program in drawQuad. onPrepareDraw is a hook that runs before the content pass on both paths.
 * The offscreen texture and framebuffer exist only after onOutputSizeChanged; each size change
 * replaces them, and onDestroy deletes them.
 */
package com.torletro.clbrushsystem;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.torletro.clgpuimage.ImageFilter;
import com.torletro.clgpuimage.OpenGlUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

public abstract class FramebufferFilter extends ImageFilter {
	/**
	 * Full-screen quad in triangle-strip order: top-left, top-right, bottom-left, bottom-right.
	 */
	float vertexCoords[] = {
			-1.0F, 1.0F,
			1.0F, 1.0F,
			-1.0F, -1.0F,
			1.0F, -1.0F
		};

	/**
	 * Matches vertexCoords so that texture v = 1 lands at the top, keeping GL's bottom-left
	 * texture origin with no flip.
	 */
	float textureCoords[] = {
			0.0F, 1.0F,
			1.0F, 1.0F,
			0.0F, 0.0F,
			1.0F, 0.0F
		};

	private Bitmap bitmap;
	private FloatBuffer vertexBuffer;
	private FloatBuffer textureBuffer;
	private int framebufferWidth;
	private int framebufferHeight;
	private int[] framebuffers;
	private int[] textures;
	/**
	 * Pass-through program used only by drawQuad, separate from the subclass program in
	 * glProgramId that drawContent uses.
	 */
	private int program;
	private int positionAttrib;
	private int texCoordAttrib;
	private int textureUniform = -1;
	private boolean useFramebuffer;

	public FramebufferFilter(boolean useFramebuffer) {
		this.useFramebuffer = useFramebuffer;
		bitmap = null;
		framebufferWidth = 0;
		framebufferHeight = 0;
		framebuffers = null;
		textures = null;
		program = 0;

		vertexBuffer = ByteBuffer.allocateDirect(vertexCoords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		textureBuffer = ByteBuffer.allocateDirect(textureCoords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
	}

	public FramebufferFilter(boolean useFramebuffer, String vertexShader, String fragmentShader) {
		super(vertexShader, fragmentShader);
		this.useFramebuffer = useFramebuffer;
		bitmap = null;
		framebufferWidth = 0;
		framebufferHeight = 0;
		framebuffers = null;
		textures = null;
		program = 0;

		vertexBuffer = ByteBuffer.allocateDirect(vertexCoords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		textureBuffer = ByteBuffer.allocateDirect(textureCoords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
	}

	@Override
	public void onInit() {
		super.onInit();
		
		// Built after super.onInit has built the subclass program, so both programs are available
		// when drawing.
		program = OpenGlUtils.loadProgram("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}", "varying highp vec2 textureCoordinate;\n \nuniform sampler2D inputImageTexture;\n \nvoid main()\n{\n     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}");
		textureUniform = GLES20.glGetUniformLocation(program, "inputImageTexture");

		texCoordAttrib = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
		positionAttrib = GLES20.glGetAttribLocation(program, "position");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if ( program != 0 ) {
			GLES20.glDeleteProgram(program);
			program = 0;
		}

		if (framebuffers != null)
			releaseFramebuffer();
	}

	@Override
	public void onOutputSizeChanged(int i, int j) {
		super.onOutputSizeChanged(i, j);
		GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
		GLES20.glDisable(GLES20.GL_DEPTH_TEST);

		// The earlier texture and framebuffer are deleted before new ones are made, so repeated
		// resizes do not pile up GL objects.
		if (framebuffers != null)
			releaseFramebuffer();

		framebufferWidth = i;
		framebufferHeight = j;
		setupFramebuffer(framebufferWidth, framebufferHeight);
	}

	private void setupFramebuffer(int width, int height) {
		framebuffers = new int[1];
		textures = new int[1];

		GLES20.glGenFramebuffers(1, framebuffers, 0);
		GLES20.glGenTextures(1, textures, 0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
		// Allocates storage with no pixel data; the contents stay undefined until the first clear.
		GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
		GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
		// GLES 2.0 requires clamp-to-edge wrapping and non-mipmapped filtering for a
		// non-power-of-two texture to be usable, and an arbitrary output size may not be a power
		// of two.
		GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
		GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffers[0]);
		GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textures[0], 0);
		// Both bindings go back to 0 so that setup does not leave later draws aimed at this
		// framebuffer.
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
	}

	private void renderOffscreen(int texId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
		runPendingOnDrawTasks();
		// Runs before the offscreen framebuffer is bound, so anything the hook renders, such as
		// another renderer's own pass, does not land in this filter's target.
		onPrepareDraw();

		IntBuffer framebufferIds = IntBuffer.allocate(1024);
		// The current framebuffer and viewport are saved so that the final copy goes back to
		// wherever the caller was drawing; only the first int of the framebuffer query is read.
		GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, framebufferIds);
		IntBuffer viewport = IntBuffer.allocate(4);
		GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, viewport);

		// The viewport is not changed here, so the offscreen pass draws with the caller's
		// viewport.
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffers[0]);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);

		// draw content
		drawContent(texId, vertexBuffer, textureBuffer);

		GLES20.glFlush();

		// restore the previously bound framebuffer and viewport
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferIds.get(0));
		GLES20.glViewport(viewport.get(0), viewport.get(1), viewport.get(2), viewport.get(3));

		// Clears the restored target, so whatever it held is replaced by the copied texture rather
		// than composited over.
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

		// This class's own buffers are refilled with the full-screen quad, so the copy ignores the
		// vertex and texture buffers the caller passed in.
		this.vertexBuffer.position(0);
		this.vertexBuffer.put(vertexCoords, 0, 8);

		this.vertexBuffer.position(0);
		this.textureBuffer.position(0);
		this.textureBuffer.put(textureCoords, 0, 8);
		this.textureBuffer.position(0);

		// draw quad
		drawQuad(textures[0], this.vertexBuffer, this.textureBuffer);
	}

	public void drawQuad(int texId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
		GLES20.glUseProgram(program);
		runPendingOnDrawTasks();
		// When onInit has not run, or onDestroy has reset the program to 0, nothing is drawn.
		if (program == 0)
			return;
		vertexBuffer.position(0);

		GLES20.glVertexAttribPointer(positionAttrib, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
		GLES20.glEnableVertexAttribArray(positionAttrib);

		textureBuffer.position(0);
		GLES20.glVertexAttribPointer(texCoordAttrib, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
		GLES20.glEnableVertexAttribArray(texCoordAttrib);

		if (texId != OpenGlUtils.NO_TEXTURE) {
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texId);
			GLES20.glUniform1i(textureUniform, 0);
		}
		
		onDrawArraysPre();
		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

		GLES20.glDisableVertexAttribArray(positionAttrib);
		GLES20.glDisableVertexAttribArray(texCoordAttrib);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
		
		GLES20.glFlush();
	}


	@Override
	public void onDraw(int texId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
		// useFramebuffer is fixed at construction; the offscreen texture is still created on every
		// size change either way.
		if (useFramebuffer) {
			renderOffscreen(texId, vertexBuffer, textureBuffer);
		} else {
			runPendingOnDrawTasks();
			int[] framebufferIds = new int[1];
			GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, framebufferIds, 0);
			IntBuffer viewport = IntBuffer.allocate(4);
			GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, viewport);

			// onPrepareDraw may change the bound framebuffer or viewport, which is why both were
			// read before it and are restored right after.
			onPrepareDraw();
			GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
			GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);

			GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferIds[0]);
			GLES20.glViewport(viewport.get(0), viewport.get(1), viewport.get(2), viewport.get(3));
			// Two clears run: one on whatever target onPrepareDraw left bound and one on the
			// restored target, before drawContent draws directly into it.
			GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

			drawContent(texId, vertexBuffer, textureBuffer);
		}
	}

	/**
	 * Each array is set to null after deletion, so a second call does nothing.
	 */
	private void releaseFramebuffer() {
		if (textures != null) {
			GLES20.glDeleteTextures(textures.length, textures, 0);
			textures = null;
		}
		if (framebuffers != null) {
			GLES20.glDeleteFramebuffers(framebuffers.length, framebuffers, 0);
			framebuffers = null;
		}
	}

	/**
	 * Hook run before each content pass; BlendFilter uses it to render its partner's texture.
	 */
	protected void onPrepareDraw() {
	}

	/**
	 * Draws the filter's content into whatever target is already bound, using texId as the input
	 * texture.
	 */
	protected abstract void drawContent(int texId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer);
}

/*
 * Composites two textures into one frame: the incoming texture on unit 0 and a texture that a
 * partner StrokeRenderer produces each frame on unit 3. Each constructor passes the same
 * two-coordinate vertex shader and a different fragment shader to FramebufferFilter, so the blend
 * mode is fixed by which overload is called. The partner's lifecycle follows the filter's. It is
 * set up in onInit, resized in onOutputSizeChanged and released in onDestroy. It is drawn in
 * onPrepareDraw, which the base class runs before drawContent, so the partner texture is ready
 * when the blend quad is drawn.
 */
package com.torletro.clbrushsystem;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class BlendFilter extends FramebufferFilter {
	/**
	 * Location of the second sampler uniform, looked up in onInit and only meaningful after it.
	 */
	public int secondTextureUniform;
	protected int secondTexCoordAttrib;

	/**
	 * Texture coordinates for the partner texture, filled from textureCoords in onInit; until then
	 * the direct buffer holds zeros.
	 */
	private FloatBuffer secondTexCoordBuffer;
	StrokeRenderer partner = null;
	/**
	 * Texture id returned by the partner's last draw, or -1 when there is no partner; reset on
	 * every onPrepareDraw.
	 */
	int partnerTexture = -1;

	public BlendFilter(StrokeRenderer partner, boolean usefb) {
		// Screen blend per channel: out = a + b(1 - a), with alpha forced to 1; for a = 0.5 and b
		// = 0.5 the channel becomes 0.75.
		super(usefb, "attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\nattribute vec4 inputTextureCoordinate2;\n \nvarying vec2 textureCoordinate;\nvarying vec2 textureCoordinate2;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n    textureCoordinate2 = inputTextureCoordinate2.xy;\n}", "precision mediump float;\nvarying highp vec2 textureCoordinate;\nvarying highp vec2 textureCoordinate2;\n\nuniform sampler2D inputImageTexture;\nuniform sampler2D inputImageTexture2;\n\nvoid main()\n{\n   lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n   lowp vec4 textureColor2 = texture2D(inputImageTexture2, textureCoordinate2);\n\n   gl_FragColor.r = textureColor.r + textureColor2.r * (1.0 - textureColor.r);\n   gl_FragColor.g = textureColor.g + textureColor2.g * (1.0 - textureColor.g);\n   gl_FragColor.b = textureColor.b + textureColor2.b * (1.0 - textureColor.b);\n   gl_FragColor.a = 1.0;\n}");

		this.setPartner(partner);
		secondTexCoordBuffer = ByteBuffer.allocateDirect(textureCoords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
	}


	public BlendFilter(StrokeRenderer partner, boolean usefb, boolean l) {
		// The second texture's alpha is scaled by 0.9, then out = first(1 - a2) + second × 0.9
		// with alpha forced to 1; with a source alpha of 1, a2 becomes 0.9, so the first texture
		// keeps 10% of its weight.
		super(usefb, "attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\nattribute vec4 inputTextureCoordinate2;\n \nvarying vec2 textureCoordinate;\nvarying vec2 textureCoordinate2;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n    textureCoordinate2 = inputTextureCoordinate2.xy;\n}", "precision mediump float;\nvarying highp vec2 textureCoordinate;\nvarying highp vec2 textureCoordinate2;\n\nuniform sampler2D inputImageTexture;\nuniform sampler2D inputImageTexture2;\n\nvoid main()\n{\n   lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n   lowp vec4 textureColor2 = texture2D(inputImageTexture2, textureCoordinate2);\n\n\ttextureColor2.a *= 0.9;\n\n   gl_FragColor = textureColor * (1.0 - textureColor2.a) + textureColor2 * 0.9;\n   gl_FragColor.a = 1.0;\n}");

		this.setPartner(partner);
		secondTexCoordBuffer = ByteBuffer.allocateDirect(textureCoords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
	}


	public BlendFilter(StrokeRenderer partner, boolean usefb, boolean fade, boolean additive) {
		// Premultiplied source-over: out = src + dst(1 - src.a), and unlike the other modes the
		// alpha is kept, so a fully transparent src with zero colour leaves dst unchanged.
		super(usefb, "attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\nattribute vec4 inputTextureCoordinate2;\n \nvarying vec2 textureCoordinate;\nvarying vec2 textureCoordinate2;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n    textureCoordinate2 = inputTextureCoordinate2.xy;\n}", "precision mediump float;\nvarying highp vec2 textureCoordinate;\nvarying highp vec2 textureCoordinate2;\n\nuniform sampler2D inputImageTexture;\nuniform sampler2D inputImageTexture2;\n\nvoid main()\n{\n   lowp vec4 dst = texture2D(inputImageTexture, textureCoordinate);\n   lowp vec4 src = texture2D(inputImageTexture2, textureCoordinate2);\n\n   gl_FragColor = src + dst * (1.0 - src.a);\n}");

		this.setPartner(partner);
		secondTexCoordBuffer = ByteBuffer.allocateDirect(textureCoords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
	}


	public void setPartner(StrokeRenderer partner) {
		this.partner = partner;
	}


	@Override
	public void onInit() {
		super.onInit();

		secondTexCoordBuffer.position(0);
		// Copies all eight floats (four vertices), so the partner texture is sampled with the same
		// full-frame mapping as the input.
		secondTexCoordBuffer.put(textureCoords, 0, 8);
		secondTexCoordBuffer.position(0);

		secondTextureUniform = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture2");
		secondTexCoordAttrib = GLES20.glGetAttribLocation(getProgram(), "inputTextureCoordinate2");

		if(partner != null) {
			partner.setup();
		}
	}

	@Override
 	public void onDestroy() {
		super.onDestroy();

		if(partner != null) {
			partner.release();
		}
	}

	@Override
	public void onOutputSizeChanged(int i, int j) {
		super.onOutputSizeChanged(i, j);

		partner.setSize2(i, j);
	}

	@Override
	protected void onPrepareDraw() {
		// Cleared first so that a filter without a partner does not reuse a texture id from an
		// earlier frame.
		partnerTexture = -1;
		if(partner != null)
			partnerTexture = partner.draw();
	}

	@Override
	protected void drawContent(int texId, FloatBuffer aVertexBuffer, FloatBuffer aTextureBuffer) {
		GLES20.glUseProgram(glProgramId);

		GLES20.glDisable(GLES20.GL_DEPTH_TEST);
		// Blending is off because the shader itself combines both textures; fixed-function
		// blending would mix the result with the framebuffer contents a second time.
		GLES20.glDisable(GLES20.GL_BLEND);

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

		secondTexCoordBuffer.position(0);
		GLES20.glVertexAttribPointer(secondTexCoordAttrib, 2, GLES20.GL_FLOAT, false, 0, secondTexCoordBuffer);
		GLES20.glEnableVertexAttribArray(secondTexCoordAttrib);

		// Unit 3 keeps the partner texture apart from the input on unit 0; when partnerTexture is
		// -1, this method binds nothing for the second sampler.
		if (partnerTexture != -1) {
			GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, partnerTexture);
			GLES20.glUniform1i(secondTextureUniform, 3);
		}

		onDrawArraysPre();
		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

		// Unbinds the texture on whichever unit is active last, which is unit 3 when a partner
		// texture was bound, so later draws do not inherit these arrays or that binding.
		GLES20.glDisableVertexAttribArray(glAttribPosition);
		GLES20.glDisableVertexAttribArray(glAttribTextureCoordinate);
		GLES20.glDisableVertexAttribArray(secondTexCoordAttrib);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
	}
}

/*
 * Draws a list of particles as textured, coloured quads in a single indexed GL draw call.
 * initProgram must run first, on a thread with a current GL context: it compiles the shader pair,
 * looks up attribute and uniform locations and creates the index buffer object. fillBuffers then
 * writes four interleaved vertices and six indices per particle into preallocated arrays and
 * direct buffers. draw binds those buffers, uploads the indices and renders with additive
 * blending. release deletes the GL objects and zeroes their ids.
 */
package com.torletro.clbrushsystem;

import android.graphics.Color;
import android.opengl.GLES20;

import com.torletro.clgpuimage.GlUtils;
import com.torletro.clgpuimage.math.Geometry;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.CharBuffer;
import java.nio.FloatBuffer;
import java.util.List;

public class ParticleRenderer {
	
	private int textureLocation;
	private int vertexBufferId;
	private int positionLocation;
	private int texCoordLocation;
	private int colorLocation;
	
	/**
	 * Interleaved vertex data with nine floats per vertex (x, y, z, u, v, r, g, b, a) and four
	 * vertices per particle; draw's stride of 9 * 4 bytes and its start offsets 0, 3 and 5 depend
	 * on this layout.
	 */
	private float[] vertices;
	private FloatBuffer vertexBuffer;
	/**
	 * Indices are 16-bit chars so that draw can use GL_UNSIGNED_SHORT. The highest vertex index is
	 * maxParticles * 4 - 1, so a maxParticles above 16384 makes the char cast in fillBuffers wrap.
	 */
	private char[] indices;
	private CharBuffer indexBuffer;
	private int maxParticles;
	/**
	 * Number of particles written by the last fillBuffers, capped at maxParticles; draw renders
	 * this many quads.
	 */
	private int particleCount;
	
	private int program;

	public ParticleRenderer(int maxCount) {
		maxParticles = maxCount;
		// Sized for the largest batch up front so fillBuffers never allocates; a capacity of 100
		// gives 3600 floats, or 14400 bytes in the direct buffer.
		vertices = new float[maxParticles * 4 * 9];
		vertexBuffer = ByteBuffer.allocateDirect(vertices.length * 4)
				.order(ByteOrder.nativeOrder()).asFloatBuffer();
		indices = new char[maxParticles * 6];
		indexBuffer = ByteBuffer.allocateDirect(indices.length * 2)
				.order(ByteOrder.nativeOrder()).asCharBuffer();
		
	}
	/**
	 * With replaceAlpha set, the texture's red channel times the vertex alpha becomes the output alpha, so
	 * the texture acts as a mask. Otherwise texture and vertex colour are simply multiplied.
	 */
	public void initProgram(boolean replaceAlpha){
		if(replaceAlpha){
			program = GlUtils.loadProgram(
					"precision mediump float;" + "attribute vec4 a_Position;"
							+ "attribute vec4 a_Color;"
							+ "attribute vec2 a_TextureCoordinate;"
							+ "varying vec4 v_Color;"
							+ "varying vec2 v_TextureCoordinate;"
	
							+ "void main(){" + "gl_Position = a_Position;"
							+ "gl_Position.w = 1.0;"
							+ "v_TextureCoordinate = a_TextureCoordinate;"
							+ "v_Color = a_Color;" + "}",
	
					"precision mediump float;"
							+ "uniform sampler2D inputImageTexture;"
							+ "varying highp vec2 v_TextureCoordinate;"
	
							+ "varying vec4 v_Color;"
							+ "void main(){"
							+ "vec4 tex = texture2D(inputImageTexture, v_TextureCoordinate);"
							
							+ "gl_FragColor = v_Color * tex;"
							+ "gl_FragColor.a = tex.r * v_Color.a;}"
	
							);
		}
		else {
			program = GlUtils.loadProgram(
				"precision mediump float;" + "attribute vec4 a_Position;"
						+ "attribute vec4 a_Color;"
						+ "attribute vec2 a_TextureCoordinate;"
						+ "varying vec4 v_Color;"
						+ "varying vec2 v_TextureCoordinate;"

						+ "void main(){" + "gl_Position = a_Position;"
						+ "gl_Position.w = 1.0;"
						+ "v_TextureCoordinate = a_TextureCoordinate;"
						+ "v_Color = a_Color;" + "}",

				"precision mediump float;"
						+ "uniform sampler2D inputImageTexture;"
						+ "varying highp vec2 v_TextureCoordinate;"

						+ "varying vec4 v_Color;"
						+ "void main(){"
						+ "vec4 tex = texture2D(inputImageTexture, v_TextureCoordinate);"
						
						+ "gl_FragColor = v_Color * tex;}"

			);
		}
		 
		// Locations are looked up by the names declared in both shader sources above, so renaming
		// an attribute there requires renaming it here too.
		positionLocation = GLES20.glGetAttribLocation(program, "a_Position");
		texCoordLocation = GLES20.glGetAttribLocation(program,
				"a_TextureCoordinate");
		colorLocation = GLES20.glGetAttribLocation(program, "a_Color");
		textureLocation = GLES20.glGetUniformLocation(program,
				"inputImageTexture");
		// The generated buffer object holds the index data that draw uploads and then draws from.
		int[] buffer = new int[1];
		GLES20.glGenBuffers(1, buffer, 0);
		vertexBufferId = buffer[0];
	}

	/**
	 * Each quad samples a 1/columns by 1/rows tile of the texture, shifted by the particle's offset; columns = 4
	 * covers a quarter of the width. outWidth and outHeight set the pixel scale.
	 */
	public void fillBuffers(List<Particle> renderList, float columns, float rows,
			float outWidth, float outHeight) {
		// Lists longer than maxParticles are cut to their first maxParticles entries, so the
		// arrays are never overrun.
		particleCount = renderList.size();
		int len = maxParticles;

		if (particleCount > len) {
			particleCount = len;
		}

		// Corners of a unit quad centred on the particle, in the order top-left, top-right,
		// bottom-right, bottom-left, with the matching texture corners in uArray and vArray.
		final float[] xArray = new float[] { -0.5f, 0.5f, 0.5f, -0.5f };
		final float[] yArray = new float[] { 0.5f, 0.5f, -0.5f, -0.5f };
		final float[] uArray = new float[] { 0.0f, 1.0f, 1.0f, 0.0f };
		final float[] vArray = new float[] { 0.0f, 0.0f, 1.0f, 1.0f };
		// Once 4 is added, these give vo, vo+1, vo+2 and vo+2, vo+3, vo: two triangles that share
		// the diagonal from corner 0 to corner 2.
		final int[] idx = new int[] { -4, -3, -2, -2, -1, -4 };
		
		float xLen = 1f / columns;
		float yLen = 1f / rows;

		for (int i = 0, vo = 0; i < particleCount; i++, vo += 4) {
			Particle p = renderList.get(i);
			Geometry.Point pos = p.getPosition();
			int color = p.color;
			
			float r = Color.red(color) / 255f;
			float g = Color.green(color) / 255f;
			float b = Color.blue(color) / 255f;
			float a = Color.alpha(color) / 255f;
			
			// Size is per mille of the output width. sizex reduces to p.size / 500 in clip units,
			// and sizey covers the same pixel length, so quads stay square on screen. For size 100
			// on a 1000 by 500 target, sizex is 0.2 and sizey 0.4, both 100 pixels.
			float size = p.size * outWidth / 1000.0f * 2;
			float sizex = size / outWidth;
			float sizey = size / outHeight;

			float rad = p.rotation;
			float cos = (float)Math.cos(rad);
			float sin = (float)Math.sin(rad);

			float uo = p.texOffsetU;
			float vo_ = p.texOffsetV;

			for (int ii = 0; ii < 4; ii++) {
				int ptr = (vo + ii) * 9;
				float x = 0, y = 0;

				// Rotates the corner by p.rotation radians, clockwise for positive angles with y
				// up. Rotation comes before the aspect scaling, so the rotated quad is not skewed
				// on screen.
				x = xArray[ii] * cos + yArray[ii] * sin;
				y = xArray[ii] * (-sin) + yArray[ii] * cos;
				x *= sizex;
				y *= sizey;
				
				// Positions are written as clip coordinates, because the vertex shader passes them
				// through with w forced to 1.
				vertices[ptr + 0] = pos.x + x;
				vertices[ptr + 1] = pos.y + y;
				vertices[ptr + 2] = pos.z;

				// Selects one tile of a sprite sheet: with columns = 4 and texOffsetU = 0.5, u
				// runs from 0.5 to 0.75.
				vertices[ptr + 3] = uArray[ii] * xLen + uo;
				vertices[ptr + 4] = vArray[ii] * yLen + vo_;

				vertices[ptr + 5] = r;
				vertices[ptr + 6] = g;
				vertices[ptr + 7] = b;
				vertices[ptr + 8] = a;
			}

			for (int ii = 0; ii < 6; ii++) {
				indices[i * 6 + ii] = (char) (idx[ii] + vo + 4);
			}
		}

		// Only the filled prefix is copied, and both buffers are rewound so that draw and GL read
		// from the start.
		vertexBuffer.position(0);
		vertexBuffer.put(vertices, 0, particleCount * 9 * 4);
		vertexBuffer.position(0);
		
		indexBuffer.position(0);
		indexBuffer.put(indices, 0, particleCount * 6);
		indexBuffer.position(0);
	}

	public void draw(int textureId) {
		// Remembers whether blending was already on so it can be switched off again afterwards;
		// the blend function set below is left in place.
		boolean blend = GLES20.glIsEnabled(GLES20.GL_BLEND);

		GLES20.glEnable(GLES20.GL_BLEND);
		// Additive blending: each fragment adds its colour weighted by its alpha, so overlapping
		// particles brighten.
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);

		GLES20.glUseProgram(program);
		
		// A textureId of -1 skips binding, and whatever texture is already bound to the active
		// unit is sampled.
		if (textureId != -1) {
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
			GLES20.glUniform1i(textureLocation, 0);
		}
		// Attributes are read from client memory. The buffer position sets where each attribute
		// starts within a vertex: 0 for position, 3 for the texture coordinate and 5 for colour.
		vertexBuffer.position(0);
		GLES20.glVertexAttribPointer(positionLocation, 3, GLES20.GL_FLOAT, false, 9 * 4,
				vertexBuffer);
		GLES20.glEnableVertexAttribArray(positionLocation);
		vertexBuffer.position(3);
		GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT,
				false, 9 * 4, vertexBuffer);
		GLES20.glEnableVertexAttribArray(texCoordLocation);
		vertexBuffer.position(5);
		GLES20.glVertexAttribPointer(colorLocation, 4, GLES20.GL_FLOAT, false,
				9 * 4, vertexBuffer);
		GLES20.glEnableVertexAttribArray(colorLocation);
		// Index data is re-uploaded on every draw, and glDrawElements then takes offset 0 into the
		// bound buffer instead of a client pointer; with particleCount 0 nothing is drawn.
		GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, vertexBufferId);
		indexBuffer.position(0);
		GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER, particleCount * 6
				* 2, indexBuffer, GLES20.GL_STATIC_DRAW);
		GLES20.glDrawElements(GLES20.GL_TRIANGLES, particleCount * 6, GLES20.GL_UNSIGNED_SHORT, 0);
		// Disables the arrays and unbinds the index buffer so that later GL code does not inherit
		// them.
		GLES20.glDisableVertexAttribArray(positionLocation);
		GLES20.glDisableVertexAttribArray(texCoordLocation);
		GLES20.glDisableVertexAttribArray(colorLocation);
		GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);

		if (!blend) {
			GLES20.glDisable(GLES20.GL_BLEND);
		}
	}
	
	public void release(){
		// Ids are zeroed after deletion, so a second call deletes nothing.
		if(program != 0)GLES20.glDeleteProgram(program);
		program = 0;
		if(vertexBufferId != 0)GLES20.glDeleteBuffers(1, new int[]{vertexBufferId}, 0);
		vertexBufferId = 0;
	}
}

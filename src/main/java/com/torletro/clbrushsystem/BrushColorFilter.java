/*
 * Draws a full-screen quad whose fragment shader blends the input image toward a border color by
 * the red channel of a second texture, then toward a brush color by that texture's green channel.
 * The second texture is the id returned by the StrokeRenderer's draw() in onPrepareDraw, and
 * drawContent binds it to unit 3. Setup, release and resize are passed on to the same
 * StrokeRenderer, each skipped when it is null. Both colors are unpacked from ints into normalized
 * floats in setContext and uploaded as uniforms on every draw.
 */
package com.torletro.clbrushsystem;

import android.graphics.Color;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class BrushColorFilter extends FramebufferFilter {

    /**
     * Shader locations, valid only after onInit has run with the built program.
     */
    public int brushColorLocation;
    public int borderColorLocation;
    public int image2Location;
    /**
     * Each buffer holds four floats r, g, b, a in the range 0 to 1, written by setContext.
     */
    private FloatBuffer brushColorBuffer;
    private FloatBuffer borderColorBuffer;
    StrokeRenderer context = null;
    /**
     * Per-frame id of the second texture; -1 means none, and drawContent then leaves unit 3
     * unbound.
     */
    int texture2Id = -1;

    /**
     * Coordinates for inputTextureCoordinate2, filled in onInit from the same textureCoords as the
     * main image, so both textures are sampled at matching points.
     */
    private FloatBuffer coord2Buffer;

    protected int coord2Location;

    public BrushColorFilter(StrokeRenderer context, boolean useFramebuffer) {
        super(
                useFramebuffer,
                "" +
                        "attribute vec4 position;\n" +
                        "attribute vec4 inputTextureCoordinate;\n" +
                        "attribute vec4 inputTextureCoordinate2;\n" +
                        " \n" +
                        "varying vec2 textureCoordinate;\n" +
                        "varying vec2 textureCoordinate2;\n" +
                        " \n" +
                        "void main()\n" +
                        "{\n" +
                        "    gl_Position = position;\n" +
                        "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                        "    textureCoordinate2 = inputTextureCoordinate2.xy;\n" +
                        "}","" +

                        "precision mediump float;\n" +
                        "varying highp vec2 textureCoordinate;\n" +
                        "varying highp vec2 textureCoordinate2;\n" +
                        "\n" +
                        "uniform sampler2D inputImageTexture;\n" +
                        "uniform sampler2D inputImageTexture2;\n" +
                        "uniform vec4 brushColor;\n" +
                        "uniform vec4 borderColor;\n" +
                        "\n" +
                        "void main()\n" +
                        "{\n" +
                        "   lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                        "   lowp vec4 textureColor2 = texture2D(inputImageTexture2, textureCoordinate2);\n" +
                        "\n" +
                        "\tvec4 tempColor;\n" +
                        "   tempColor = mix(textureColor, borderColor, textureColor2.r);\n" +
                        "   gl_FragColor = mix(tempColor, brushColor, textureColor2.g);\n" +
                        "}"
        );

        // setContext reads colors from the context at once, so this constructor needs a non-null
        // context even though the later lifecycle methods test for null.
        setContext(context);

        // Four bytes per float, in native order, as GL reads a direct buffer.
        coord2Buffer = ByteBuffer.allocateDirect(textureCoords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    }

    public void setContext(StrokeRenderer context) {
        this.context = context;
        brushColorBuffer = ByteBuffer.allocateDirect(4*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        borderColorBuffer = ByteBuffer.allocateDirect(4*4).order(ByteOrder.nativeOrder()).asFloatBuffer();

        // The int from getWidth() is unpacked as an ARGB color; for 0xFF336699 the floats are 0.2,
        // 0.4, 0.6 and 1.0.
        int brushColor = context.getWidth();
        float colorACT[] = {
                (float)Color.red(brushColor) / 255,
                (float)Color.green(brushColor) / 255,
                (float)Color.blue(brushColor) / 255,
                (float)Color.alpha(brushColor) / 255
        };
        // Position is reset so the four floats land at index 0 whatever an earlier put left
        // behind.
        brushColorBuffer.position(0);
        brushColorBuffer.put(colorACT, 0, 4);

        int borderColor = context.getHeight();
        float colorACT2[] = {
                (float)Color.red(borderColor) / 255,
                (float)Color.green(borderColor) / 255,
                (float)Color.blue(borderColor) / 255,
                (float)Color.alpha(borderColor) / 255
        };
        borderColorBuffer.position(0);
        borderColorBuffer.put(colorACT2, 0, 4);
    }

    @Override
    public void onInit() {
        super.onInit();

        coord2Buffer.position(0);
        // Eight floats are the four x, y pairs of the strip; rewinding lets glVertexAttribPointer
        // read from the start.
        coord2Buffer.put(textureCoords, 0, 8);
        coord2Buffer.position(0);

        image2Location = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture2");
        coord2Location = GLES20.glGetAttribLocation(getProgram(), "inputTextureCoordinate2");

        brushColorLocation = GLES20.glGetUniformLocation(getProgram(), "brushColor");
        borderColorLocation = GLES20.glGetUniformLocation(getProgram(), "borderColor");

        // Runs after super.onInit, so the renderer's setup happens once this filter's program
        // exists.
        if (context != null)
            context.setup();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (context != null)
            context.release();
    }

    @Override
    public void onOutputSizeChanged(final int width, final int height) {
        super.onOutputSizeChanged(width, height);
        // Like init and release, a null context is skipped.
        if (context != null)
            context.setSize2(width, height);
    }

    @Override
    protected void onPrepareDraw() {
        // Cleared every frame so an id from an earlier frame is never rebound once the context is
        // null.
        this.texture2Id = -1;
        if (context != null) {
            this.texture2Id = context.draw();
        }
    }

    @Override
    protected void drawContent(int texture, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        GLES20.glUseProgram(program);

        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        // With blending off, the shader output replaces the target pixels rather than compositing
        // over them.
        GLES20.glDisable(GLES20.GL_BLEND);

        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(this.positionAttrib, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(this.positionAttrib);

        textureBuffer.position(0);
        GLES20.glVertexAttribPointer(this.texCoordAttrib, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        GLES20.glEnableVertexAttribArray(this.texCoordAttrib);

        coord2Buffer.position(0);
        GLES20.glVertexAttribPointer(coord2Location, 2, GLES20.GL_FLOAT, false, 0, coord2Buffer);
        GLES20.glEnableVertexAttribArray(coord2Location);

        // A texture of -1 skips binding, leaving unit 0 as it was.
        if (texture != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
            GLES20.glUniform1i(textureUniform, 0);
        }
        if (texture2Id != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture2Id);
            GLES20.glUniform1i(image2Location, 3);
        }

        // Rewound before each upload because glUniform4fv reads from the buffer's current
        // position.
        brushColorBuffer.position(0);
        GLES20.glUniform4fv(brushColorLocation, 1, brushColorBuffer);
        borderColorBuffer.position(0);
        GLES20.glUniform4fv(borderColorLocation, 1, borderColorBuffer);

        applyUniforms();

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // Attributes are disabled and the active unit's texture unbound after drawing, so the next
        // program does not inherit this state.
        GLES20.glDisableVertexAttribArray(positionAttrib);
        GLES20.glDisableVertexAttribArray(texCoordAttrib);
        GLES20.glDisableVertexAttribArray(coord2Location);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }
}

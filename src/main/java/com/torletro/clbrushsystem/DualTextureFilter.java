/*
 * Draws a full-screen quad that combines the input texture with a second texture produced by a
 * StrokeRenderer, and each constructor picks a different blend in its fragment shader. Before each
 * draw, onPrepareDraw asks the renderer to draw and keeps the texture id it returns. onDraw then
 * binds the input to unit 0 and that texture to unit 3 and draws. init, release and onSizeChanged
 * pass their events on to the renderer after the filter's own work.
 */
package com.torletro.clbrushsystem;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class DualTextureFilter extends OffscreenFilter {

    /**
     * Sampler location of inputImageTexture2, looked up in init(); onDraw points it at texture
     * unit 3.
     */
    public int texture2Handle;
    protected int textureCoord2Handle;
    /**
     * Holds the second texture's four corner coordinates, copied from textureCoords in init(), so
     * the second texture is sampled over the same area as the input.
     */
    private FloatBuffer texCoordBuffer2;
    /**
     * Supplies the second texture and receives lifecycle events; when it is null, no second
     * texture is bound.
     */
    StrokeRenderer callback = null;
    /**
     * Id returned by the callback for the current frame, or -1 when there is none.
     */
    int extraTextureId = -1;


    /**
     * Screen-style blend per channel: a + b * (1 - a), with alpha forced to 1. Example: 0.5 and
     * 0.5 give 0.75, and a black input shows the second texture unchanged.
     */
    public DualTextureFilter(StrokeRenderer renderer, boolean isAlphaChannel) {
        super(isAlphaChannel,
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
                        "}",
                "precision mediump float;\n" +
                        "varying highp vec2 textureCoordinate;\n" +
                        "varying highp vec2 textureCoordinate2;\n" +
                        "\n" +
                        "uniform sampler2D inputImageTexture;\n" +
                        "uniform sampler2D inputImageTexture2;\n" +
                        "\n" +
                        "void main()\n" +
                        "{\n" +
                        "   lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                        "   lowp vec4 textureColor2 = texture2D(inputImageTexture2, textureCoordinate2);\n" +
                        "\n" +
                        "   gl_FragColor.r = textureColor.r + textureColor2.r * (1.0 - textureColor.r);\n" +
                        "   gl_FragColor.g = textureColor.g + textureColor2.g * (1.0 - textureColor.g);\n" +
                        "   gl_FragColor.b = textureColor.b + textureColor2.b * (1.0 - textureColor.b);\n" +
                        "   gl_FragColor.a = 1.0;\n" +
                        "}");
        setCallback(renderer);
        // Four bytes per float, with one slot per value in textureCoords; the values are written
        // in init().
        texCoordBuffer2 = ByteBuffer.allocateDirect(textureCoords.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
    }
    /**
     * Overlays the second texture at 90 percent weight: its alpha is scaled by 0.9, then out =
     * first * (1 - 0.9 * a2) + second * 0.9, with alpha forced to 1. Example: a first value of 1.0
     * and a second of 0.5 with alpha 1 give 0.1 + 0.45 = 0.55.
     */
    public DualTextureFilter(StrokeRenderer renderer, boolean isAlphaChannel, boolean withAlpha) {
        super(isAlphaChannel,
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
                        "}",
                "precision mediump float;\n" +
                        "varying highp vec2 textureCoordinate;\n" +
                        "varying highp vec2 textureCoordinate2;\n" +
                        "\n" +
                        "uniform sampler2D inputImageTexture;\n" +
                        "uniform sampler2D inputImageTexture2;\n" +
                        "\n" +
                        "void main()\n" +
                        "{\n" +
                        "   lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                        "   lowp vec4 textureColor2 = texture2D(inputImageTexture2, textureCoordinate2);\n" +
                        "\n" +
                        "	textureColor2.a *= 0.9;\n" +
                        "\n" +
                        "   gl_FragColor = textureColor * (1.0 - textureColor2.a) + textureColor2 * 0.9;\n" +
                        "   gl_FragColor.a = 1.0;\n" +
                        "}");
        setCallback(renderer);
        texCoordBuffer2 = ByteBuffer.allocateDirect(textureCoords.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
    }

    /**
     * Source-over with premultiplied colours: src + dst * (1 - src.a), and the alpha is kept.
     * Example: src 0.4 with alpha 0.5 over dst 1.0 gives 0.4 + 0.5 = 0.9.
     */
    public DualTextureFilter(StrokeRenderer renderer, boolean isAlphaChannel, boolean withAlpha, boolean bSRCOVER) {
        super(isAlphaChannel,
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
                        "}",
                "precision mediump float;\n" +
                        "varying highp vec2 textureCoordinate;\n" +
                        "varying highp vec2 textureCoordinate2;\n" +
                        "\n" +
                        "uniform sampler2D inputImageTexture;\n" +
                        "uniform sampler2D inputImageTexture2;\n" +
                        "\n" +
                        "void main()\n" +
                        "{\n" +
                        "   lowp vec4 dst = texture2D(inputImageTexture, textureCoordinate);\n" +
                        "   lowp vec4 src = texture2D(inputImageTexture2, textureCoordinate2);\n" +
                        "\n" +
                        "   gl_FragColor = src + dst * (1.0 - src.a);\n" +
                        "}");
        setCallback(renderer);
        texCoordBuffer2 = ByteBuffer.allocateDirect(textureCoords.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
    }

    /**
     * Later calls to init, release, onSizeChanged and onPrepareDraw use whichever renderer was set
     * last.
     */
    public void setCallback(StrokeRenderer callback) {
        this.callback = callback;
    }

    @Override
    public void init() {
        super.init();
        ((Buffer) texCoordBuffer2).position(0);
        // Eight floats: four corners of two coordinates each, matching the four strip vertices.
        // The position is reset before and after so the put starts at 0 and GL reads from 0.
        texCoordBuffer2.put(textureCoords, 0, 8);
        ((Buffer) texCoordBuffer2).position(0);
        // As GL defines, these lookups yield -1 for a name the linked program lacks.
        texture2Handle = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture2");
        textureCoord2Handle = GLES20.glGetAttribLocation(getProgram(), "inputTextureCoordinate2");
        // The renderer is initialised only after the filter's own program and handles are ready.
        if (callback != null) {
            callback.initialize();
        }
    }

    @Override
    public void release() {
        // Tears down the base filter first, then the renderer.
        super.release();
        if (callback != null) {
            callback.destroy();
        }
    }

    @Override
    public void onSizeChanged(final int width, final int height) {
        super.onSizeChanged(width, height);
        // Like init, release and onPrepareDraw, a null callback is skipped.
        if (callback != null) {
            callback.setSize2(width, height);
        }
    }

    @Override
    protected void onPrepareDraw() {
        // Reset every frame so an id from an earlier frame is never reused when there is no
        // callback.
        extraTextureId = -1;
        if (callback != null) {
            extraTextureId = callback.draw();
        }
    }

    @Override
    protected void onDraw(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        // Depth test and blending are off so the shader output replaces the target pixels; all
        // mixing happens in the fragment shader.
        GLES20.glUseProgram(program);
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glDisable(GLES20.GL_BLEND);
        ((Buffer) vertexBuffer).position(0);
        // Two floats per vertex, tightly packed with stride 0.
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionHandle);
        ((Buffer) textureBuffer).position(0);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        // -1 means no input texture, and the sampler is left as it was.
        if (textureId != -1) {            // input texture
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLES20.glUniform1i(textureUniform, 0);
        }
        ((Buffer) texCoordBuffer2).position(0);
        // The second coordinate set is attached on every draw, even when no second texture is
        // bound.
        GLES20.glVertexAttribPointer(textureCoord2Handle, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer2);
        GLES20.glEnableVertexAttribArray(textureCoord2Handle);
        if (extraTextureId != -1) {  // second texture
            // Unit 3 keeps the second texture apart from the input on unit 0, and the sampler
            // value written below must name the same unit.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, extraTextureId);
            GLES20.glUniform1i(texture2Handle, 3);
        }
        // Runs after both samplers are set and just before the draw, so values set there apply to
        // this draw.
        setExtraUniforms();
        // Four strip vertices form the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // Arrays are disabled and the 2D binding is cleared so the next draw starts without this
        // filter's state. Only the active unit's binding is cleared, which is unit 3 when a second
        // texture was bound.
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(texCoordHandle);
        GLES20.glDisableVertexAttribArray(textureCoord2Handle);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }
}

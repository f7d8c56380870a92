/*
 * Draws a full-screen quad that paints an original-source bitmap back over the input wherever a
 * mask texture from a StrokeRenderer has alpha. The input is bound to unit 0, the renderer's
 * texture (drawn in onPrepareDraw) to unit 3, and a texture made from the bitmap to unit 4. The
 * bitmap texture is uploaded either by the task setBitmap queues through runOnDraw or lazily in
 * onDraw. Its coordinates can be centre-cropped to the renderer's aspect ratio. init, release and
 * onSizeChanged pass their events on to the renderer.
 */
package com.torletro.clbrushsystem;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.torletro.clgpuimage.TextureUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class OrgSrcBlendFilter extends OffscreenFilter {

    /**
     * Sampler location of inputImageTexture2, the mask; onDraw sets it to unit 3.
     */
    public int texture2Handle;
    private int textureCoord2Handle;
    private FloatBuffer texCoordBuffer2;
    /**
     * Sampler location of inputOrgsrcTexture; onDraw sets it to unit 4.
     */
    public int orgSrcTextureHandle;
    private int textureCoordOrgSrcHandle;
    /**
     * GL-side copy of orgSrcTexCoords, refilled in init() and by updateOrgSrcCrop().
     */
    private FloatBuffer orgSrcTexCoordBuffer;
    /**
     * Corner order matches the triangle strip. The default samples the whole bitmap, and
     * updateOrgSrcCrop() overwrites it with a centred crop.
     */
    float[] orgSrcTexCoords = new float[]{
            0.0f, 0.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 1.0f
    };
    /**
     * Supplies the mask texture and receives lifecycle events. updateOrgSrcCrop also reads its
     * width and height, so cropping needs it set.
     */
    protected StrokeRenderer callback = null;
    /**
     * Mask texture id for the current frame, or -1 when there is none.
     */
    protected int extraTextureId = -1;
    /**
     * This filter creates this texture from orgSrcBitmap and deletes it in release().
     */
    protected int bitmapTextureId = -1;
    /**
     * When true, a crop of the coordinates follows the bitmap upload; when false, the coordinates
     * are left as they are.
     */
    private boolean needUpdateCoords = false;
    /**
     * Source for the texture on unit 4 and for the crop's aspect ratio.
     */
    protected Bitmap orgSrcBitmap = null;

    public OrgSrcBlendFilter(StrokeRenderer renderer, boolean isAlphaChannel) {
        // Per pixel, textureColor3 = mix(input, orgSrc, orgSrc.a) lays the original over the input
        // by its own alpha, and the output then moves the input towards that by the mask's alpha.
        // Example: mask alpha 0.5 and an opaque original give half input and half original; mask
        // alpha 0 leaves the input unchanged.
        super(isAlphaChannel,
                "attribute vec4 position;\n" +
                        "attribute vec4 inputTextureCoordinate;\n" +
                        "attribute vec4 inputTextureCoordinate2;\n" +
                        "attribute vec4 inputTextureCoordinateOrgSrc;\n" +
                        " \n" +
                        "varying vec2 textureCoordinate;\n" +
                        "varying vec2 textureCoordinate2;\n" +
                        "varying vec2 textureCoordinateOrgSrc;\n" +
                        " \n" +
                        "void main()\n" +
                        "{\n" +
                        "    gl_Position = position;\n" +
                        "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                        "    textureCoordinate2 = inputTextureCoordinate2.xy;\n" +
                        "    textureCoordinateOrgSrc = inputTextureCoordinateOrgSrc.xy;\n" +
                        "}",
                "precision mediump float;\n" +
                        "varying highp vec2 textureCoordinate;\n" +
                        "varying highp vec2 textureCoordinate2;\n" +
                        "varying highp vec2 textureCoordinateOrgSrc;\n" +
                        "\n" +
                        "uniform sampler2D inputImageTexture;\n" +
                        "uniform sampler2D inputImageTexture2;\n" +
                        "uniform sampler2D inputOrgsrcTexture;\n" +
                        "\n" +
                        "void main()\n" +
                        "{\n" +
                        "   lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                        "   lowp vec4 textureColor2 = texture2D(inputImageTexture2, textureCoordinate2);\n" +
                        "	lowp vec4 textureOrgSrc = texture2D(inputOrgsrcTexture, textureCoordinateOrgSrc);\n" +
                        "\n" +
                        "   lowp vec4 textureColor3 = mix(textureColor, textureOrgSrc, textureOrgSrc.a);\n" +
                        "   gl_FragColor = mix(textureColor, textureColor3, textureColor2.a);\n" +
                        "}");
        setCallback(renderer);
        // Both extra buffers have room for textureCoords.length floats, and their contents are
        // written in init().
        texCoordBuffer2 = ByteBuffer.allocateDirect(textureCoords.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        orgSrcTexCoordBuffer = ByteBuffer.allocateDirect(textureCoords.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
    }

    public void setCallback(StrokeRenderer callback) {
        this.callback = callback;
    }

    @Override
    public void init() {
        super.init();
        ((Buffer) texCoordBuffer2).position(0);
        texCoordBuffer2.put(textureCoords, 0, 8);
        ((Buffer) texCoordBuffer2).position(0);
        ((Buffer) orgSrcTexCoordBuffer).position(0);
        // Writes the current orgSrcTexCoords, so a crop computed before init() is kept.
        orgSrcTexCoordBuffer.put(orgSrcTexCoords, 0, 8);
        ((Buffer) orgSrcTexCoordBuffer).position(0);

        texture2Handle = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture2");
        textureCoord2Handle = GLES20.glGetAttribLocation(getProgram(), "inputTextureCoordinate2");

        orgSrcTextureHandle = GLES20.glGetUniformLocation(getProgram(), "inputOrgsrcTexture");
        textureCoordOrgSrcHandle = GLES20.glGetAttribLocation(getProgram(), "inputTextureCoordinateOrgSrc");

        // The renderer is initialised only after the program handles are looked up.
        if (callback != null) {
            callback.initialize();
        }
    }


    @Override
    public void release() {
        super.release();
        // Deleting the texture and resetting the id to -1 lets a later onDraw rebuild it from
        // orgSrcBitmap if that bitmap is still usable.
        if (bitmapTextureId != -1) {
            GLES20.glDeleteTextures(1, new int[]{bitmapTextureId}, 0);
            bitmapTextureId = -1;
        }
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
        extraTextureId = -1;
        if (callback != null) {
            extraTextureId = callback.draw();
        }
    }

    public void setNeedUpdateCoords(boolean value) {
        needUpdateCoords = value;
    }

    public void setBitmap(Bitmap mbitmap) {
        // A recycled bitmap is ignored entirely. Null is stored and keeps any loaded texture; a
        // new bitmap replaces the texture.
        if (mbitmap == null || !mbitmap.isRecycled()) {
            orgSrcBitmap = mbitmap;
            // GL work is put in a task queued through runOnDraw rather than done in this call.
            runOnDraw(new Runnable() {
                @Override
                public void run() {
                    if (orgSrcBitmap != null && !orgSrcBitmap.isRecycled()) {
                        // The previous texture is deleted before the new one replaces its id.
                        if (bitmapTextureId != -1) {
                            GLES20.glDeleteTextures(1, new int[] { bitmapTextureId }, 0);
                        }
                        bitmapTextureId = TextureUtils.loadTexture(orgSrcBitmap,
                                -1, false);
                    } else if (bitmapTextureId == -1) {
                        // A null bitmap with no texture has nothing to crop. With a texture it
                        // falls through, and the crop does nothing because the bitmap is null.
                        return;
                    }
                    if (needUpdateCoords) {
                        updateOrgSrcCrop();
                    }
                }
            });
        }
    }


    /**
     * Crops the original-source texture coordinates so the bitmap matches the renderer's aspect ratio.
     */
    protected void updateOrgSrcCrop() {
        if (orgSrcBitmap != null) {
            int w = orgSrcBitmap.getWidth();
            int h = orgSrcBitmap.getHeight();
            float bw = (float) w / h;
            float sw = (float) callback.width / callback.height;
            // Equal ratios leave both the array and the buffer as they are.
            if (bw != sw) {
                if (bw > sw) {
                    // Wider bitmap: keep the full height and crop the width to h * sw. Example: a
                    // 400x200 bitmap (ratio 2) on a 100x100 renderer (ratio 1) crops to 200 wide,
                    // with tx = (400 - 200) / 400 / 2 = 0.25 and tw = 0.75.
                    float cropSize = h * sw;
                    float tx = (w - cropSize) / w / 2.0f;
                    float tw = cropSize / w + tx;
                    orgSrcTexCoords[0] = tx;
                    orgSrcTexCoords[1] = 0.0f;
                    orgSrcTexCoords[2] = tw;
                    orgSrcTexCoords[3] = 0.0f;
                    orgSrcTexCoords[4] = tx;
                    orgSrcTexCoords[5] = 1.0f;
                    orgSrcTexCoords[6] = tw;
                    orgSrcTexCoords[7] = 1.0f;
                } else {
                    // Taller bitmap: keep the full width and crop the height to w / sw. Example:
                    // 200x400 on a square renderer gives ty = 0.25 and th = 0.75.
                    float cropSize = w / sw;
                    float ty = (h - cropSize) / h / 2.0f;
                    float th = cropSize / h + ty;
                    orgSrcTexCoords[0] = 0.0f;
                    orgSrcTexCoords[1] = ty;
                    orgSrcTexCoords[2] = 1.0f;
                    orgSrcTexCoords[3] = ty;
                    orgSrcTexCoords[4] = 0.0f;
                    orgSrcTexCoords[5] = th;
                    orgSrcTexCoords[6] = 1.0f;
                    orgSrcTexCoords[7] = th;
                }
                ((Buffer) orgSrcTexCoordBuffer).position(0);
                // The buffer is rewritten here so the next draw uses the new crop.
                orgSrcTexCoordBuffer.put(orgSrcTexCoords, 0, 8);
                ((Buffer) orgSrcTexCoordBuffer).position(0);
            }
        }
    }

    @Override
    protected void onDraw(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        GLES20.glUseProgram(getProgram());

        prepareVertexData();

        //生成bitmap纹理座标
        if (bitmapTextureId == -1) {
            // While there is no texture yet, a usable bitmap is uploaded here. The crop runs on
            // this path even if nothing was uploaded, and it makes no change when the bitmap is
            // null.
            if (orgSrcBitmap != null && !orgSrcBitmap.isRecycled()) {
                bitmapTextureId = TextureUtils.loadTexture(orgSrcBitmap,
                        -1, false);
            }
            if (needUpdateCoords) {
                updateOrgSrcCrop();
            }
        }

        // No depth test or GL blending; the fragment shader does all the mixing.
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glDisable(GLES20.GL_BLEND);

        ((Buffer) vertexBuffer).position(0);
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionHandle);

        ((Buffer) textureBuffer).position(0);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        GLES20.glEnableVertexAttribArray(texCoordHandle);

        ((Buffer) texCoordBuffer2).position(0);
        // The mask is sampled with the same coordinates as the input.
        GLES20.glVertexAttribPointer(textureCoord2Handle, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer2);
        GLES20.glEnableVertexAttribArray(textureCoord2Handle);

        ((Buffer) orgSrcTexCoordBuffer).position(0);
        // The original is sampled with its own coordinates, which may be cropped.
        GLES20.glVertexAttribPointer(textureCoordOrgSrcHandle, 2, GLES20.GL_FLOAT, false, 0, orgSrcTexCoordBuffer);
        GLES20.glEnableVertexAttribArray(textureCoordOrgSrcHandle);

        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

        // -1 skips the binding for that texture and leaves its sampler as it was. Units 0, 3 and 4
        // keep the three textures apart.
        if (textureId != -1) {            // input texture
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLES20.glUniform1i(textureUniform, 0);
        }
        if (extraTextureId != -1) {  //mask texture
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, extraTextureId);
            GLES20.glUniform1i(texture2Handle, 3);
        }

        if (bitmapTextureId != -1) {  //orgSrc texture
            GLES20.glActiveTexture(GLES20.GL_TEXTURE4);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, bitmapTextureId);
            GLES20.glUniform1i(orgSrcTextureHandle, 4);
        }
        // Runs after the samplers are set, right before the four-vertex strip is drawn.
        setExtraUniforms();
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        // Disables all four arrays this draw enabled. The texture unbind only affects the active
        // unit, which is the last one selected above.
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(texCoordHandle);
        GLES20.glDisableVertexAttribArray(textureCoord2Handle);
        GLES20.glDisableVertexAttribArray(textureCoordOrgSrcHandle);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }
}

/*
 * Draws a full-screen quad that reveals an original-source bitmap over the input image where a
 * stroke mask allows it: the shader mixes the input toward the bitmap by the bitmap's alpha, then
 * mixes the input toward that result by the mask's alpha. The mask is the texture id returned by
 * the StrokeRenderer's draw() in onPrepareDraw. The bitmap is uploaded either by the task
 * setBitmap queues with runOnDraw or in drawContent when no texture exists, and with updateOnLoad
 * set its coordinates are cropped to the view's aspect ratio. Setup, release and resize go to the
 * StrokeRenderer, each skipped when it is null.
 */
package com.torletro.clbrushsystem;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.torletro.clgpuimage.OpenGlUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class OriginalSourceBlendFilter extends FramebufferFilter {

    /**
     * Full quad in triangle-strip order. updateOrgSrcCrop overwrites it with a centered crop,
     * and texCoordBuffer holds the copy that GL actually reads.
     */
    float texCoords[] = { 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f };
    /**
     * Locations fetched in onInit, valid only while that program lives.
     */
    public int image2Location;
    public int orgSrcLocation;

    /**
     * Must be non-null whenever updateOrgSrcCrop runs, because the crop reads its view size.
     */
    protected StrokeRenderer context = null;

    private FloatBuffer coord2Buffer;
    private int coord2Location;
    /**
     * Coordinates for the original-source attribute; unlike coord2Buffer it follows texCoords, so
     * a crop shifts only how the bitmap is sampled.
     */
    private FloatBuffer texCoordBuffer;
    private int orgSrcCoordLocation;

    protected int texture2Id = -1;
    /**
     * GL texture made from orgSrcBitmap; -1 means none, and drawContent then tries to load one.
     */
    protected int bitmapTexture = -1;
    /**
     * When true, each bitmap load also recomputes the crop.
     */
    private boolean updateOnLoad = false;

    /**
     * Kept so the texture can be rebuilt after onDestroy and so the crop can read its size.
     */
    protected android.graphics.Bitmap orgSrcBitmap = null;

    public OriginalSourceBlendFilter(StrokeRenderer context, boolean useFramebuffer) {
        super(
                useFramebuffer,
                "" +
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
                "}","" +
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
                "\tlowp vec4 textureOrgSrc = texture2D(inputOrgsrcTexture, textureCoordinateOrgSrc);\n" +
                "\n" +
                "   lowp vec4 textureColor3 = mix(textureColor, textureOrgSrc, textureOrgSrc.a);\n" +
                "   gl_FragColor = mix(textureColor, textureColor3, textureColor2.a);\n" +
                "}"
        );

        setContext(context);

        // Both buffers are sized from the base textureCoords, which must hold at least eight
        // floats for the puts in onInit and updateOrgSrcCrop.
        coord2Buffer = ByteBuffer.allocateDirect(textureCoords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        texCoordBuffer = ByteBuffer.allocateDirect(textureCoords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    }

    public void setContext(StrokeRenderer context) {
        this.context = context;
    }

    @Override
    public void onInit() {
        super.onInit();

        coord2Buffer.position(0);
        coord2Buffer.put(textureCoords, 0, 8);
        coord2Buffer.position(0);

        texCoordBuffer.position(0);
        // Copies texCoords as it stands, so a crop computed before onInit carries into the new
        // buffer.
        texCoordBuffer.put(texCoords, 0, 8);
        texCoordBuffer.position(0);

        image2Location = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture2");
        coord2Location = GLES20.glGetAttribLocation(getProgram(), "inputTextureCoordinate2");
        orgSrcLocation = GLES20.glGetUniformLocation(getProgram(), "inputOrgsrcTexture");
        orgSrcCoordLocation = GLES20.glGetAttribLocation(getProgram(), "inputTextureCoordinateOrgSrc");
        if (context != null)
            context.setup();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resetting to -1 lets the next drawContent reload the texture from orgSrcBitmap.
        if (bitmapTexture != -1) {
            GLES20.glDeleteTextures(1, new int[] { bitmapTexture }, 0);
            bitmapTexture = -1;
        }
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
        this.texture2Id = -1;
        if (context != null) {
            this.texture2Id = context.draw();
        }
    }

    public void setUpdateOnLoad(boolean updateOnLoad) {
        this.updateOnLoad = updateOnLoad;
    }

    public void setBitmap(final android.graphics.Bitmap bitmap) {
        // A recycled bitmap is ignored and the previous one kept; null is accepted, and the queued
        // task then leaves any existing texture in place.
        if (bitmap!=null && bitmap.isRecycled())
            return;

        this.orgSrcBitmap = bitmap;
        // GL calls must run on the draw thread. The task reads orgSrcBitmap when it runs, so the last
        // setBitmap before a draw wins.
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                // An existing texture is replaced by one loaded from the current orgSrcBitmap. With no
                // usable orgSrcBitmap it stays in place. The crop is recomputed from the orgSrcBitmap size.
                if (orgSrcBitmap != null && !orgSrcBitmap.isRecycled()) {
                    if (bitmapTexture != -1)
                        GLES20.glDeleteTextures(1, new int[] { bitmapTexture }, 0);
                    bitmapTexture = OpenGlUtils.loadTexture(orgSrcBitmap, OpenGlUtils.NO_TEXTURE, false);
                } else if (bitmapTexture == -1)
                    return;

                if (updateOnLoad)
                    updateOrgSrcCrop();
            }
        });
    }

    // Crops the original-source texture coordinates to the view's aspect ratio.
    protected void updateOrgSrcCrop() {
        // With no bitmap the coordinates are left as they are.
        if (orgSrcBitmap != null) {
            int bitmapWidth = orgSrcBitmap.getWidth();
            int bitmapHeight = orgSrcBitmap.getHeight();

            float imageRatio = (float)bitmapWidth / bitmapHeight;
            // The ratios are compared exactly; when they match, texCoords and the buffer keep
            // whatever crop they held before.
            float viewRatio = (float)context.viewWidth / context.viewHeight;

            if (imageRatio != viewRatio) {
                if (imageRatio > viewRatio) {
                    // Wider image: keep the full height and take a centered band; a 2000×1000
                    // bitmap in a square view gives newWidth 1000, start 0.25 and end 0.75.
                    float newWidth = viewRatio * bitmapHeight;
                    float start = (bitmapWidth - newWidth)/bitmapWidth/2;
                    float end = newWidth/bitmapWidth + start;
                    texCoords[0] = start;
                    texCoords[1] = 0;
                    texCoords[2] = end;
                    texCoords[3] = 0;
                    texCoords[4] = start;
                    texCoords[5] = 1;
                    texCoords[6] = end;
                    texCoords[7] = 1;
                } else {
                    // Taller image: keep the full width; a 1000×2000 bitmap in a square view gives
                    // start 0.25 and end 0.75 on the vertical axis.
                    float newHeight = bitmapWidth / viewRatio;
                    float start = (bitmapHeight - newHeight)/bitmapHeight/2;
                    float end = newHeight/bitmapHeight  + start;
                    texCoords[0] = 0;
                    texCoords[1] = start;
                    texCoords[2] = 1;
                    texCoords[3] = start;
                    texCoords[4] = 0;
                    texCoords[5] = end;
                    texCoords[6] = 1;
                    texCoords[7] = end;
                }
                // GL reads texCoordBuffer, not the array, so the new crop only takes effect once
                // copied here.
                texCoordBuffer.position(0);
                texCoordBuffer.put(texCoords, 0, 8);
                texCoordBuffer.position(0);
            }
        }
    }

    @Override
    protected void drawContent(int texture, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        GLES20.glUseProgram(getProgram());
        prepareProgram();

        // Creates the first texture, or rebuilds the one dropped by onDestroy, from whatever
        // orgSrcBitmap holds now; the crop runs here even when nothing could be loaded.
        if (bitmapTexture == -1) {
            if (orgSrcBitmap != null) {
                if (!orgSrcBitmap.isRecycled()) {
                    bitmapTexture = OpenGlUtils.loadTexture(orgSrcBitmap, OpenGlUtils.NO_TEXTURE, false);
                }
            }
            if (updateOnLoad)
                updateOrgSrcCrop();
        }

        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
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

        texCoordBuffer.position(0);
        GLES20.glVertexAttribPointer(orgSrcCoordLocation, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
        GLES20.glEnableVertexAttribArray(orgSrcCoordLocation);

        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

        // The input goes on unit 0, the mask on 3 and the bitmap on 4; a missing texture (-1) is
        // not bound.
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

        if (bitmapTexture != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE4);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, bitmapTexture);
            GLES20.glUniform1i(orgSrcLocation, 4);
        }

        applyUniforms();

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // All four attributes enabled above are disabled again after the draw.
        GLES20.glDisableVertexAttribArray(positionAttrib);
        GLES20.glDisableVertexAttribArray(texCoordAttrib);
        GLES20.glDisableVertexAttribArray(coord2Location);
        GLES20.glDisableVertexAttribArray(orgSrcCoordLocation);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }
}

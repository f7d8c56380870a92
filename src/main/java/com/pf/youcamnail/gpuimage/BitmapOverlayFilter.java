/*
 * Draws a bitmap texture over the output of a wrapped filter, scaled so the bitmap keeps its
 * aspect ratio, and blends it with premultiplied-alpha blending. setBitmap only queues the texture
 * upload with runOnDraw, and onDraw runs that queue. On each draw, onDraw first lets the wrapped
 * filter draw the incoming frame, then runs pending tasks, then recomputes the overlay quad from
 * the current viewport and draws the bitmap on top. init builds the texture-coordinate and vertex
 * buffers that the overlay draw reads. destroy deletes the texture only when the last setBitmap
 * asked for recycling.
 */
package com.pf.youcamnail.gpuimage;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.torletro.clgpuimage.GPUImageFilter;
import com.torletro.clgpuimage.GPUImageRenderer;
import com.torletro.clgpuimage.OpenGlUtils;
import com.torletro.clgpuimage.Rotation;
import com.torletro.clgpuimage.geometry.TextureCoordinates;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

public class BitmapOverlayFilter extends GPUImageFilter
{
    /**
     * Holds the GL texture name and pixel size of the loaded bitmap; NO_TEXTURE and sizes of -1
     * mean nothing is loaded.
     */
    public static class TextureInfo
    {
        public int textureId = OpenGlUtils.NO_TEXTURE;
        public int width = -1;
        public int height = -1;
    }
    // gl and JAVA aspect for vertices
    // vertexBuffer is used to store vertex coordinates
    private FloatBuffer vertexBuffer = null;
    /**
     * updateTextureCoords passes these to TextureCoordinates; rotation also decides in
     * updateVertices whether the bitmap's width and height are swapped.
     */
    private Rotation rotation = Rotation.NORMAL;
    private boolean flipHorizontal = false;
    private boolean flipVertical = true;
    
    private GPUImageFilter wrappedFilter;
    
    // gl and JAVA aspect for bitmap
    private FloatBuffer textureCoordBuffer = null;
    /**
     * Viewport size from the last vertex update, reduced by its greatest common divisor; -1 forces
     * the next updateVertices to rebuild the quad.
     */
    private int lastRenderWidth = -1;
    private int lastRenderHeight = -1;
    /**
     * Receives x, y, width and height from glGetIntegerv(GL_VIEWPORT).
     */
    private IntBuffer viewportBuffer = IntBuffer.allocate(4);
    private float alpha = 0.0f;
    private boolean bitmapLoaded = false;
    /**
     * Tells destroy whether it may delete the texture; destroy resets it to true each time.
     */
    private boolean recycleTexture = true;
    
    private TextureInfo textureInfo = new TextureInfo();
    
    public BitmapOverlayFilter()
    {
        this(new GPUImageFilter());
    }
    
    public BitmapOverlayFilter(GPUImageFilter wrappedFilter)
    {
        setWrappedFilter(wrappedFilter);
    }
    
    private void setWrappedFilter(GPUImageFilter filter)
    {
        wrappedFilter = filter;
    }
    
    /**
     * The bitmap is read only when the queued task runs during a later onDraw, so it must stay
     * usable until then; any earlier texture is deleted first, whatever its recycle flag was.
     */
    public void setBitmap(final Bitmap bitmap, final boolean recycleTexture)
    {
        runOnDraw(new Runnable() {
            @Override
            public void run()
            {
                if (textureInfo.textureId != OpenGlUtils.NO_TEXTURE)
                {
                    GLES20.glDeleteTextures(1, new int[] { textureInfo.textureId }, 0);
                }
                
                int textureId = OpenGlUtils.loadTexture(bitmap, OpenGlUtils.NO_TEXTURE, recycleTexture);
                textureInfo.textureId = textureId;
                textureInfo.width = bitmap.getWidth();
                textureInfo.height = bitmap.getHeight();
                // Stored so destroy knows whether this texture may be deleted.
                BitmapOverlayFilter.this.recycleTexture = recycleTexture;
                
                // make sure the vertices are recalculated for the new bitmap
                lastRenderWidth = -1;
                lastRenderHeight = -1;
                
                bitmapLoaded = true;
            }
        });
    }

    @Override
    public void init()
    {
        super.init();
        
        if (wrappedFilter != null)
            wrappedFilter.initialize();
        
        // initialize textureCoordBuffer
        textureCoordBuffer = ByteBuffer.allocateDirect(TextureCoordinates.NORMAL_COORDS.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // Texture coordinates are written only here, so rotation and flip values take effect at
        // init.
        updateTextureCoords();
        
        // initialize vertexBuffer
        vertexBuffer = ByteBuffer.allocateDirect(GPUImageRenderer.CUBE.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // The vertex buffer starts as the full-screen CUBE quad and updateVertices overwrites it;
        // position(0) rewinds it so the draw reads from the first vertex.
        vertexBuffer.put(GPUImageRenderer.CUBE).position(0);
    }

    @Override
    public void destroy()
    {
        if (wrappedFilter != null)
            wrappedFilter.dispose();
        
        // make sure the vertices are recalculated on the next draw
        lastRenderWidth = -1;
        lastRenderHeight = -1;
        
        // When the caller passed recycleTexture false, the texture id, sizes and bitmapLoaded are
        // kept, so after a later init onDraw draws the same texture again.
        if (textureInfo.textureId != OpenGlUtils.NO_TEXTURE && recycleTexture)
        {
            GLES20.glDeleteTextures(1, new int[] { textureInfo.textureId }, 0);

            textureInfo.textureId = OpenGlUtils.NO_TEXTURE;
            textureInfo.width = -1;
            textureInfo.height = -1;
            
            bitmapLoaded = false;
        }
        
        // prepare for next time init()
        recycleTexture = true;
        
        super.destroy();
    }
    
    @Override
    public void onOutputSizeChanged(int width, int height) 
    {
        super.onOutputSizeChanged(width, height);
        
        if (wrappedFilter != null)
            wrappedFilter.onOutputSizeChanged(width, height);
    }
    
    @SuppressLint("WrongCall")
    @Override
    public void onDraw(int textureId, FloatBuffer cubeBuffer,
            FloatBuffer textureBuffer) 
    {
        // The wrapped filter draws the frame first, so the overlay lands on top of it.
        if (wrappedFilter != null)
            wrappedFilter.onDraw(textureId, cubeBuffer, textureBuffer);
        
        // Runs queued tasks such as a setBitmap upload, so a newly set bitmap is drawn in this
        // same frame.
        runPendingOnDrawTasks();
        
        // Before init or before any bitmap is loaded, only the wrapped filter's output appears.
        if (!isInitialized() || textureInfo.textureId == OpenGlUtils.NO_TEXTURE)
            return;
        
        updateVertices();
        
        GLES20.glEnable(GLES20.GL_BLEND);
        // GL_ONE for the source with GL_ONE_MINUS_SRC_ALPHA for the destination composites colours
        // that are already multiplied by alpha.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        
        super.onDraw(textureInfo.textureId, vertexBuffer, textureCoordBuffer);
        
        // Turned off again so later draws in the same context are not blended.
        GLES20.glDisable(GLES20.GL_BLEND);
    }
    
    /**
     * Rebuilds the quad only when the viewport's reduced aspect changes. For example, a 1080x1920
     * viewport reduces to 9x16, and a later 540x960 viewport also gives 9x16, so the cached
     * vertices are kept.
     */
    private void updateVertices()
    {
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, viewportBuffer);
        int width = viewportBuffer.get(2);
        int height = viewportBuffer.get(3);
        
        // A zero-sized viewport leaves the previous vertices in place and avoids dividing by zero
        // below.
        if (width == 0 || height == 0)
            return;
        
        int scaleFactor = BitmapOverlayFilter.gcd(width, height);
        width /= scaleFactor;
        height /= scaleFactor;
        
        if (width != lastRenderWidth || height != lastRenderHeight)
        {
            int bitmapWidth = 0, bitmapHeight = 0;
            lastRenderWidth = width;
            lastRenderHeight = height;
            
            // For a quarter-turn rotation the texture appears turned on screen, so its width and
            // height swap roles when the fit is computed.
            if (rotation == Rotation.ROTATION_90 || rotation == Rotation.ROTATION_270)
            {
                // swap bitmapWidth and bitmapHeight
                bitmapWidth = textureInfo.height;
                bitmapHeight = textureInfo.width;
            }
            else
            {
                bitmapWidth = textureInfo.width;
                bitmapHeight = textureInfo.height;
            }
            
            // aspectRatio determine by width:bitmapWidth and height:bitmapHeight
            float widthRatio = (float) width / bitmapWidth;
            float heightRatio = (float) height / bitmapHeight;
            float scaleX = 1.0f, scaleY = 1.0f;
            
            if (widthRatio < heightRatio)
            {
                // stretch horizontally to keep the bitmap's aspect ratio
                scaleX = heightRatio / widthRatio;
            }
            else if (widthRatio > heightRatio)
            {
                // stretch vertically to keep the bitmap's aspect ratio
                scaleY = widthRatio / heightRatio;
            }
            
            // update vertexBuffer
            float[] updatedVertices = {
                    -1.0f * scaleX, 1.0f * scaleY,
                    1.0f * scaleX, 1.0f * scaleY,
                    -1.0f * scaleX, -1.0f * scaleY,
                    1.0f * scaleX, -1.0f * scaleY
            };
            // Writes the new corners over the buffer and rewinds it for the draw.
            vertexBuffer.put(updatedVertices).position(0);
        }
    }
    
    private void updateTextureCoords()
    {
        float[] newCoords = TextureCoordinates.getRotatedCoordinates(rotation, flipHorizontal, flipVertical);
        // Rewinds after writing so the draw reads the buffer from the start.
        textureCoordBuffer.put(newCoords).position(0);
    }
    
    /**
     * Euclid's algorithm: (1920, 1080) goes to (1080, 840), (840, 240), (240, 120), then (120, 0),
     * which returns 120. Returning a + b yields whichever value is nonzero, and gcd(0, n) is n.
     */
    private static int gcd(int a, int b)
    {
        while (a != 0 && b != 0)
        {
            int c = b;
            b = a % b;
            a = c;
        }

        return a + b;
    }
}

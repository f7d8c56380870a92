/*
 * Owns the GL side of the image view: a quad, a texture and the current filter, drawn once per
 * frame on the GL thread. Other threads never touch GL directly; setImageBitmap, setFilter,
 * deleteImage and setUpSurfaceTexture queue their work with runOnDraw, and onDrawFrame runs that
 * queue, draws through the filter, then runs the runOnDrawEnd queue. The Java-side image is kept
 * for renderBitmap and for the aspect ratio that adjustImageScaling uses to size the quad. It also
 * serves as the camera's preview callback and passes each frame to the listener.
 */
package com.torletro.clgpuimage;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.torletro.clgpuimage.geometry.TextureCoordinates;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.LinkedList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws an image, or the camera preview, through a filter onto a GL surface, fitted to the surface
 * by the scale type. Work queued with runOnDraw runs on the GL thread before the next frame,
 * runOnDrawEnd after it.
 */
public class GPUImageRenderer implements GLSurfaceView.Renderer, Camera.PreviewCallback {
    /**
     * The full-surface quad in triangle-strip order, bottom-left, bottom-right, top-left,
     * top-right, which adjustImageScaling scales into cubeBuffer.
     */
    public static final float CUBE[] = {
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f,
    };

    public interface OnCameraFrameAvailableListener {
        void onCameraFrameAvailable(byte[] data, Camera camera);
    }

    private GPUImageFilter filter;
    /**
     * Both buffers are direct and in native byte order, four bytes per float, because GL reads
     * them from native memory.
     */
    private final FloatBuffer cubeBuffer;
    private final FloatBuffer textureBuffer;
    /**
     * runOnDraw runs before the frame's draw and runOnDrawEnd after it; each is guarded by its own
     * lock.
     */
    private final LinkedList<Runnable> runOnDraw = new LinkedList<>();
    private final LinkedList<Runnable> runOnDrawEnd = new LinkedList<>();
    private int textureId = OpenGlUtils.NO_TEXTURE;
    private SurfaceTexture surfaceTexture;
    private int surfaceTextureId = OpenGlUtils.NO_TEXTURE;
    /**
     * The bitmap as last set, or a copy of it when the upload recycles it; null after deleteImage.
     */
    private Bitmap image;
    private int outputWidth;
    private int outputHeight;
    private GPUImage.ScaleType scaleType = GPUImage.ScaleType.CENTER_CROP;
    private OnCameraFrameAvailableListener cameraFrameListener;
    /**
     * Applied only in onSurfaceCreated, so it must be set before the surface is created; unset, it
     * is transparent black.
     */
    private float red, green, blue, alpha;

    public GPUImageRenderer(GPUImageFilter filter) {
        this.filter = filter;
        cubeBuffer = ByteBuffer.allocateDirect(CUBE.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        cubeBuffer.put(CUBE).position(0);
        // The buffer is sized from NORMAL_COORDS but filled from getRotatedCoordinates, so both
        // arrays must have the same length.
        textureBuffer = ByteBuffer.allocateDirect(TextureCoordinates.NORMAL_COORDS.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        textureBuffer.put(TextureCoordinates.getRotatedCoordinates(Rotation.NORMAL, false, true)).position(0);
    }

    @Override
    public void onSurfaceCreated(GL10 unused, EGLConfig config) {
        GLES20.glClearColor(red, green, blue, alpha);
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        // onSurfaceCreated runs for each new GL context, whose programs are new, so the filter is
        // initialized each time.
        filter.initialize();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        outputWidth = width;
        outputHeight = height;
        GLES20.glViewport(0, 0, width, height);
        // The filter's program is made current before it hears of the size, so a subclass can set
        // uniforms in onOutputSizeChanged.
        GLES20.glUseProgram(filter.getProgram());
        filter.onOutputSizeChanged(width, height);
        // A new surface changes the aspect ratio, so the quad is sized again.
        adjustImageScaling();
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // Queued work such as a texture upload or filter swap runs before the draw, so the frame
        // shows it.
        runAll(runOnDraw);
        filter.onDraw(textureId, cubeBuffer, textureBuffer);
        runAll(runOnDrawEnd);
        // updateTexImage has to run on the GL thread that owns the surface texture; it latches the
        // newest camera frame into surfaceTextureId.
        if (surfaceTexture != null) {
            surfaceTexture.updateTexImage();
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // With no listener set, preview frames are dropped.
        if (cameraFrameListener != null) {
            cameraFrameListener.onCameraFrameAvailable(data, camera);
        }
    }

    public void setOnCameraFrameAvailableListener(OnCameraFrameAvailableListener listener) {
        cameraFrameListener = listener;
    }

    /**
     * Shows the camera preview through a new surface texture.
     */
    public void setUpSurfaceTexture(final Camera camera) {
        // All GL calls need the GL thread, so setup waits for the next frame; a previous surface
        // texture and its GL texture are released first, and an IOException is rethrown unchecked
        // on the GL thread.
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                    GLES20.glDeleteTextures(1, new int[]{surfaceTextureId}, 0);
                }
                int[] textures = new int[1];
                GLES20.glGenTextures(1, textures, 0);
                surfaceTextureId = textures[0];
                surfaceTexture = new SurfaceTexture(textures[0]);
                try {
                    camera.setPreviewTexture(surfaceTexture);
                    camera.setPreviewCallback(GPUImageRenderer.this);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    public void setFilter(final GPUImageFilter filter) {
        // The swap happens on the GL thread, so the old program is never deleted while a frame is
        // drawing with it.
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                final GPUImageFilter oldFilter = GPUImageRenderer.this.filter;
                GPUImageRenderer.this.filter = filter;
                // The old filter is disposed only when it is a different object from the new one.
                if (oldFilter != null && oldFilter != filter) {
                    oldFilter.dispose();
                }
                GPUImageRenderer.this.filter.initialize();
                GLES20.glUseProgram(GPUImageRenderer.this.filter.getProgram());
                // onSurfaceChanged won't run again for the same surface, so the new filter gets
                // the current size here.
                GPUImageRenderer.this.filter.onOutputSizeChanged(outputWidth, outputHeight);
            }
        });
    }

    public GPUImageFilter getFilter() {
        return filter;
    }

    /**
     * The Java-side image is cleared at once and the texture is deleted at the next frame.
     */
    public void deleteImage() {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
                textureId = OpenGlUtils.NO_TEXTURE;
            }
        });
        image = null;
    }

    public void setImageBitmap(final Bitmap bitmap, final boolean recycle) {
        // A null bitmap is ignored, and the image and texture stay as they were.
        if (bitmap == null) {
            return;
        }
        // A bitmap recycled once it is on the texture leaves the renderer a copy for renderBitmap.
        image = recycle ? bitmap.copy(bitmap.getConfig(), false) : bitmap;
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                // The upload and the quad sizing run together on the GL thread, after image has
                // been set for the ratio.
                textureId = OpenGlUtils.loadTexture(bitmap, textureId, recycle);
                adjustImageScaling();
            }
        });
    }

    public Bitmap getImage() {
        return image;
    }

    /**
     * The current image through the filter, drawn on the Java side.
     */
    public Bitmap renderBitmap() {
        return image == null ? null : filter.renderBitmap(image);
    }

    public void setScaleType(GPUImage.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void setClearColor(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    /**
     * Fits the image into the surface: CENTER_CROP fills it and cuts the overflow, the others show
     * the whole image.
     */
    private void adjustImageScaling() {
        // Waits until both the image and the surface size are known, which also keeps the
        // divisions below from dividing by zero.
        if (image == null || outputWidth == 0 || outputHeight == 0) {
            return;
        }
        // For a 1080 x 1920 surface and a 1000 x 1000 image, ratio1 is 1.08 and ratio2 is 1.92.
        // CENTER_CROP takes 1.92, giving ratioWidth 1920 / 1080 = 1.78 and ratioHeight 1, so the
        // quad overflows sideways and is cut. The other types take 1.08, giving ratioWidth 1 and
        // ratioHeight 1080 / 1920 = 0.5625, with clear-colour bands above and below.
        float ratio1 = (float) outputWidth / image.getWidth();
        float ratio2 = (float) outputHeight / image.getHeight();
        float scale = scaleType == GPUImage.ScaleType.CENTER_CROP ? Math.max(ratio1, ratio2) : Math.min(ratio1, ratio2);
        float ratioWidth = Math.round(image.getWidth() * scale) / (float) outputWidth;
        float ratioHeight = Math.round(image.getHeight() * scale) / (float) outputHeight;
        float[] cube = new float[CUBE.length];
        for (int i = 0; i < CUBE.length; i += 2) {
            cube[i] = CUBE[i] * ratioWidth;
            cube[i + 1] = CUBE[i + 1] * ratioHeight;
        }
        // Only ever called on the GL thread, so the buffer is rewritten from zero and rewound
        // between draws, never during one.
        cubeBuffer.clear();
        cubeBuffer.put(cube).position(0);
    }

    public void runOnDraw(Runnable runnable) {
        synchronized (runOnDraw) {
            runOnDraw.add(runnable);
        }
    }

    public void runOnDrawEnd(Runnable runnable) {
        synchronized (runOnDrawEnd) {
            runOnDrawEnd.add(runnable);
        }
    }

    /**
     * Takes one task at a time under the queue's lock and runs it outside, so a task may queue
     * more work, which runs in the same pass.
     */
    private static void runAll(LinkedList<Runnable> queue) {
        while (true) {
            Runnable task;
            synchronized (queue) {
                task = queue.poll();
            }
            if (task == null) {
                return;
            }
            task.run();
        }
    }
}

/*
 * Ties a GLSurfaceView to one renderer and keeps a Java-side copy of the current image and filter,
 * so getBitmap can give the filtered image without reading pixels back from GL. Changes to the
 * image, filter or scale type go to the renderer, which applies them on the GL thread at the next
 * frame, and each change ends with requestRender because the view only draws when asked.
 * setGLSurfaceView must come before setUpCamera, which uses the view directly, and before
 * requestRender has any effect.
 */
package com.torletro.clgpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.opengl.GLSurfaceView;

import java.io.IOException;
import java.io.InputStream;

/**
 * An image, or the camera preview, shown through a filter on a GL surface view.
 */
public class GPUImage {
    /**
     * The renderer fills the view with CENTER_CROP and cuts the overflow; it treats both other
     * values alike and fits the whole image.
     */
    public enum ScaleType {
        CENTER_INSIDE,
        CENTER_CROP,
        /**
         * Fits the whole camera preview into the view.
         */
        CENTER_INSIDE_CAMERA
    }

    private final Context context;
    private final GPUImageRenderer renderer;
    private GLSurfaceView glSurfaceView;
    private GPUImageFilter filter;
    private Bitmap currentBitmap;
    private Camera camera;

    /**
     * The plain pass-through filter is given to both this object and the renderer, so getBitmap
     * and the screen agree until setFilter is called.
     */
    public GPUImage(Context context) {
        this.context = context;
        filter = new GPUImageFilter();
        renderer = new GPUImageRenderer(filter);
    }

    /**
     * The image through the filter, drawn on the Java side.
     */
    public static Bitmap applyFilter(Bitmap bitmap, GPUImageFilter filter) {
        return filter.renderBitmap(bitmap);
    }

    public void setGLSurfaceView(GLSurfaceView view) {
        glSurfaceView = view;
        // GLSurfaceView needs the client version set before setRenderer, or the context would not
        // be created for OpenGL ES 2.
        glSurfaceView.setEGLContextClientVersion(2);
        glSurfaceView.setRenderer(renderer);
        // In this mode frames are drawn only on requestRender, so the call after it draws the
        // first frame.
        glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        glSurfaceView.requestRender();
    }

    public void setClearColor(float red, float green, float blue, float alpha) {
        renderer.setClearColor(red, green, blue, alpha);
    }

    public void requestRender() {
        if (glSurfaceView != null) {
            glSurfaceView.requestRender();
        }
    }

    /**
     * Shows the preview of the camera; the flags say whether its preview display is set and
     * whether the preview starts now.
     */
    public void setUpCamera(Camera camera, int previewCallbackBufferSize, boolean setCameraPreviewDisplay, boolean startPreview) {
        this.camera = camera;
        // Camera frames arrive without any requestRender, so the view has to redraw on its own
        // from here on.
        glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        // A size of zero or less adds no callback buffer.
        if (previewCallbackBufferSize > 0) {
            camera.addCallbackBuffer(new byte[previewCallbackBufferSize]);
        }
        if (setCameraPreviewDisplay) {
            // The renderer queues the surface-texture setup for the GL thread, so it takes effect
            // at the next frame.
            renderer.setUpSurfaceTexture(camera);
        }
        if (startPreview) {
            camera.startPreview();
        }
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    public void setOnCameraFrameAvailableListener(GPUImageRenderer.OnCameraFrameAvailableListener listener) {
        renderer.setOnCameraFrameAvailableListener(listener);
    }

    /**
     * Stops the camera preview this image shows, if any.
     */
    public void release() {
        // The preview callback is cleared before the preview stops; the renderer's texture is
        // deleted at its next frame, and no redraw is requested here.
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera = null;
        }
        renderer.deleteImage();
        currentBitmap = null;
    }

    public void setFilter(GPUImageFilter filter) {
        // The field changes at once, while the renderer swaps and initializes the new filter at
        // its next frame, so getBitmap uses the new filter before the screen shows it.
        this.filter = filter;
        renderer.setFilter(filter);
        requestRender();
    }

    public void setImage(Bitmap bitmap) {
        currentBitmap = bitmap;
        // Passing false keeps the bitmap unrecycled after upload, so currentBitmap stays usable
        // for getBitmap.
        renderer.setImageBitmap(bitmap, false);
        requestRender();
    }

    public void setImage(Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // BitmapFactory returns null for data it can't decode; then currentBitmap becomes null
            // while the renderer ignores the null and keeps its old texture.
            setImage(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            throw new IllegalArgumentException("Can't read " + uri, e);
        }
    }

    public Bitmap getImage() {
        return currentBitmap;
    }

    public void deleteImage() {
        renderer.deleteImage();
        currentBitmap = null;
        requestRender();
    }

    public void setScaleType(ScaleType scaleType) {
        renderer.setScaleType(scaleType);
        // The image is dropped along with the scale change, so it must be set again for the new
        // scale to show.
        renderer.deleteImage();
        currentBitmap = null;
        requestRender();
    }

    /**
     * The current image through the current filter.
     */
    public Bitmap getBitmap() {
        // Runs the filter's renderBitmap on the Java side; null when no image is set.
        return currentBitmap == null ? null : applyFilter(currentBitmap, filter);
    }

    public GPUImageRenderer getRenderer() {
        return renderer;
    }
}

/*
 * Extends GPUImageView so that camera setup, camera swapping and frame listeners go through the
 * view's gpuImage. The view releases gpuImage when it is detached from the window.
 */
package com.pf.youcamnail.gpuimage.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;

import com.torletro.clgpuimage.GPUImageRenderer;
import com.torletro.clgpuimage.GPUImageView;

public class GPUImageCameraView extends GPUImageView
{
    public GPUImageCameraView(Context context)
    {
        super(context);
    }
    
    public GPUImageCameraView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    public void openCamera(Camera camera, int previewCallbackBufferSize, boolean setCameraPreviewDisplay, boolean startPreview)
    {
        // The three values are passed through unchanged; requestRender then asks the view to draw
        // a frame with the camera attached.
        gpuImage.setUpCamera(camera, previewCallbackBufferSize, setCameraPreviewDisplay, startPreview);
        requestRender();
    }
    
    public void setOnCameraFrameAvailableListener(GPUImageRenderer.OnCameraFrameAvailableListener listener)
    {
        gpuImage.setOnCameraFrameAvailableListener(listener);
    }
    
    public void setCamera(Camera camera)
    {
        gpuImage.setCamera(camera);
    }

    /**
     * Detaches the camera from the view, stops its preview and releases it.
     */
    public void closeCamera(Camera camera)
    {
        // The renderer's camera reference is cleared first, then the preview callback is removed
        // and the preview stopped before release, because a released camera can no longer be used.
        gpuImage.setCamera(null);
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
    }
    
    @Override
    protected void onDetachedFromWindow()
    {
        // gpuImage is released before the superclass handles the detach.
        gpuImage.release();
        super.onDetachedFromWindow();
    }
}

/*
 * Hosts a GPUImage rendering pipeline inside a GLSurfaceView and can force the view to a fixed
 * width-to-height ratio. Construction creates the GPUImage and binds it to this surface. Image,
 * filter, scale type and clear colour calls are forwarded to it. On resume the current bitmap is
 * handed back to the renderer.
 */
package com.torletro.clgpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class GPUImageView extends GLSurfaceView {

    /**
     * Null in the layout editor, because init skips creating it there; only getRenderer and
     * setClearColor check for that.
     */
    protected GPUImage gpuImage;
    /**
     * Kept here only so getFilter can return it; the filter that is applied lives in gpuImage.
     */
    protected GPUImageFilter filter;
    /**
     * Width divided by height; 0 leaves measuring to GLSurfaceView unchanged.
     */
    protected float ratio = 0.0f;

    public GPUImageView(Context context) {
        super(context);
        init();
    }

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    protected void init() {
        if (!isInEditMode()) {
            gpuImage = new GPUImage(getContext());
            gpuImage.setGLSurfaceView(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a ratio, the largest box of that ratio that fits the offered sizes is chosen. For
        // 1080x1920 at 0.75, 1080/0.75 = 1440 < 1920, giving 1080x1440. For 1080x800 at 1.0, 1080
        // is not below 800, giving 800x800.
        if (ratio == 0.0f) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int newWidth;
            int newHeight;
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            if (width / ratio < height) {
                newWidth = width;
                newHeight = Math.round(width / ratio);
            } else {
                newHeight = height;
                newWidth = Math.round(height * ratio);
            }
            // EXACTLY makes the parent-offered modes irrelevant, so the computed box is final.
            int newWidthSpec = MeasureSpec.makeMeasureSpec(newWidth, MeasureSpec.EXACTLY);
            int newHeightSpec = MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY);
            super.onMeasure(newWidthSpec, newHeightSpec);
        }
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
        // The current image is dropped after a ratio change.
        gpuImage.deleteImage();
    }

    public void setFilter(final GPUImageFilter filter) {
        this.filter = filter;
        gpuImage.setFilter(filter);
        // Without this the surface keeps showing the previous frame until something else triggers
        // a draw.
        requestRender();
    }

    public GPUImageFilter getFilter() {
        return this.filter;
    }

    public void setImage(Uri uri) {
        gpuImage.setImage(uri);
    }

    public void setImage(Bitmap bitmap) {
        // The previous image is deleted before the new one is set.
        gpuImage.deleteImage();
        gpuImage.setImage(bitmap);
    }

    public Bitmap getImage() {
        return this.gpuImage.getImage();
    }

    public void setScaleType(GPUImage.ScaleType scaleType) {
        gpuImage.setScaleType(scaleType);
    }

    public Bitmap getBitmap() {
        return this.gpuImage.getBitmap();
    }

    @Deprecated
    public GPUImageRenderer getRender() {
        return getRenderer();
    }

    public GPUImageRenderer getRenderer() {
        return gpuImage != null ? gpuImage.getRenderer() : null;
    }

    public void setClearColor(float red, float green, float blue, float alpha) {
        if (gpuImage != null) {
            gpuImage.setClearColor(red, green, blue, alpha);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The GL surface may have been torn down while paused, so the retained bitmap is passed to
        // the renderer again.
        if (getRenderer() != null) {
            getRenderer().setImageBitmap(gpuImage.getImage(), false);
        }
    }
}

/*
 * Passes drawing and size changes on to an inner filter that can be swapped at any time. The inner
 * filter is initialized lazily on the draw after it is set, and is given the wrapper's current
 * output size at that point. Replacing it or destroying the wrapper disposes the previous inner
 * filter if it was initialized.
 */
package com.pf.youcamnail.gpuimage;

import android.annotation.SuppressLint;

import com.torletro.clgpuimage.GPUImageFilter;

import java.nio.FloatBuffer;

public class FilterWrapper extends GPUImageFilter
{
    protected GPUImageFilter wrappedFilter;
    
    public FilterWrapper() 
    {
    }
    
    /**
     * Setting the same instance again does nothing; otherwise the old filter is disposed, and the
     * new one is initialized at the next init or draw.
     */
    public void setFilter(GPUImageFilter filter)
    {
        if (wrappedFilter != filter)
        {
            releaseWrapped();
            wrappedFilter = filter;
        }
    }

    @Override
    @SuppressLint("WrongCall")
    public void onDraw(int textureId, FloatBuffer cubeBuffer,
            FloatBuffer textureBuffer)
    {
        if (wrappedFilter != null)
        {
            // A filter set after init has not been initialized yet; this catches it up before its
            // first draw.
            initWrappedIfNeeded();
            wrappedFilter.onDraw(textureId, cubeBuffer, textureBuffer);
        }
    }
    
    public boolean initWrappedIfNeeded()
    {
        if(needsWrappedInit())
        {
            wrappedFilter.initialize();
            // The size is passed on right after initialize, because the inner filter missed any
            // earlier onOutputSizeChanged calls.
            wrappedFilter.onOutputSizeChanged(getOutputWidth(), getOutputHeight());
            return true;
        }
        return false;
    }
    
    // true when a wrapped filter is set but not yet initialized
    private boolean needsWrappedInit()
    {
        return wrappedFilter != null && !wrappedFilter.isInitialized();
    }
    
    @Override
    public void init()
    {
        super.init();

        if (wrappedFilter != null)
            wrappedFilter.initialize();
    }

    @Override
    public void destroy()
    {
        releaseWrapped();
        super.destroy();
    }
    
    /**
     * Any Throwable from dispose is swallowed, so setFilter and destroy still go on.
     */
    private void releaseWrapped()
    {
        if (wrappedFilter != null && wrappedFilter.isInitialized())
            try
            {
                wrappedFilter.dispose();
            }
            catch (Throwable throwable){}
    }

    @Override
    public void onOutputSizeChanged(int width, int height)
    {
        super.onOutputSizeChanged(width, height);
        if (wrappedFilter != null)
            wrappedFilter.onOutputSizeChanged(width, height);
    }
}

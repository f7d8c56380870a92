/*
 * Java handle for a native image buffer. It keeps its own raw pointer and gives the base class the
 * same object converted by an upcast. Each method passes the pointer and the Java object to
 * CommonJNI and returns the native result. delete frees the native object at most once when this
 * handle owns it, then lets the base class clear its pointer.
 */
package com.pf.youcamnail.jniproxy;

public class CImageBuffer extends ImageBufferBase {
    /**
     * Native pointer; it becomes 0 after delete, and later calls then pass 0 to native code.
     */
    private long cPtr;

    protected CImageBuffer(long cPtr, boolean cMemoryOwn) {
        // The base class receives the pointer converted to the base type, while this class keeps
        // the original for its own calls.
        super(CommonJNI.CImageBuffer_SWIGUpcast(cPtr), cMemoryOwn);
        this.cPtr = cPtr;
    }

    protected static long getCPtr(CImageBuffer obj) {
        // A null buffer maps to pointer 0, so the static helpers accept null without throwing
        // here.
        return (obj == null) ? 0 : obj.cPtr;
    }

    @Override
    protected void finalize() {
        // A fallback only; calling delete explicitly frees the native memory without waiting for
        // garbage collection.
        delete();
    }

    @Override
    public synchronized void delete() {
        if (this.cPtr != 0) {
            if (this.swigCMemOwn) {
                // The ownership flag is cleared before freeing, so a second delete, such as from
                // finalize after an explicit call, does not free the object again.
                this.swigCMemOwn = false;
                CommonJNI.delete_CImageBuffer(cPtr);
            }
            cPtr = 0;
        }
        // swigCMemOwn is already false at this point, so ImageBufferBase.delete only clears its
        // pointer instead of freeing the same object a second time.
        super.delete();
    }

    public CImageBuffer(PixelFormat component_order) {
        // The pixel format reaches native code as its integer enum value; true marks the new
        // native object as owned by this handle.
        this(CommonJNI.new_CImageBuffer__SWIG_0(component_order.getSwigValue()), true);
    }

    public CImageBuffer() {
        this(CommonJNI.new_CImageBuffer__SWIG_1(), true);
    }

    public boolean attachAndroidBitmap(Object o) {
        return CommonJNI.CImageBuffer_AttachAndroidBitmap(cPtr, this, o);
    }

    public boolean detachAndroidBitmap() {
        return CommonJNI.CImageBuffer_DetachAndroidBitmap(cPtr, this);
    }

    public boolean createBuffer(long width, long height, long bytesPerPixel) {
        return CommonJNI.CImageBuffer_CreateBuffer(cPtr, this, width, height, bytesPerPixel);
    }

    @Override
    public long getBytesPerPixel() {
        return CommonJNI.CImageBuffer_GetBytesPerPixel(cPtr, this);
    }

    public static boolean swapColorChannel(CImageBuffer image) {
        return CommonJNI.CImageBuffer_SwapColorChannel__SWIG_0(CImageBuffer.getCPtr(image), image);
    }

    public static boolean swapColorChannels(CImageBuffer src, CImageBuffer dest) {
        return CommonJNI.CImageBuffer_SwapColorChannel__SWIG_2(CImageBuffer.getCPtr(src), src, CImageBuffer.getCPtr(dest), dest);
    }

    public PixelFormat getPixelFormat() {
        return PixelFormat.fromSwigValue(CommonJNI.CImageBuffer_GetPixelFormat(cPtr, this));
    }
}

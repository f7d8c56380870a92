/*
 * Java handle for the native image-buffer base type. It owns a raw pointer, frees it at most once
 * in delete before passing the call on to PatternFragment, and reads bytes-per-pixel through the
 * base-type binding.
 */
package com.pf.youcamnail.jniproxy;

public class ImageBufferBase extends PatternFragment {
    private long cPtr;

    protected ImageBufferBase(long cPtr, boolean cMemoryOwn) {
        // The pointer is upcast again for PatternFragment, while this level keeps its own for the
        // IImageBuffer calls.
        super(CommonJNI.IImageBuffer_SWIGUpcast(cPtr), cMemoryOwn);
        this.cPtr = cPtr;
    }

    @Override
    protected void finalize() {
        delete();
    }

    @Override
    public synchronized void delete() {
        if (this.cPtr != 0) {
            // Cleared before freeing, so repeated delete or finalize calls free the object only
            // once.
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                CommonJNI.delete_IImageBuffer(cPtr);
            }
            cPtr = 0;
        }
        super.delete();
    }

    public long getBytesPerPixel() {
        return CommonJNI.IImageBuffer_GetBytesPerPixel(cPtr, this);
    }

}

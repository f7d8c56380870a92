/*
 * Declares the native methods of the image buffer and pattern fragment objects. The static block
 * loads the native libraries through NativeLibraryLoader when the class is first used, so these
 * methods can bind. Each long holds a native object address, and the object after it is that
 * address's Java wrapper.
 */
package com.pf.youcamnail.jniproxy;

/**
 * Natives of the image buffer classes, in the same library as UINailJNI.
 */
public class CommonJNI {
    static {
        com.pf.common.NativeLibraryLoader.loadLibraries();
    }
    /**
     * Frees the native object at the given address.
     */
    public final static native void delete_PatternFragment(long jarg1);
    /**
     * Converts a derived-class pointer into its base-class pointer.
     */
    public final static native long IImageBuffer_SWIGUpcast(long jarg1);
    public final static native void delete_IImageBuffer(long jarg1);
    public final static native long IImageBuffer_GetBytesPerPixel(long jarg1, ImageBufferBase jarg1_);
    public final static native long CImageBuffer_SWIGUpcast(long jarg1);
    /**
     * The two constructor overloads return the address of a new native buffer.
     */
    public final static native long new_CImageBuffer__SWIG_0(int jarg1);
    public final static native long new_CImageBuffer__SWIG_1();
    public final static native void delete_CImageBuffer(long jarg1);
    /**
     * Binds the buffer to an Android Bitmap passed as a plain Object; the result reports success.
     */
    public final static native boolean CImageBuffer_AttachAndroidBitmap(long jarg1, CImageBuffer jarg1_, Object jarg2);
    public final static native boolean CImageBuffer_DetachAndroidBitmap(long jarg1, CImageBuffer jarg1_);
    public final static native boolean CImageBuffer_CreateBuffer(long jarg1, CImageBuffer jarg1_, long jarg2, long jarg3, long jarg4);
    public final static native long CImageBuffer_GetBytesPerPixel(long jarg1, CImageBuffer jarg1_);
    /**
     * SWIG numbers overloads by suffix, so _0 and _2 are two forms of the same call, the second
     * taking another buffer.
     */
    public final static native boolean CImageBuffer_SwapColorChannel__SWIG_0(long jarg1, CImageBuffer jarg1_);
    public final static native boolean CImageBuffer_SwapColorChannel__SWIG_2(long jarg1, CImageBuffer jarg1_, long jarg2, CImageBuffer jarg2_);
    public final static native int CImageBuffer_GetPixelFormat(long jarg1, CImageBuffer jarg1_);
}

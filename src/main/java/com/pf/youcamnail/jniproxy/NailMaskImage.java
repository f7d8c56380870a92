/*
 * Wraps a native nail mask that takes its pixels from a CImageBuffer handle.
 */
package com.pf.youcamnail.jniproxy;

public class NailMaskImage {
  private long swigCPtr;

  protected boolean swigCMemOwn;

  protected NailMaskImage(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  protected static long getCPtr(NailMaskImage obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Frees the native mask only when owned, then zeroes the handle so repeated calls do nothing.
   */
  public synchronized void delete() {
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        UINailJNI.delete_NailMaskImage(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
  }

  /**
   * Passes the buffer's raw handle plus the wrapper; a null buffer becomes handle 0 via getCPtr.
   */
  public void setImage(CImageBuffer imageBuffer) {
    UINailJNI.NailMaskImage_set(this.swigCPtr, this, CImageBuffer.getCPtr(imageBuffer), imageBuffer);
  }

  public NailMaskImage() {
    this(UINailJNI.new_NailMaskImage(), true);
  }

}

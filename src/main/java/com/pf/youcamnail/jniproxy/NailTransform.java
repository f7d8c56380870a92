/*
 * Wraps a native nail transform and exposes its matrix as a Java float array read through
 * UINailJNI.
 */
package com.pf.youcamnail.jniproxy;

public class NailTransform {
  private long swigCPtr;

  protected boolean swigCMemOwn;

  protected NailTransform(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  protected static long getCPtr(NailTransform obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        UINailJNI.delete_NailTransform(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
  }

  /**
   * Reads the matrix on every call rather than caching it, so it reflects the native transform's
   * current values.
   */
  public float[] getMatrix() {
    return UINailJNI.NailTransform_nail_tranform_matrix_get(this.swigCPtr, this);
  }

  public NailTransform() {
    this(UINailJNI.new_NailTransform(), true);
  }

}

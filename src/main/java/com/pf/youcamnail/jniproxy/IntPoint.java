/*
 * Wraps a native integer point through a handle; only writes to x and y are exposed, and delete
 * frees native memory only when this wrapper owns it.
 */
package com.pf.youcamnail.jniproxy;

public class IntPoint {
  private long swigCPtr;

  protected boolean swigCMemOwn;

  protected IntPoint(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        UINailJNI.delete_VN_Point(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
  }

  public void setX(int x) {
    UINailJNI.VN_Point_x_set(this.swigCPtr, this, x);
  }

  public void setY(int y) {
    UINailJNI.VN_Point_y_set(this.swigCPtr, this, y);
  }

  /**
   * Owns the newly created native point, so delete or finalize frees it.
   */
  public IntPoint() {
    this(UINailJNI.new_VN_Point__SWIG_2(), true);
  }

}

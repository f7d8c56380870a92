/*
 * Wraps a native float point through a handle, reading and writing x and y via UINailJNI.
 */
package com.pf.youcamnail.jniproxy;

public class FloatPoint {
  private long swigCPtr;

  protected boolean swigCMemOwn;

  protected FloatPoint(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Frees native memory only when this wrapper owns it, then zeroes the handle, so a second call,
   * or finalize after an explicit call, does nothing.
   */
  public synchronized void delete() {
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        UINailJNI.delete_VN_Point32f(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
  }

  public void setX(float x) {
    UINailJNI.VN_Point32f_x_set(this.swigCPtr, this, x);
  }

  public float getX() {
    return UINailJNI.VN_Point32f_x_get(this.swigCPtr, this);
  }

  public void setY(float y) {
    UINailJNI.VN_Point32f_y_set(this.swigCPtr, this, y);
  }

  public float getY() {
    return UINailJNI.VN_Point32f_y_get(this.swigCPtr, this);
  }

  public FloatPoint() {
    this(UINailJNI.new_VN_Point32f__SWIG_0(), true);
  }

}

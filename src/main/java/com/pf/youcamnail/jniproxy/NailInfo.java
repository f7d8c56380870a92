/*
 * Wraps a native per-nail record: finger identity, validity and display flags, two anchor points,
 * four corner positions and a roll angle. Each accessor forwards the native handle to UINailJNI.
 * Points it hands out are built with ownership false, so they never free native memory, and
 * CornerPosition.applyTo writes corners back through them.
 */
package com.pf.youcamnail.jniproxy;

public class NailInfo {
  private long swigCPtr;

  protected boolean swigCMemOwn;

  protected NailInfo(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  protected static long getCPtr(NailInfo obj) {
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
        UINailJNI.delete_VN_NailInfo(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
  }

  /**
   * Enums go to native code as swig integer values and come back through fromSwigValue.
   */
  public void setFingerIdentifier(FingerIdentifier finger_identifier) {
    UINailJNI.VN_NailInfo_finger_identifier_set(this.swigCPtr, this, finger_identifier.getSwigValue());
  }

  public FingerIdentifier getFingerIdentifier() {
    return FingerIdentifier.fromSwigValue(UINailJNI.VN_NailInfo_finger_identifier_get(this.swigCPtr, this));
  }

  public void setValid(boolean is_valid) {
    UINailJNI.VN_NailInfo_is_valid_set(this.swigCPtr, this, is_valid);
  }

  public boolean isValid() {
    return UINailJNI.VN_NailInfo_is_valid_get(this.swigCPtr, this);
  }

  public void setDisplayed(boolean is_displayed) {
    UINailJNI.VN_NailInfo_is_displayed_set(this.swigCPtr, this, is_displayed);
  }

  /**
   * Yields null when the native side returns a zero pointer instead of wrapping it.
   */
  public IntPoint getLeftTopNailAnchor() {
    long cPtr = UINailJNI.VN_NailInfo_left_top_nail_anchor_get(this.swigCPtr, this);
    return (cPtr == 0) ? null : new IntPoint(cPtr, false);
  }

  public IntPoint getRightBottomNailAnchor() {
    long cPtr = UINailJNI.VN_NailInfo_right_bottom_nail_anchor_get(this.swigCPtr, this);
    return (cPtr == 0) ? null : new IntPoint(cPtr, false);
  }

  /**
   * eIndex picks the corner by its swig value; the returned view never frees native memory.
   */
  public FloatPoint getCornerPosition(NailCornerIndex eIndex) {
    return new FloatPoint(UINailJNI.VN_NailInfo_getCornerPositionAt(this.swigCPtr, this, eIndex.getSwigValue()), false);
  }

  public void setRollDegree(float roll_degree) {
    UINailJNI.VN_NailInfo_roll_degree_set(this.swigCPtr, this, roll_degree);
  }

  public float getRollDegree() {
    return UINailJNI.VN_NailInfo_roll_degree_get(this.swigCPtr, this);
  }

  public NailInfo() {
    this(UINailJNI.new_VN_NailInfo(), true);
  }

}

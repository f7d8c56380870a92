/*
 * Wraps the native beautify parameters, whose only exposed field is the user's hand record, passed
 * in and read back as HandInfo wrappers.
 */
package com.pf.youcamnail.jniproxy;

public class NailBeautifyParameters {
  private long swigCPtr;

  protected boolean swigCMemOwn;

  protected NailBeautifyParameters(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  protected static long getCPtr(NailBeautifyParameters obj) {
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
        UINailJNI.delete_VN_NailBeautifyParameters(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
  }

  /**
   * Passes both the raw handle and the wrapper object; a null hand yields handle 0 through
   * getCPtr.
   */
  public void setUserHandInfo(HandInfo user_hand_info) {
    UINailJNI.VN_NailBeautifyParameters_user_hand_info_set(this.swigCPtr, this, HandInfo.getCPtr(user_hand_info), user_hand_info);
  }

  /**
   * Returns null for a zero native pointer; otherwise it returns a non-owning view, so deleting it
   * never frees the hand held by these parameters.
   */
  public HandInfo getUserHandInfo() {
    long cPtr = UINailJNI.VN_NailBeautifyParameters_user_hand_info_get(this.swigCPtr, this);
    return (cPtr == 0) ? null : new HandInfo(cPtr, false);
  }

  public NailBeautifyParameters() {
    this(UINailJNI.new_VN_NailBeautifyParameters(), true);
  }

}

/*
 * Wraps a native hand record holding image size, handedness, skin smoothing and light reflection
 * settings, plus per-nail records. Setters and getters forward the native handle to UINailJNI, and
 * enums cross the boundary as their swig integer values. A wrapper made by the public constructor
 * owns its native memory, while getNailInfo returns wrappers that do not.
 */
package com.pf.youcamnail.jniproxy;

public class HandInfo {
  private long swigCPtr;

  protected boolean swigCMemOwn;

  protected HandInfo(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  /**
   * Yields 0 for null, which is what NailBeautifyParameters passes as the native pointer for an
   * absent hand.
   */
  protected static long getCPtr(HandInfo obj) {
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
        UINailJNI.delete_VN_HandInfo(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
  }

  public void setImageWidth(int image_width) {
    UINailJNI.VN_HandInfo_image_width_set(this.swigCPtr, this, image_width);
  }

  public void setImageHeight(int image_height) {
    UINailJNI.VN_HandInfo_image_height_set(this.swigCPtr, this, image_height);
  }

  public void setLeftHand(boolean is_left_hand) {
    UINailJNI.VN_HandInfo_is_left_hand_set(this.swigCPtr, this, is_left_hand);
  }

  public boolean isLeftHand() {
    return UINailJNI.VN_HandInfo_is_left_hand_get(this.swigCPtr, this);
  }

  public void setSkinSmoothEnabled(boolean enable_skin_smooth) {
    UINailJNI.VN_HandInfo_enable_skin_smooth_set(this.swigCPtr, this, enable_skin_smooth);
  }

  public void setSkinSmoothIntensity(int skin_smooth_intensity) {
    UINailJNI.VN_HandInfo_skin_smooth_intensity_set(this.swigCPtr, this, skin_smooth_intensity);
  }

  /**
   * Converts the enum to its integer swig value for the native side; getLightReflectionType maps
   * it back with fromSwigValue.
   */
  public void setLightReflectionType(LightReflectionType light_reflection_type) {
    UINailJNI.VN_HandInfo_light_reflection_type_set(this.swigCPtr, this, light_reflection_type.getSwigValue());
  }

  public LightReflectionType getLightReflectionType() {
    return LightReflectionType.fromSwigValue(UINailJNI.VN_HandInfo_light_reflection_type_get(this.swigCPtr, this));
  }

  public void setLightReflectionIntensity(int light_reflection_intensity) {
    UINailJNI.VN_HandInfo_light_reflection_intensity_set(this.swigCPtr, this, light_reflection_intensity);
  }

  public int getLightReflectionIntensity() {
    return UINailJNI.VN_HandInfo_light_reflection_intensity_get(this.swigCPtr, this);
  }

  /**
   * The wrapper is built with ownership false, so deleting or finalizing it never frees the native
   * nail record.
   */
  public NailInfo getNailInfo(int index) {
    return new NailInfo(UINailJNI.VN_HandInfo_getNailInfoAt(this.swigCPtr, this, index), false);
  }

  public HandInfo() {
    this(UINailJNI.new_VN_HandInfo(), true);
  }

}

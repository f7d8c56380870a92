/*
 * Static native bindings used by the nail wrapper classes. new_ functions return a native pointer
 * as a long, delete_ functions free one, and _get/_set functions read or write one field. Each
 * instance-level binding takes the raw pointer together with the Java wrapper it came from, and
 * enum parameters travel as their int values.
 */
package com.pf.youcamnail.jniproxy;

public class UINailJNI {
	 static {
	        // Runs the first time the class is used, so the libraries are loaded before any native
	        // method below is called.
	        com.pf.common.NativeLibraryLoader.loadLibraries();
	}
  /**
   * FloatPoint bindings: create and free, plus x and y accessors.
   */
  public final static native long new_VN_Point32f__SWIG_0();
  public final static native void delete_VN_Point32f(long jarg1);
  public final static native float VN_Point32f_x_get(long jarg1, FloatPoint jarg1_);
  public final static native void VN_Point32f_x_set(long jarg1, FloatPoint jarg1_, float jarg2);
  public final static native float VN_Point32f_y_get(long jarg1, FloatPoint jarg1_);
  public final static native void VN_Point32f_y_set(long jarg1, FloatPoint jarg1_, float jarg2);
  /**
   * IntPoint bindings offer setters only.
   */
  public final static native long new_VN_Point__SWIG_2();
  public final static native void delete_VN_Point(long jarg1);
  public final static native void VN_Point_x_set(long jarg1, IntPoint jarg1_, int jarg2);
  public final static native void VN_Point_y_set(long jarg1, IntPoint jarg1_, int jarg2);
  public final static native long new_VN_NailBeautifyParameters();
  public final static native void delete_VN_NailBeautifyParameters(long jarg1);
  /**
   * Returns the raw pointer of the embedded hand info; the set binding takes a HandInfo pointer
   * and object.
   */
  public final static native long VN_NailBeautifyParameters_user_hand_info_get(long jarg1, NailBeautifyParameters jarg1_);
  public final static native void VN_NailBeautifyParameters_user_hand_info_set(long jarg1, NailBeautifyParameters jarg1_, long jarg2, HandInfo jarg2_);
  public final static native long new_NailTransform();
  public final static native void delete_NailTransform(long jarg1);
  /**
   * Returns the transform matrix as a Java float array.
   */
  public final static native float[] NailTransform_nail_tranform_matrix_get(long jarg1, NailTransform jarg1_);
  public final static native long new_VN_HandInfo();
  public final static native void delete_VN_HandInfo(long jarg1);
  public final static native void VN_HandInfo_is_left_hand_set(long jarg1, HandInfo jarg1_, boolean jarg2);
  public final static native boolean VN_HandInfo_is_left_hand_get(long jarg1, HandInfo jarg1_);
  public final static native int VN_HandInfo_light_reflection_intensity_get(long jarg1, HandInfo jarg1_);
  public final static native void VN_HandInfo_light_reflection_intensity_set(long jarg1, HandInfo jarg1_, int jarg2);
  /**
   * The light reflection type crosses as an int and matches the values of LightReflectionType.
   */
  public final static native int VN_HandInfo_light_reflection_type_get(long jarg1, HandInfo jarg1_);
  public final static native void VN_HandInfo_light_reflection_type_set(long jarg1, HandInfo jarg1_, int jarg2);
  public final static native void VN_HandInfo_enable_skin_smooth_set(long jarg1, HandInfo jarg1_, boolean jarg2);
  public final static native void VN_HandInfo_skin_smooth_intensity_set(long jarg1, HandInfo jarg1_, int jarg2);
  /**
   * Returns a raw pointer chosen by the int index, which the caller has to wrap.
   */
  public final static native long VN_HandInfo_getNailInfoAt(long jarg1, HandInfo jarg1_, int jarg2);
  public final static native void VN_HandInfo_image_width_set(long jarg1, HandInfo jarg1_, int jarg2);
  public final static native void VN_HandInfo_image_height_set(long jarg1, HandInfo jarg1_, int jarg2);
  public final static native long new_VN_NailInfo();
  public final static native void delete_VN_NailInfo(long jarg1);
  /**
   * The finger identifier crosses as an int, matching FingerIdentifier values.
   */
  public final static native int VN_NailInfo_finger_identifier_get(long jarg1, NailInfo jarg1_);
  public final static native void VN_NailInfo_finger_identifier_set(long jarg1, NailInfo jarg1_, int jarg2);
  public final static native boolean VN_NailInfo_is_valid_get(long jarg1, NailInfo jarg1_);
  public final static native void VN_NailInfo_is_valid_set(long jarg1, NailInfo jarg1_, boolean jarg2);
  public final static native void VN_NailInfo_is_displayed_set(long jarg1, NailInfo jarg1_, boolean jarg2);
  public final static native float VN_NailInfo_roll_degree_get(long jarg1, NailInfo jarg1_);
  public final static native void VN_NailInfo_roll_degree_set(long jarg1, NailInfo jarg1_, float jarg2);
  /**
   * Returns a raw pointer for the corner picked by the int index.
   */
  public final static native long VN_NailInfo_getCornerPositionAt(long jarg1, NailInfo jarg1_, int jarg2);
  public final static native long VN_NailInfo_left_top_nail_anchor_get(long jarg1, NailInfo jarg1_);
  public final static native long VN_NailInfo_right_bottom_nail_anchor_get(long jarg1, NailInfo jarg1_);
  public final static native long new_NailBeautifier();
  public final static native void delete_NailBeautifier(long jarg1);
  /**
   * Beautifier operations take the beautifier pointer first, then pointer and object pairs for
   * each argument, and return an int result.
   */
  public final static native int NailBeautifier_DetectFingerNails(long jarg1, NailBeautifier jarg1_, long jarg2, CImageBuffer jarg2_, long jarg3, HandInfo jarg3_, long jarg4, HandInfo jarg4_);
  /**
   * jarg5 carries the cache mode's int value and jarg6 the force flag.
   */
  public final static native int NailBeautifier_GetNailBeautifyImage(long jarg1, NailBeautifier jarg1_, long jarg2, CImageBuffer jarg2_, long jarg3, CImageBuffer jarg3_, long jarg4, NailBeautifyParameters jarg4_, int jarg5, boolean jarg6);
  public final static native int NailBeautifier_GetNail3DImage(long jarg1, NailBeautifier jarg1_, long jarg2, NailInfo jarg2_, long jarg3, CImageBuffer jarg3_, float jarg4);
  public final static native int NailBeautifier_GetLengthenFingersImage(long jarg1, NailBeautifier jarg1_, long jarg2, CImageBuffer jarg2_, long jarg3, CImageBuffer jarg3_, int jarg4, long jarg5, HandInfo jarg5_, long jarg6, HandInfo jarg6_);
  public final static native int NailBeautifier_ConvertCornersToMatrix(long jarg1, NailBeautifier jarg1_, long jarg2, NailInfo jarg2_, long jarg3, NailTransform jarg3_);
  public final static native int NailBeautifier_ConvertMatrixToCorners(long jarg1, NailBeautifier jarg1_, float[] jarg2, long jarg3, NailInfo jarg3_);
  /**
   * Static setters: these take no beautifier pointer, only the nail info and the image or mask.
   */
  public final static native void NailBeautifier_setNailImage(long jarg1, NailInfo jarg1_, long jarg2, CImageBuffer jarg2_);
  public final static native void NailBeautifier_setNailJewelry(long jarg1, NailInfo jarg1_, long jarg2, CImageBuffer jarg2_);
  public final static native void NailBeautifier_setNailShape(long jarg1, NailInfo jarg1_, long jarg2, NailMaskImage jarg2_);
  public final static native void NailBeautifier_setNailLight(long jarg1, NailInfo jarg1_, long jarg2, NailMaskImage jarg2_);
  public final static native void NailBeautifier_setNailShadow(long jarg1, NailInfo jarg1_, long jarg2, NailMaskImage jarg2_);
  /**
   * Takes only the hand flag and returns a raw pointer.
   */
  public final static native long NailBeautifier_getReferenceHandInfo(boolean jarg1);
  public final static native long new_NailMaskImage();
  public final static native void delete_NailMaskImage(long jarg1);
  /**
   * Stores the given image buffer in the mask object.
   */
  public final static native void NailMaskImage_set(long jarg1, NailMaskImage jarg1_, long jarg2, CImageBuffer jarg2_);
}

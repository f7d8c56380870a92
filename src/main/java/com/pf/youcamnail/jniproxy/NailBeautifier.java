/*
 * Java handle for a native nail beautifier, created and owned by the public constructor. Each
 * instance method passes this object's pointer, followed by each argument's pointer and Java
 * object, to UINailJNI and returns the native int result unchanged. The static methods take no
 * beautifier pointer and attach images or masks to a NailInfo. delete frees the native object at
 * most once.
 */
package com.pf.youcamnail.jniproxy;

public class NailBeautifier {
    /**
     * Native pointer; it becomes 0 after delete, and later calls then pass 0.
     */
    private long cPtr;
    protected boolean cMemOwn;

    protected NailBeautifier(long cPtr, boolean cMemoryOwn) {
        this.cMemOwn = cMemoryOwn;
        this.cPtr = cPtr;
    }

    @Override
    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (this.cPtr != 0) {
            if (this.cMemOwn) {
                // Ownership is dropped before the native delete, so calling delete explicitly and
                // then through finalize frees the object only once.
                this.cMemOwn = false;
                UINailJNI.delete_NailBeautifier(cPtr);
            }
            cPtr = 0;
        }
    }

    public NailBeautifier() {
        // true marks the native object as owned, so delete frees it.
        this(UINailJNI.new_NailBeautifier(), true);
    }

    public int detectFingerNails(CImageBuffer image_buffer, HandInfo left_hand_info, HandInfo right_hand_info) {
        // A null image_buffer reaches native code as pointer 0.
        return UINailJNI.NailBeautifier_DetectFingerNails(cPtr, this, CImageBuffer.getCPtr(image_buffer), image_buffer, HandInfo.getCPtr(left_hand_info), left_hand_info, HandInfo.getCPtr(right_hand_info), right_hand_info);
    }

    public int getNailBeautifyImage(CImageBuffer input_image, CImageBuffer output_image, NailBeautifyParameters parameters, VN_NailBeautifyCacheMode cache_mode, boolean is_force_calculate) {
        // cache_mode is converted with getSwigValue, so a null cache_mode throws
        // NullPointerException before any native call.
        return UINailJNI.NailBeautifier_GetNailBeautifyImage(cPtr, this, CImageBuffer.getCPtr(input_image), input_image, CImageBuffer.getCPtr(output_image), output_image, NailBeautifyParameters.getCPtr(parameters), parameters, cache_mode.getSwigValue(), is_force_calculate);
    }

    public int getNail3DImage(NailInfo nail_info, CImageBuffer image_buffer, float roll_degree) {
        return UINailJNI.NailBeautifier_GetNail3DImage(cPtr, this, NailInfo.getCPtr(nail_info), nail_info, CImageBuffer.getCPtr(image_buffer), image_buffer, roll_degree);
    }

    public int getLengthenFingersImage(CImageBuffer src_image, CImageBuffer dst_image, int lengthen_percent, HandInfo left_hand_info, HandInfo right_hand_info) {
        // lengthen_percent is passed through without any range check.
        return UINailJNI.NailBeautifier_GetLengthenFingersImage(cPtr, this, CImageBuffer.getCPtr(src_image), src_image, CImageBuffer.getCPtr(dst_image), dst_image, lengthen_percent, HandInfo.getCPtr(left_hand_info), left_hand_info, HandInfo.getCPtr(right_hand_info), right_hand_info);
    }

    public int convertCornersToMatrix(NailInfo nail_info, NailTransform rotate_info) {
        return UINailJNI.NailBeautifier_ConvertCornersToMatrix(cPtr, this, NailInfo.getCPtr(nail_info), nail_info, NailTransform.getCPtr(rotate_info), rotate_info);
    }

    public int convertMatrixToCorners(float[] matrix, NailInfo nail_info) {
        // The Java float array goes straight to native code together with the target NailInfo.
        return UINailJNI.NailBeautifier_ConvertMatrixToCorners(cPtr, this, matrix, NailInfo.getCPtr(nail_info), nail_info);
    }

    public static void setNailImage(NailInfo nail_info, CImageBuffer image_buffer) {
        // Static, so no beautifier instance is needed to attach an image to a nail.
        UINailJNI.NailBeautifier_setNailImage(NailInfo.getCPtr(nail_info), nail_info, CImageBuffer.getCPtr(image_buffer), image_buffer);
    }

    public static void setNailJewelry(NailInfo nail_info, CImageBuffer image_buffer) {
        UINailJNI.NailBeautifier_setNailJewelry(NailInfo.getCPtr(nail_info), nail_info, CImageBuffer.getCPtr(image_buffer), image_buffer);
    }

    public static void setNailShape(NailInfo nail_info, NailMaskImage nail_shape) {
        UINailJNI.NailBeautifier_setNailShape(NailInfo.getCPtr(nail_info), nail_info, NailMaskImage.getCPtr(nail_shape), nail_shape);
    }

    public static void setNailLight(NailInfo nail_info, NailMaskImage nail_light) {
        UINailJNI.NailBeautifier_setNailLight(NailInfo.getCPtr(nail_info), nail_info, NailMaskImage.getCPtr(nail_light), nail_light);
    }

    public static void setNailShadow(NailInfo nail_info, NailMaskImage nail_shadow) {
        UINailJNI.NailBeautifier_setNailShadow(NailInfo.getCPtr(nail_info), nail_info, NailMaskImage.getCPtr(nail_shadow), nail_shadow);
    }

    public static HandInfo getReferenceHandInfo(boolean is_left_hand) {
        // The handle is built with false as its second argument, unlike the true that the public
        // constructors pass for objects they create.
        return new HandInfo(UINailJNI.NailBeautifier_getReferenceHandInfo(is_left_hand), false);
    }
}

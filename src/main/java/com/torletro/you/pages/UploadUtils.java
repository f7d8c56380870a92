package com.torletro.you.pages;

public class UploadUtils {

    /**
     * How far an upload got: the slot (step 1), the small copy (step 2), the original (step 3).
     */
    public enum UploadResultType {
        STEP_1_SUCCESS, STEP_1_FAIL, STEP_2_SMALL_SUCCESS, STEP_2_SMALL_FAIL, STEP_3_SUCCESS, STEP_3_FAIL
    }
}

/*
 * Replacement for the camera app's EXIF reader (com.android.camera.exif.ExifInterface): readExif
 * reads the EXIF of a JPEG, getTagIntValue gives a tag's value as an Integer (null when the JPEG
 * lacks it); only the orientation tag is read. It hands on to the platform's
 * android.media.ExifInterface.
 */
package com.android.camera.exif;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class ExifInterface {
    /** IFD 0, tag 0x0112. */
    public static final int TAG_ORIENTATION = 0x0112;

    private android.media.ExifInterface exif;

    public void readExif(byte[] jpegData) throws IOException {
        exif = new android.media.ExifInterface(new ByteArrayInputStream(jpegData));
    }

    public Integer getTagIntValue(int tagId) {
        if (exif == null || tagId != TAG_ORIENTATION) {
            return null;
        }
        // The platform reader answers ORIENTATION_UNDEFINED (0) for a JPEG without the tag.
        int value = exif.getAttributeInt(android.media.ExifInterface.TAG_ORIENTATION, android.media.ExifInterface.ORIENTATION_UNDEFINED);
        return value == android.media.ExifInterface.ORIENTATION_UNDEFINED ? null : value;
    }
}

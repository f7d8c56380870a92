/*
 * Replacement for the camera app's EXIF reader (com.android.camera.exif.ExifInterface), under the
 * minified name the code uses: a(byte[]) reads the EXIF of a JPEG, c(int) gives a tag's value as
 * an Integer (null when the JPEG lacks it) and j is the orientation tag. It hands on to the
 * platform's android.media.ExifInterface.
 */
package com.android.camera.exif;

import android.media.ExifInterface;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class c_2 {
    /** TAG_ORIENTATION: IFD 0, tag 0x0112. */
    public static final int j = 0x0112;

    private ExifInterface exif;

    /** readExif(byte[]). */
    public void a(byte[] jpegData) throws IOException {
        exif = new ExifInterface(new ByteArrayInputStream(jpegData));
    }

    /** getTagIntValue(int). */
    public Integer c(int tagId) {
        if (exif == null || tagId != j) {
            return null;
        }
        // The platform reader answers ORIENTATION_UNDEFINED (0) for a JPEG without the tag.
        int value = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
        return value == ExifInterface.ORIENTATION_UNDEFINED ? null : value;
    }
}

package androidx.exifinterface.media;

import java.io.IOException;
import java.io.InputStream;

/**
 * Replacement for androidx's ExifInterface (androidx.exifinterface, which no registry reached
 * here serves): hands on to the platform's android.media.ExifInterface. Holds the members that
 * Glide's ExifInterfaceImageHeaderParser calls when it reads a downloaded image's orientation.
 */
public class ExifInterface {
    private final android.media.ExifInterface exif;

    public ExifInterface(InputStream in) throws IOException {
        exif = new android.media.ExifInterface(in);
    }

    public int getAttributeInt(String tag, int defaultValue) {
        return exif.getAttributeInt(tag, defaultValue);
    }
}

/*
 * Encodes bytes as URL-safe Base64 without line breaks, swapping '=' padding for '~'.
 */
package com.torletro.uma;

import android.util.Base64;

final class Base64Utils {
    private static final char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();

    public static String encodeBase64(byte[] bytes) {
        // One input byte gives two characters plus two padding characters, which come out as "~~".
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP).replace('=', '~');
    }

}

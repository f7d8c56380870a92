/*
 * Text helpers for media descriptions and search matching, and a byte-for-byte file copy.
 */
package com.torletro.you.utility;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class AppUtils {

    /**
     * Media descriptions travel URL-encoded in the media element; null stays null.
     */
    public static String convertDescription(String description) {
        if (description == null) {
            return null;
        }
        try {
            // '+' becomes a space and %XX runs become UTF-8 characters; a malformed escape throws
            // IllegalArgumentException and the raw text comes back.
            return URLDecoder.decode(description, StandardCharsets.UTF_8.name());
        } catch (IOException | IllegalArgumentException e) {
            return description;
        }
    }

    /**
     * The text as searches compare it: trimmed and in lower case.
     */
    public static String normalizeText(String text) {
        return text == null ? "" : text.trim().toLowerCase(Locale.getDefault());
    }

    public static void copyFile(String source, String target) throws IOException {
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            // A full read of the source overwrites the target from the start, since the output
            // stream does not append.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }
}

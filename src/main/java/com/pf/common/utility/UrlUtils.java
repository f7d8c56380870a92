package com.pf.common.utility;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public final class UrlUtils {

    private UrlUtils() {
    }

    /**
     * Decodes a %-encoded URL part as UTF-8 ('+' becomes a space).
     */
    public static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw ExceptionUtils.toRuntimeException(e);
        }
    }
}

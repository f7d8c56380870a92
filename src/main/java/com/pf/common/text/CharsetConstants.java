/*
 * Holds the app's default text encoding, UTF-8, as one shared constant.
 */
package com.pf.common.text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class CharsetConstants {
    public static final Charset DEFAULT = StandardCharsets.UTF_8;

    private CharsetConstants() {
    }
}

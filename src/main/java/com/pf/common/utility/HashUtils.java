/*
 * Signs text with HMAC-SHA256, where both text and key are taken as UTF-8 bytes, and writes the
 * 32-byte result as 64 lower-case hex digits after a given prefix.
 */
package com.pf.common.utility;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class HashUtils {

    private HashUtils() {
    }

    /**
     * The HMAC-SHA256 of the text under the key, as lower-case hex after the prefix.
     */
    public static String hash(String text, String key, String prefix) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder(prefix);
            for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
                // %02x keeps the leading zero and prints a negative byte as unsigned, so -1
                // becomes "ff" and 5 becomes "05".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            // Reached only if the platform lacks HmacSHA256 or rejects the key.
            throw ExceptionUtils.toRuntimeException(e);
        }
    }
}

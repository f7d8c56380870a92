/*
 * Turns a string into Base64 text by XOR with a repeating key, and back again; both directions use
 * the platform default charset for strings, and any failure is logged and gives an empty string.
 */
package com.pf.common.utility;

import android.util.Base64;

public class XorUtils {

    public static String encode(String data, String key) {
        try {
            return base64Encode(xor(data.getBytes(), key.getBytes()));
        } catch(Exception e) {
            Log.f("XorUtils", "encodeNoThrow exception", e);
        }
        return "";
    }

    public static String decode(String data, String key) {
        try {
            return new String(xor(base64Decode(data), key.getBytes()));
        } catch(Exception e) {
            Log.f("XorUtils", "decodeNoThrow exception", e);
        }
        return "";
    }

    private static byte[] xor(byte[] input, byte[] key) {
        byte[] output = new byte[input.length];
        for (int i = 0; i < input.length; i++) {
            // The key repeats: with a 3-byte key, input byte 3 uses key byte 0 again.
            output[i] = (byte) (input[i] ^ key[i % key.length]);
        }
        return output;
    }

    private static byte[] base64Decode(String str)
    {
        return Base64.decode(str, Base64.NO_WRAP);
    }

    private static String base64Encode(byte[] data)
    {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}

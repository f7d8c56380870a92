/*
 * Turns a Base64 string back into text by XOR-ing each decoded byte with the key's bytes, cycling
 * through the key when it is shorter than the data.
 */
package com.pf.youcamnail.utility;

import android.util.Log;

public final class XorCodec {

    public static String TAG = "PerfectCrop";

    public static String decode(String source, String key) {
        // Both the key bytes and the result text use the platform default charset.
        return new String(xor(base64Decode(source), key.getBytes()));
    }

    private static byte[] xor(byte[] source, byte[] key) {
        byte[] result = new byte[source.length];
        for (int i = 0; i < source.length; i++) {
            result[i] = (byte) (source[i] ^ key[i % key.length]);
        }
        return result;
    }

    private static byte[] base64Decode(String source) {
        byte[] result = null;
        try
        {
            result = Base642.decode(source);
        }
        catch (Exception e)
        {
            Log.e("base64Decode", "e = " + e);
        }
        return result;
    }
}

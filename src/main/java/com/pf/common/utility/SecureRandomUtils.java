/*
 * Holds one SecureRandom, made when the class loads and shared by every caller.
 */
package com.pf.common.utility;

import java.security.SecureRandom;

public final class SecureRandomUtils {
    private static final SecureRandom random = new SecureRandom();

    private SecureRandomUtils() {
    }

    public static SecureRandom getInstance() {
        return random;
    }
}

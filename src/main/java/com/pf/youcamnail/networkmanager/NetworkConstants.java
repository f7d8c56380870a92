/*
 * Holds mutable float settings shared as static fields, with no logic.
 */
package com.pf.youcamnail.networkmanager;

public class NetworkConstants {
    public static float filmContentVersion = 1.0f;
    public static float defaultDensity = 1.0f;

    public static float maxRatio = 4.0f;
    public static float makeupVersion = 11.0f;
    public static float minSize = 3.0f;
}

package com.pf.youcamnail.networkmanager;

/**
 * Versions the app tells the server it understands: the makeup (look and SKU) format, sent as
 * makeupVer like the look list does, and the template content version.
 */
public class MakeupConfig {
    public static final float version = NetworkConstants.makeupVersion;
    public static final float makeupVersion = version;
    public static final float TEMPLATE_VERSION = NetworkConstants.makeupVersion;
}

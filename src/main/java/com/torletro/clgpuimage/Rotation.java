package com.torletro.clgpuimage;

/**
 * Quarter turns of an image on its way to the screen.
 */
public enum Rotation {
    NORMAL,
    ROTATION_90,
    ROTATION_180,
    ROTATION_270
}

package com.torletro.you.utility.Permission;

import android.Manifest;

/**
 * The permissions the chat asks for.
 */
public final class Permission {
    public static final String CAMERA = Manifest.permission.CAMERA;

    private Permission() {
    }
}

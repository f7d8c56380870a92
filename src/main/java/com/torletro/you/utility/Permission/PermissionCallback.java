/*
 * Receives the result of one runtime permission request: granted or denied.
 */
package com.torletro.you.utility.Permission;

public interface PermissionCallback {
    void onGranted();

    void onDenied();
}

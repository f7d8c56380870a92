/*
 * Reads the device's total memory from ActivityManager through the common application context.
 */
package com.pf.common.android;

import android.app.ActivityManager;
import android.content.Context;

import com.pf.common.PfCommon;

public final class MemoryUtils {

    private MemoryUtils() {
    }

    /**
     * Total memory of the device in kB.
     */
    public static Integer getTotalMemoryKb() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) PfCommon.getContext().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        // Bytes divided by 1024; for example, 4294967296 bytes gives 4194304 kB.
        return (int) (info.totalMem / 1024);
    }
}

/*
 * Deletes the app's internal and external cache directories once, on a background thread, guarded
 * by a persisted flag. It also offers a helper that clears the image loader's memory cache and
 * logs heap figures.
 */
package com.torletro.beautycircle;

import android.os.AsyncTask;

import com.pf.common.PfCommon;
import com.pf.common.utility.FileUtils;
import com.pf.common.utility.Log;

import java.util.Locale;

public class CacheCleaner {
    public static void clearLegacyCache() {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // Clean the internal and external cache once
                if (!BcPreferences.getPrefs().getBoolean("LegacyCacheCleared", false)) {
                    FileUtils.delete(PfCommon.getContext().getCacheDir());
                    try {
                        // getExternalCacheDir can return null when external storage is
                        // unavailable; a failure here is logged and does not stop the flag from
                        // being set.
                        FileUtils.delete(PfCommon.getContext().getExternalCacheDir());
                    } catch (Exception e) {
                        Log.e(e);
                    }
                    BcPreferences.getPrefs().put("LegacyCacheCleared", true);
                }
            }
        });
    }

    public static void logMemoryAndTrim() {
        // Free memory is sampled before and after clearing Glide's memory cache, so the log shows
        // what the clear released, with comma-grouped figures through Locale.US.
        long freeBefore = Runtime.getRuntime().freeMemory();
        com.bumptech.glide.Glide.get(PfCommon.getContext()).clearMemory();
        Log.info(String.format(Locale.US, "Memory Total: %,d, Free Before: %,d, Free After: %,d",
                Runtime.getRuntime().totalMemory(), freeBefore, Runtime.getRuntime().freeMemory()));
    }
}

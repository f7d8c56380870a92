package com.pf.youcamnail.utility;

import com.pf.youcamnail.Globals;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

/**
 * Caches of server answers kept in the app's preferences.
 */
public final class CacheHelper {
    private CacheHelper() {
    }

    /**
     * The last contest list from the server. save() stores the list, commit() stamps it; it counts
     * as cached for one day after the stamp.
     */
    public static final class ContestCache {
        private static final String KEY_JSON = "CONTEST_CACHE_JSON";
        private static final String KEY_TIME = "CONTEST_CACHE_TIME";

        private ContestCache() {
        }

        public static boolean isCached() {
            long age = System.currentTimeMillis() - PreferenceHelper.getLongOrDefault(KEY_TIME, 0L, Globals.getInstance());
            return !PreferenceHelper.getString(KEY_JSON, Globals.getInstance()).isEmpty() && age < TimeUnit.DAYS.toMillis(1);
        }

        public static JSONObject getCachedJson() throws JSONException {
            return new JSONObject(PreferenceHelper.getString(KEY_JSON, Globals.getInstance()));
        }

        /**
         * The kept list whatever its age, or null when none is kept or it does not parse.
         */
        public static JSONObject getJson() {
            try {
                return getCachedJson();
            } catch (JSONException e) {
                return null;
            }
        }

        public static void save(JSONObject json) {
            PreferenceHelper.putString(KEY_JSON, json.toString(), Globals.getInstance());
        }

        public static void commit() {
            PreferenceHelper.putLong(KEY_TIME, System.currentTimeMillis(), Globals.getInstance());
        }
    }
}

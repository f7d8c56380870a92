package com.pf.youcamnail.utility;

import com.pf.youcamnail.Globals;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * What the last SKU sync was made for, kept in the app's preferences: the SKU type statuses the
 * server gave and the country.
 */
public enum SkuSyncHelper {
    INSTANCE;

    private static final String KEY_STATUSES = "SKU_SYNC_STATUSES";
    private static final String KEY_COUNTRY = "SKU_SYNC_COUNTRY";

    public void saveStatuses(JSONObject statuses) {
        PreferenceHelper.putString(KEY_STATUSES, statuses.toString(), Globals.getInstance());
    }

    /**
     * An empty object until statuses were saved.
     */
    public JSONObject getStatusArray() {
        try {
            return new JSONObject(PreferenceHelper.getStringOrDefault(KEY_STATUSES, "{}", Globals.getInstance()));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /**
     * Notes that the SKUs are now synced for the current country.
     */
    public void sync() {
        PreferenceHelper.putString(KEY_COUNTRY, Locale.getDefault().getCountry(), Globals.getInstance());
    }

    public boolean isUpToDate() {
        return Locale.getDefault().getCountry().equals(PreferenceHelper.getStringOrDefault(KEY_COUNTRY, "", Globals.getInstance()));
    }
}

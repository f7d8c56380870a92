package com.pf.youcamnail.utility;

import com.pf.youcamnail.Globals;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The last server status, kept in the app's preferences, from which the brand badge learns its
 * brands at start.
 */
public final class BrandInfoStore {
    public static final BrandInfoStore instance = new BrandInfoStore();

    private static final String KEY_NEW_BADGE = "BRAND_NEW_BADGE_JSON";

    private BrandInfoStore() {
    }

    /**
     * Null until a status was kept.
     */
    public JSONObject getNewBadgeJson() {
        String text = PreferenceHelper.getStringOrDefault(KEY_NEW_BADGE, "", Globals.getInstance());
        try {
            return text.isEmpty() ? null : new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    public void setNewBadgeJson(JSONObject json) {
        PreferenceHelper.putString(KEY_NEW_BADGE, json.toString(), Globals.getInstance());
    }
}

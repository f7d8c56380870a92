/*
 * Parses one notice from server JSON into immutable fields; only the id is required.
 */
package com.pf.youcamnail.networkmanager.database;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

/**
 * One notice from the server: a headline (feature), its text and an optional action link.
 */
public class Notice {
    private final long id;
    private final String feature;
    private final String description;
    private final String actionName;
    private final String actionUrl;
    private final Date date;

    public Notice(JSONObject json) throws JSONException {
        // getLong throws JSONException when id is missing or not numeric, so such entries fail
        // construction, while the optional fields below fall back to defaults.
        id = json.getLong("id");
        feature = json.optString("feature");
        description = json.optString("description");
        actionName = json.optString("actionName");
        actionUrl = json.optString("actionUrl");
        // The date arrives as epoch milliseconds; a missing one gives 0, the epoch itself.
        date = new Date(json.optLong("date"));
    }

    public long getId() {
        return id;
    }

    public String getFeature() {
        return feature;
    }

    public String getDescription() {
        return description;
    }

    public String getActionName() {
        return actionName;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public Date getDate() {
        return date;
    }
}

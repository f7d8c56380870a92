package com.pf.youcamnail.networkmanager.database.customerinfo;

import android.content.ContentValues;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A brand (customer) as the server describes it, kept whole as JSON.
 */
public class BrandEntity {
    private final JSONObject json;

    public BrandEntity(JSONObject json) throws JSONException {
        this.json = json;
        json.getString("customerId");
    }

    public String getCustomerId() {
        return json.optString("customerId");
    }

    public String getId() {
        return getCustomerId();
    }

    public String getName() {
        return json.optString("name");
    }

    /**
     * The brand's image.
     */
    public String getUrl() {
        return json.optString("imageURL");
    }

    /**
     * The brand's own page.
     */
    public String getProfileUrl() {
        return json.optString("url");
    }

    /**
     * Brands without an order sort as "", keeping the server's order.
     */
    public String getSortOrder() {
        return json.optString("sortOrder");
    }

    public long getUpdateDate() {
        return json.optLong("updateDate");
    }

    public ContentValues toContentValues(String customerId) {
        ContentValues values = new ContentValues();
        values.put("customerId", customerId);
        values.put("JsonString", json.toString());
        return values;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}

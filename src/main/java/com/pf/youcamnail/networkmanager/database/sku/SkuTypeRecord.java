/*
 * Parses one SKU type name and its last-modified time from JSON.
 */
package com.pf.youcamnail.networkmanager.database.sku;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A record of SKU Type entry.
 */
public class SkuTypeRecord {

    private String type;
    private long lastModified;

    public SkuTypeRecord(JSONObject json) throws JSONException {
        this.type = json.getString("type");
        // lastModified is read with getString and parsed as a long, so a non-numeric value throws
        // NumberFormatException instead of JSONException.
        this.lastModified = Long.parseLong(json.getString("lastModified"));
    }

    public String getType() {
        return type;
    }

    public long getLastModified() {
        return lastModified;
    }
}

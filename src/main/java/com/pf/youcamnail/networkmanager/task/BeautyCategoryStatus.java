package com.pf.youcamnail.networkmanager.task;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The server's state of one beauty tip category: its newest film id and last change.
 */
public class BeautyCategoryStatus implements Serializable {
    private final long categoryId;
    private final long maxTid;
    private final long lastModified;

    public BeautyCategoryStatus(JSONObject json) {
        categoryId = json.optLong("categoryId");
        maxTid = json.optLong("maxTid");
        lastModified = json.optLong("lastModified");
    }

    public long getCategoryId() {
        return categoryId;
    }

    public long getMaxTid() {
        return maxTid;
    }

    public long getLastModified() {
        return lastModified;
    }
}

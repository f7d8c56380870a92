/*
 * Holds one contest's fields read from JSON and reports whether it has ended.
 */
package com.pf.youcamnail.networkmanager.database.contest;

import org.json.JSONObject;

public class ContestInfo {
    private final JSONObject json;

    public final String contestId;
    public final String imageUrl;
    public final Long endDate;

    public ContestInfo(JSONObject json) {
        this.json = json;
        this.contestId = json.optString("contestId");
        this.imageUrl = json.optString("imageURL");
        // optLong gives 0 for a missing or non-numeric endDate, which makes isExpired return true.
        this.endDate = json.optLong("endDate");
    }

    public boolean isExpired() {
        return System.currentTimeMillis() > endDate;
    }
}

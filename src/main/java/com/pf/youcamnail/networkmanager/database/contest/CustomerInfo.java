/*
 * Wraps a contest JSON object, reading its id, image URL and end date once at construction, and
 * tells whether the contest has ended.
 */
package com.pf.youcamnail.networkmanager.database.contest;

import org.json.JSONObject;

public class CustomerInfo {
	private final JSONObject json;

	public final String contestId;
	public final String imageUrl;

	public final Long endDate;

	public CustomerInfo(JSONObject json) {
		this.json = json;

		contestId = json.optString("contestId");
		imageUrl = json.optString("imageURL");

		// optLong gives 0 for a missing or non-numeric endDate, so such a contest counts as
		// expired.
		endDate = json.optLong("endDate");
	}

	public boolean isExpired() {
		long now = System.currentTimeMillis();
        // endDate must be in epoch milliseconds to match currentTimeMillis.
        return now > endDate;
    }
}

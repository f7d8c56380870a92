/*
 * Parses the contest list out of a JSON reply, taken either from an HTTP entity or from an
 * already-parsed object such as a cached copy. The entity constructor leaves the list null unless
 * the status is OK, while the JSONObject constructor always parses it.
 */
package com.pf.youcamnail.networkmanager.task;

import com.pf.common.utility.Logger;
import com.pf.youcamnail.networkmanager.NetworkManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.HttpEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductContestsResponse extends JsonResponse {
	private List<com.pf.youcamnail.networkmanager.database.contest.CustomerInfo> contests;
		
	public ProductContestsResponse(HttpEntity entity) throws JSONException {
	    super(entity);
	    if (status != NetworkManager.ResponseStatus.OK)
	        contests = null;
	    else
	        contests = parseContests(json);		
	}

    public ProductContestsResponse(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
        contests = parseContests(json);
    }

	public static List<com.pf.youcamnail.networkmanager.database.contest.CustomerInfo>
	parseContests(JSONObject json) throws JSONException {
		// A missing contestList array throws and fails the whole parse. A malformed single entry
		// is logged and skipped instead, so three entries with a bad second one yield a list of
		// two.
		JSONArray array = json.getJSONArray("contestList");
		int size = array.length();
		List<com.pf.youcamnail.networkmanager.database.contest.CustomerInfo> list = new ArrayList<com.pf.youcamnail.networkmanager.database.contest.CustomerInfo>(size);
		for (int i = 0; i < size; i++) {
			try {
				com.pf.youcamnail.networkmanager.database.contest.CustomerInfo info
						= new com.pf.youcamnail.networkmanager.database.contest.CustomerInfo(array.getJSONObject(i));
				list.add(info);
			} catch (JSONException e) {
				Logger.e("GetAdUnitListResponse", "JSONException: ", e);
			}
		}
		return list;
	}

	public List<com.pf.youcamnail.networkmanager.database.contest.CustomerInfo> getContests() {
	    // Returns a read-only view. contests is null after a non-OK entity response, and
	    // unmodifiableList rejects null, so call this only after an OK status.
	    return Collections.unmodifiableList(contests);
	}

    /**
     * Returns the same JSON object the response was built from, which GetProductContestsTask saves
     * to the cache.
     */
    public JSONObject getJsonObject() {
        return json;
    }
}

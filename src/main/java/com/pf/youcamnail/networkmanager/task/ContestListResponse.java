/*
 * Parses a server JSON reply into a list of ContestInfo entries, using the status and stored json
 * kept by BaseResponse. The list is filled only when the status is OK; otherwise it stays null.
 */
package com.pf.youcamnail.networkmanager.task;

import com.pf.common.utility.LogFormatter;
import com.pf.youcamnail.networkmanager.NetworkManager;
import com.pf.youcamnail.networkmanager.database.contest.ContestInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContestListResponse extends BaseResponse {

    private List<ContestInfo> contests;

    public ContestListResponse(JSONObject json) throws JSONException {
        super(json);
        if (status != NetworkManager.ResponseStatus.OK) {
            contests = null;
            return;
        }
        // Parses from this.json, the object the base class stored, not the constructor argument.
        contests = parseContests(this.json);
    }

    public static List<ContestInfo> parseContests(JSONObject json) throws JSONException {
        final String TAG = "GetAdUnitListResponse";

        JSONArray jsArr = json.getJSONArray("contestList");
        final int size = jsArr.length();
        List<ContestInfo> ret = new ArrayList<>(size);
        // A malformed element is logged and skipped, so the list can be shorter than the array; a
        // missing "contestList" key throws to the caller instead.
        for (int i = 0; i < size; i++) {
            try {
                ret.add(new ContestInfo(jsArr.getJSONObject(i)));
            } catch (JSONException e) {
                LogFormatter.logError(TAG, "JSONException: ", e);
            }
        }

        return ret;
    }

    public List<ContestInfo> getContests() {
        // Returns a read-only view, so callers cannot change the parsed list.
        return Collections.unmodifiableList(contests);
    }

    public JSONObject getJson() {
        return json;
    }

}

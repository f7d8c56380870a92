/*
 * Turns a server reply into a map from page id to a PageInfo holding a parsed URI. getPage never
 * returns null: an unknown id, and every id when the status was not OK, yields the shared EMPTY
 * placeholder.
 */
package com.pf.youcamnail.networkmanager.task;

import com.pf.youcamnail.networkmanager.NetworkManager;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PageListResponse extends BaseResponse {
    public static class PageInfo {
        static final PageInfo EMPTY = new PageInfo("0", "http://none");

        public final String id;
        public final URI pageUri;

        PageInfo(String id, String url) {
            this.id = id;
            // A null url falls back to the same placeholder address as EMPTY, so pageUri is never
            // null; URI.create throws IllegalArgumentException on a malformed url.
            if (null == url) {
                pageUri = URI.create("http://none");
            } else {
                this.pageUri = URI.create(url);
            }
        }
    }
    private Map<String, PageInfo> pageMap;

    public PageListResponse(JSONObject json) throws JSONException {
        super(json);

        if (status != NetworkManager.ResponseStatus.OK) {
            pageMap = new HashMap<String, PageInfo>(0);
        } else {
            // A missing "pages" array leaves the map empty, elements that are not objects are
            // skipped, and a repeated id keeps the last entry.
            JSONArray jsArr = this.json.optJSONArray("pages");
            pageMap = new HashMap<String, PageInfo>(0);
            if (null != jsArr) {
                pageMap = new HashMap<String, PageInfo>(jsArr.length());
                for (int i = 0; i < jsArr.length(); ++i) {
                    JSONObject jsPageInfo = jsArr.optJSONObject(i);
                    if (null != jsPageInfo) {
                        // optString returns a default instead of throwing for a missing field, so
                        // an incomplete page entry is still stored.
                        PageInfo pageInfo = new PageInfo(jsPageInfo.optString("id"), jsPageInfo.optString("pageURL"));
                        pageMap.put(jsPageInfo.optString("id"), pageInfo);
                    }
                }
            }
        }
    }

    public PageInfo getPage(String id) {
        if (!pageMap.containsKey(id)) {
            return PageInfo.EMPTY;
        }
        return pageMap.get(id);
    }

}

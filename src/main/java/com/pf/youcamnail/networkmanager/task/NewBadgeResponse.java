/*
 * Wraps the status reply and turns each of its parts into small value objects on demand. Every
 * getter reads through part or list, which give an empty object or array when the status is not OK
 * or the key is absent. Callers therefore never get null; they see zeros, empty strings or empty
 * lists instead. Nothing is cached: each call parses again and returns new objects.
 */
package com.pf.youcamnail.networkmanager.task;

import com.pf.youcamnail.networkmanager.NetworkManager;
import com.pf.youcamnail.networkmanager.database.sku.SkuTypeRecord;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.http.HttpEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The getStatus answer: newest ids for the notice, beauty tip and brand badges, the last change
 * of each SKU type and the launcher tile images. A missing part reads as empty.
 */
public class NewBadgeResponse extends JsonResponse {
    /**
     * Used for both the notice part and the beauty tip part, which share maxTid and lastModified.
     */
    public static class NoticeStatus {
        public final long maxTid;
        public final long lastModified;

        NoticeStatus(JSONObject json) {
            maxTid = json.optLong("maxTid");
            lastModified = json.optLong("lastModified");
        }
    }

    /**
     * Fills both the single master brand and each entry of the brands list.
     */
    public static class BrandStatus {
        public final long id;
        public final long maxTid;
        public final long lastModified;

        BrandStatus(JSONObject json) {
            id = json.optLong("id");
            maxTid = json.optLong("maxTid");
            lastModified = json.optLong("lastModified");
        }
    }

    public static class TileImage {
        public final String id;
        public final String imageUrl;

        TileImage(JSONObject json) {
            id = json.optString("id");
            imageUrl = json.optString("imageURL");
        }
    }

    public NewBadgeResponse(HttpEntity entity) {
        super(entity);
    }

    /**
     * Reads a saved answer, whose status isn't checked.
     */
    public NewBadgeResponse(JSONObject json) throws JSONException {
        super(json);
    }

    private JSONObject part(String name) {
        // A non-OK status hides every part, so getNoticeStatus then yields maxTid 0 and
        // lastModified 0 whatever the JSON holds.
        JSONObject part = status == NetworkManager.ResponseStatus.OK ? json.optJSONObject(name) : null;
        return part != null ? part : new JSONObject();
    }

    private JSONArray list(String name) {
        // The same gate applies to arrays, and a key holding something other than an array also
        // reads as empty.
        JSONArray list = status == NetworkManager.ResponseStatus.OK ? json.optJSONArray(name) : null;
        return list != null ? list : new JSONArray();
    }

    public NoticeStatus getNoticeStatus() {
        return new NoticeStatus(part("notice"));
    }

    public NoticeStatus getBeautyTipStatus() {
        return new NoticeStatus(part("beautyTip"));
    }

    public long getBeautyTipsMaxTid() {
        return getBeautyTipStatus().maxTid;
    }

    public Collection<BeautyCategoryStatus> getBeautyCategoryStatuses() {
        JSONArray array = list("categories");
        List<BeautyCategoryStatus> statuses = new ArrayList<>(array.length());
        // The result keeps the array's order, with one status per entry.
        for (int i = 0; i < array.length(); i++) {
            statuses.add(new BeautyCategoryStatus(array.optJSONObject(i)));
        }
        return statuses;
    }

    public BrandStatus getMasterBrandStatus() {
        return new BrandStatus(part("brand"));
    }

    public List<BrandStatus> getBrandStatuses() {
        JSONArray array = list("brands");
        List<BrandStatus> statuses = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            statuses.add(new BrandStatus(array.optJSONObject(i)));
        }
        return statuses;
    }

    /**
     * The guids of the brand looks on offer.
     */
    public List<String> getLookIds() {
        JSONArray array = list("looks");
        List<String> ids = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            // optString turns each entry into text, so numeric guids come back in their string
            // form.
            ids.add(array.optString(i));
        }
        return ids;
    }

    /**
     * The SKU types and their last change, as GetSkusTask compares them with the saved ones.
     */
    public JSONArray getStatusArray() {
        return list("skuTypes");
    }

    /**
     * Records that fail to parse are left out.
     */
    public List<SkuTypeRecord> getSkuTypeRecords() {
        JSONArray array = getStatusArray();
        List<SkuTypeRecord> records = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            try {
                // getJSONObject throws for entries that are not objects, and SkuTypeRecord may
                // throw on bad content; either way the entry is skipped and the loop goes on.
                records.add(new SkuTypeRecord(array.getJSONObject(i)));
            } catch (Exception ignored) {
            }
        }
        return records;
    }

    public List<TileImage> getTileImages() {
        JSONArray array = list("tiles");
        List<TileImage> tiles = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            // Each entry becomes a TileImage whose id and imageURL fall back to empty strings;
            // TileImageDownloader builds one thumbnail request from each.
            tiles.add(new TileImage(array.optJSONObject(i)));
        }
        return tiles;
    }
}

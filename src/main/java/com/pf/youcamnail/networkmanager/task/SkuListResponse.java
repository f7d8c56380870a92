/*
 * Holds sku entries from a server reply or from cached skus, plus a map from sku id to SkuSeries
 * that SkuListTask fills. The JSON constructor parses each element of "skus" into an entry keeping
 * the model, its raw JSON text and its statusCode. The no-argument constructor starts both
 * collections empty for addSkus and putSku. When the reply status is not OK, both collections are
 * left null.
 */
package com.pf.youcamnail.networkmanager.task;

import com.pf.common.utility.LogFormatter;
import com.pf.youcamnail.networkmanager.NetworkManager;
import com.pf.youcamnail.template.Sku;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SkuListResponse extends BaseResponse {

    private List<SkuEntry> skuList;
    private Map<Long, Sku.SkuSeries> skuMap;

    public SkuListResponse() {
        super();
        skuList = new ArrayList<>();
        skuMap = new HashMap<>();
    }

    public SkuListResponse(JSONObject json) throws JSONException {
        super(json);
        if (status != NetworkManager.ResponseStatus.OK) {
            skuList = null;
            skuMap = null;
            return;
        }
        skuMap = new HashMap<>();

        JSONArray jsArr = this.json.getJSONArray("skus");
        final int size = jsArr.length();
        skuList = new ArrayList<>(size);
        // An element that fails to parse or lacks statusCode is logged and dropped, so the list
        // can be shorter than the array.
        for (int i = 0; i < size; i++) {
            try {
                Sku.SkuSeries sku = Sku.loadTemplate(jsArr.get(i).toString(), Sku.SkuSeries.class);
                skuList.add(new SkuEntry(sku, jsArr.get(i).toString(), jsArr.getJSONObject(i).getInt("statusCode")));
            } catch (Exception e) {
                LogFormatter.logError("GetSkusResponse", "GetSkusResponse create sku metadata exception: " + e.getMessage());
            }
        }
    }


    public void addSkus(List<Sku.SkuSeries> skus) {
        for (Sku.SkuSeries sku : skus) {
            // Cached skus carry no raw JSON and status code 0.
            skuList.add(new SkuEntry(sku, "", 0));
        }
    }

    public Collection<SkuEntry> getEntries() {
        // The list itself is returned, so changes made by the caller show here.
        return skuList;
    }


    public void putSku(long skuId, Sku.SkuSeries sku) {
        skuMap.put(skuId, sku);
    }

    public Map<Long, Sku.SkuSeries> getSkuMap() {
        return skuMap;
    }

    public final static class SkuEntry {
        public final Sku.SkuSeries sku;
        public final String rawJson;
        public final int statusCode;
        public SkuEntry(Sku.SkuSeries sku, String rawJson, int statusCode) {
            this.sku = sku;
            this.rawJson = rawJson;
            this.statusCode = statusCode;
        }
    }


}

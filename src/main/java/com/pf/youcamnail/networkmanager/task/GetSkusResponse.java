/*
 * Turns an HTTP JSON response into a list of SkuSeries entries, each kept with its raw JSON text
 * and its own status code. The no-argument constructor instead starts empty collections that
 * callers fill by hand through addSkus and putSku. Both collections stay null when the response
 * status is not OK.
 */
package com.pf.youcamnail.networkmanager.task;

import com.pf.common.utility.Logger;
import com.pf.youcamnail.networkmanager.NetworkManager;
import com.pf.youcamnail.template.Sku;
import com.pf.youcamnail.template.Sku.SkuSeries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.json.JSONArray;
import org.json.JSONException;

public class GetSkusResponse extends JsonResponse {

    private List<SkuEntry> skus;
    /**
     * Keyed by the version passed to putSku; the parsing constructor creates it empty and never
     * fills it.
     */
    private Map<Long, SkuSeries> skusById;

    public static final class SkuEntry {
        public final SkuSeries sku;
        public final String rawJson;
        public final int statusCode;

        public SkuEntry(SkuSeries sku, String rawJson, int statusCode) {
            this.sku = sku;
            this.rawJson = rawJson;
            this.statusCode = statusCode;
        }

    }

    public GetSkusResponse() {
        skus = new ArrayList<SkuEntry>();
        skusById = new HashMap<Long, SkuSeries>();
    }

    public GetSkusResponse(HttpEntity entity) throws JSONException {
        super(entity);

        // A non-OK status leaves both fields null, so the getters return null and callers must
        // check for it.
        if (status != NetworkManager.ResponseStatus.OK) {
            skus = null;
            skusById = null;
        } else {
            skusById = new HashMap<Long, SkuSeries>();
            JSONArray jsonSkusArray = json.getJSONArray("skus");
            int length = jsonSkusArray.length();
            skus = new ArrayList<SkuEntry>(length);
            // An item that fails to parse or has no integer statusCode is logged and skipped, so
            // skus can be shorter than the array.
            for (int i = 0; i < length; i++) {
                try {
                    SkuSeries sku = Sku.loadTemplate(jsonSkusArray.get(i).toString(), SkuSeries.class);
                    skus.add(new SkuEntry(sku, jsonSkusArray.get(i).toString(), jsonSkusArray.getJSONObject(i).getInt("statusCode")));
                } catch (Exception e) {
                    Logger.e("GetSkusResponse", "GetSkusResponse create sku metadata exception: " + e.getMessage());
                }
            }
        }
    }

    public void addSkus(List<SkuSeries> skus) {
        for (SkuSeries sku : skus) {
            // Entries added by hand get an empty raw JSON string and a status code of 0.
            this.skus.add(new SkuEntry(sku, "", 0));
        }
    }

    public Collection<SkuEntry> getSkus() {
        return skus;
    }

    public void putSku(long version, SkuSeries sku) {
        skusById.put(version, sku);
    }

    public Map<Long, SkuSeries> getSkusById() {
        return skusById;
    }
}

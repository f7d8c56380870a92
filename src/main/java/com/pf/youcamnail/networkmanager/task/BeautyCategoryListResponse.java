/*
 * Parses a beauty-tips category list reply: on an OK status it builds one BeautyCategory per entry
 * of the categoryList array and reads totalCount; on any other status the list stays null and the
 * count zero.
 */
package com.pf.youcamnail.networkmanager.task;

import com.pf.common.utility.Logger;
import com.pf.youcamnail.networkmanager.NetworkManager.ResponseStatus;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.http.HttpEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BeautyCategoryListResponse extends JsonResponse {
    private static final String tag = BeautyCategoryListResponse.class.getName();
    /**
     * Null when the status was not OK or after the no-argument constructor.
     */
    private Collection<BeautyCategory> categories;

    private int totalCount;

    public BeautyCategoryListResponse() {
    }

    public BeautyCategoryListResponse(HttpEntity entity) throws JSONException {
        super(entity);
        if (status != ResponseStatus.OK) {
            categories = null;
            totalCount = 0;
        } else {

            JSONArray jCategorys = json.getJSONArray("categoryList");
            final int numCategorys = jCategorys.length();
            categories = new ArrayList<BeautyCategory>(numCategorys);
            for (int i = 0; i < numCategorys; i++) {
                // A non-object entry throws ClassCastException here, outside the catch, failing
                // the whole parse.
                JSONObject jCategory = (JSONObject) jCategorys.get(i);
                try {
                    BeautyCategory category = new BeautyCategory(jCategory);
                    categories.add(category);
                } catch (Exception e) {
                    Logger.e(tag, "Exception: ", e);
                    // A failed entry leaves a null placeholder, so size and positions still match
                    // the server array; callers must skip nulls.
                    categories.add(null);
                }
            }

            // A missing totalCount throws JSONException from the constructor after the list is
            // built.
            totalCount = json.getInt("totalCount");
        }

    }

    public Collection<BeautyCategory> getCategories() {
        return categories;
    }

}

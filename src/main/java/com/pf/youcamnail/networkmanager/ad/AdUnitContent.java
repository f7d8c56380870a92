package com.pf.youcamnail.networkmanager.ad;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The content the server gives for one ad unit: a title, an image and where a tap leads.
 */
public class AdUnitContent {
    public final String adUnitId;
    public final String title;
    public final String imageUrl;
    public final String actionUrl;

    public AdUnitContent(JSONObject json) throws JSONException {
        adUnitId = json.getString("adUnitID");
        title = json.optString("title");
        imageUrl = json.optString("imageURL");
        actionUrl = json.optString("actionURL");
    }
}

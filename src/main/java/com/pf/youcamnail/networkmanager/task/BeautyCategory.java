/*
 * Parses one category from server JSON. Scalar fields use defaults when absent, and the two
 * padding objects become LayoutRect values through rect.
 */
package com.pf.youcamnail.networkmanager.task;

import com.pf.youcamnail.pages.beautytip.BeautyCategoryData.LayoutRect;

import org.json.JSONObject;

import java.net.URI;

/**
 * One beauty tip category as the server lists it; the paddings place its icon, normal and
 * selected.
 */
public class BeautyCategory {
    private final long id;
    private final String name;
    private final String description;
    private final URI iconUri;
    private final LayoutRect normalPadding;
    private final LayoutRect selectedPadding;

    public BeautyCategory(JSONObject json) {
        id = json.optLong("id");
        name = json.optString("name");
        description = json.optString("description");
        // URI.create throws IllegalArgumentException for a malformed iconURL, which fails the
        // whole category.
        iconUri = URI.create(json.optString("iconURL"));
        normalPadding = rect(json.optJSONObject("normalPadding"));
        selectedPadding = rect(json.optJSONObject("selectedPadding"));
    }

    private static LayoutRect rect(JSONObject json) {
        // A missing padding object gives the no-argument LayoutRect rather than null.
        if (json == null) {
            return new LayoutRect();
        }
        // Values are read in left, top, width, height order, each 0 if absent and narrowed from
        // double to float; {"left":4,"top":2} gives LayoutRect(4, 2, 0, 0).
        return new LayoutRect((float) json.optDouble("left", 0), (float) json.optDouble("top", 0),
                (float) json.optDouble("width", 0), (float) json.optDouble("height", 0));
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public URI getIconUri() {
        return iconUri;
    }

    public LayoutRect getNormalPadding() {
        return normalPadding;
    }

    public LayoutRect getSelectedPadding() {
        return selectedPadding;
    }
}

package com.pf.youcamnail.networkmanager.task;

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
    private final int normalPadding;
    private final int selectedPadding;

    public BeautyCategory(JSONObject json) {
        id = json.optLong("id");
        name = json.optString("name");
        description = json.optString("description");
        iconUri = URI.create(json.optString("iconURL"));
        normalPadding = json.optInt("normalPadding");
        selectedPadding = json.optInt("selectedPadding");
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

    public int getNormalPadding() {
        return normalPadding;
    }

    public int getSelectedPadding() {
        return selectedPadding;
    }
}

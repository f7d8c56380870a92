package com.pf.youcamnail.networkmanager.database;

import org.json.JSONObject;

import java.net.URI;

/**
 * One beauty tip film as the server lists it. Two films are equal when their ids are.
 */
public class BeautyFilmMetadata {
    final JSONObject json;
    private final long id;
    private final String description;
    private final URI link;
    private final String source;
    private final URI thumbnail;
    private final int duration;

    public BeautyFilmMetadata(JSONObject json) {
        this.json = json;
        id = json.optLong("id");
        description = json.optString("description");
        link = URI.create(json.optString("link"));
        source = json.optString("source");
        thumbnail = URI.create(json.optString("thumbnailURL"));
        duration = json.optInt("duration");
    }

    public Long getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public URI getLink() {
        return link;
    }

    public String getSource() {
        return source;
    }

    public URI getThumbnailUri() {
        return thumbnail;
    }

    public URI getThumbnailUrl() {
        return thumbnail;
    }

    /**
     * In seconds.
     */
    public int getDuration() {
        return duration;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BeautyFilmMetadata && ((BeautyFilmMetadata) o).id == id;
    }

    @Override
    public int hashCode() {
        return Long.valueOf(id).hashCode();
    }
}

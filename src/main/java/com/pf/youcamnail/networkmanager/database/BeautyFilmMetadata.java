/*
 * Holds one film parsed from server JSON. The constructor copies id, description, link, source,
 * thumbnail and duration into fields, while the title is read from the JSON on each call.
 * Parceling writes only the JSON text, and CREATOR parses it back through the same constructor, so
 * the receiving side rebuilds every field, including ones that are not cached.
 */
package com.pf.youcamnail.networkmanager.database;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;

/**
 * One beauty tip film as the server lists it. Two films are equal when their ids are. It travels
 * to the playback screen as its server JSON.
 */
public class BeautyFilmMetadata implements Parcelable {
    /**
     * A reparse failure surfaces as IllegalArgumentException because createFromParcel cannot throw
     * the checked JSONException.
     */
    public static final Creator<BeautyFilmMetadata> CREATOR = new Creator<BeautyFilmMetadata>() {
        @Override
        public BeautyFilmMetadata createFromParcel(Parcel in) {
            try {
                return new BeautyFilmMetadata(new JSONObject(in.readString()));
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }

        @Override
        public BeautyFilmMetadata[] newArray(int size) {
            return new BeautyFilmMetadata[size];
        }
    };

    /**
     * Kept as received so that writeToParcel can send it whole and getTitle can read from it after
     * construction.
     */
    final JSONObject json;
    private final long id;
    private final String description;
    private final URI link;
    private final String source;
    private final URI thumbnail;
    private final int duration;

    public BeautyFilmMetadata(JSONObject json) {
        this.json = json;
        // optLong yields 0 for a missing id, so all films that lack an id count as equal to each
        // other and share one hash.
        id = json.optLong("id");
        description = json.optString("description");
        // URI.create throws IllegalArgumentException on a malformed value, and that exception
        // escapes both this constructor and createFromParcel.
        link = URI.create(json.optString("link"));
        source = json.optString("source");
        thumbnail = URI.create(json.optString("thumbnailURL"));
        duration = json.optInt("duration");
    }

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return json.optString("title");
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(json.toString());
    }
}

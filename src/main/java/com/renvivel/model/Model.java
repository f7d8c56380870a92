package com.renvivel.model;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

/**
 * Base of the JSON models of the server API: a model reads itself from JSON with the fields
 * named as in the JSON, and {@link #toString()} writes it back.
 */
public class Model {
    private static final Gson GSON = new GsonBuilder()
            .registerTypeHierarchyAdapter(Uri.class, new TypeAdapter<Uri>() {
                @Override
                public void write(JsonWriter out, Uri value) throws IOException {
                    out.value(value == null ? null : value.toString());
                }

                @Override
                public Uri read(JsonReader in) throws IOException {
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        return null;
                    }
                    return Uri.parse(in.nextString());
                }
            })
            // Times are sent as milliseconds since 1970.
            .registerTypeAdapter(Date.class, new TypeAdapter<Date>() {
                @Override
                public void write(JsonWriter out, Date value) throws IOException {
                    out.value(value == null ? null : value.getTime());
                }

                @Override
                public Date read(JsonReader in) throws IOException {
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        return null;
                    }
                    return new Date(in.nextLong());
                }
            })
            .create();

    /**
     * A JSON object of string values, e.g. request headers.
     */
    public static class JSONMap extends HashMap<String, String> {
    }

    /**
     * The model read from the JSON text, or null when the text is null or not valid JSON.
     */
    public static <T> T parse(Class<T> cls, String json) {
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static <T> T parseFromJSON(Class<T> cls, String json) {
        return parse(cls, json);
    }

    public static <T> T fromJson(Class<T> cls, String json) {
        return parse(cls, json);
    }

    public static <T> T fromJson(Class<T> cls, JSONObject json) {
        return json == null ? null : parse(cls, json.toString());
    }

    /**
     * The server's id of the model; models that have one return it.
     */
    public Long getId() {
        return null;
    }

    public String toJson() {
        return GSON.toJson(this);
    }

    @Override
    public String toString() {
        return toJson();
    }
}

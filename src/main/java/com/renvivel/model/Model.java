package com.renvivel.model;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Base of the JSON models of the server API: a model reads itself from JSON with the fields
 * named as in the JSON, and {@link #toString()} writes it back.
 */
public class Model {
    private static final Gson GSON = new Gson();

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

    public String toJson() {
        return GSON.toJson(this);
    }

    @Override
    public String toString() {
        return toJson();
    }
}

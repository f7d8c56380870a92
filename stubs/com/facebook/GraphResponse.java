/*
 * Stand-in for the Facebook SDK 4.x (com.facebook.GraphResponse).
 */
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
    private final GraphRequest request;
    private final JSONObject jsonObject;
    private final FacebookException error;

    GraphResponse(GraphRequest request, JSONObject jsonObject, FacebookException error) {
        this.request = request;
        this.jsonObject = jsonObject;
        this.error = error;
    }

    public GraphRequest getRequest() {
        return request;
    }

    public JSONObject getJSONObject() {
        return jsonObject;
    }

    public FacebookException getError() {
        return error;
    }

    @Override
    public String toString() {
        return "{Response: graphObject: " + jsonObject + ", error: "
                + (error != null ? error.getMessage() : null) + "}";
    }
}

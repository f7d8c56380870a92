/*
 * Stand-in for the Facebook SDK 4.x (com.facebook.GraphResponse).
 */
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
    private final JSONObject jsonObject;
    private final FacebookException error;

    GraphResponse(GraphRequest request, JSONObject jsonObject, FacebookException error) {
        this.jsonObject = jsonObject;
        this.error = error;
    }

    public JSONObject getJSONObject() {
        return jsonObject;
    }

    /**
     * Gives a FacebookException, where the SDK gives a FacebookRequestError.
     */
    public FacebookException getError() {
        return error;
    }

    @Override
    public String toString() {
        return "{Response: graphObject: " + jsonObject + ", error: "
                + (error != null ? error.getMessage() : null) + "}";
    }
}

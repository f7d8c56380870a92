/*
 * Stand-in for the Facebook SDK 4.x (com.facebook.GraphRequest): no network. A "me" request made
 * with the current token answers the user id of that token (the only field it knows, whatever
 * fields are asked); any other request answers an error, as the Graph API can't be reached. The
 * work runs on the SDK executor and the callback on the main thread.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final String graphPath;
    private final HttpMethod httpMethod;
    private final Callback callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters,
                        HttpMethod httpMethod, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.httpMethod = httpMethod != null ? httpMethod : HttpMethod.GET;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, final GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, "me", null, HttpMethod.GET, new Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                if (callback != null) {
                    callback.onCompleted(response.getJSONObject(), response);
                }
            }
        });
    }

    /** The stand-in answers the fields it knows (the user id) whatever fields are asked. */
    public void setParameters(Bundle parameters) {
    }

    public void executeAsync() {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        FacebookSdk.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final GraphResponse response = execute();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onCompleted(response);
                        }
                    }
                });
            }
        });
    }

    private GraphResponse execute() {
        if (accessToken == null || accessToken != AccessToken.getCurrentAccessToken()) {
            return new GraphResponse(this, null,
                    new FacebookException("An active access token must be used to query information about the current user."));
        }
        if (!"me".equals(graphPath) || httpMethod != HttpMethod.GET) {
            return new GraphResponse(this, null, new FacebookException("The Graph API can't be reached: " + graphPath));
        }
        try {
            JSONObject me = new JSONObject();
            me.put("id", accessToken.getUserId());
            return new GraphResponse(this, me, null);
        } catch (JSONException e) {
            return new GraphResponse(this, null, new FacebookException(e.getMessage()));
        }
    }
}

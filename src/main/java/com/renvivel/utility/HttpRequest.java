package com.renvivel.utility;

/**
 * {@link com.pf.common.utility.HttpRequest} with the URL-building names the app's screens use.
 */
public class HttpRequest extends com.pf.common.utility.HttpRequest {

    public HttpRequest(String url) {
        super(url);
    }

    public <T> void addParameter(String name, T value) {
        addParam(name, value);
    }

    public String buildUrl() {
        return buildRequestUrl();
    }

    public String build() {
        return buildRequestUrl();
    }
}

package com.renvivel.utility;

/**
 * {@link HttpRequest} used only to add parameters to a URL.
 */
public class UrlQueryBuilder extends HttpRequest {

    public UrlQueryBuilder(String url) {
        super(url);
    }
}

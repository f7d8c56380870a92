package com.pf.common.network;

import com.pf.common.utility.HttpRequest;

import java.net.HttpURLConnection;

/**
 * Hooks a request carries into NetTask.
 */
public final class RequestHandlers {

    private RequestHandlers() {
    }

    public interface Handler {
        /**
         * Called with the opened connection before the request is sent, e.g. to add headers.
         */
        void onConnection(HttpRequest request, HttpURLConnection connection);
    }
}

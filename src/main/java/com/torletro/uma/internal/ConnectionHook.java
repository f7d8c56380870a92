package com.torletro.uma.internal;

import java.net.URLConnection;

/**
 * Called for each outgoing request. DEFAULT does nothing and returns empty strings, which the
 * token and host contract allows.
 */
public interface ConnectionHook {
    /** Connection hook with no effects. */
    ConnectionHook DEFAULT = new ConnectionHookNoop();

    /**
     * called with a url and the connection for it
     *
     * @param umaUrl url of the connection
     * @param connection the connection
     */
    void onRequest(String umaUrl, URLConnection connection);

    /** @return token string; empty string is acceptable.*/
    String getToken();

    /** @return host string; empty string is acceptable.*/
    String getHost();

    /** hook with no effects */
    class ConnectionHookNoop implements ConnectionHook {
        /**
         * Leaves the connection unchanged.
         */
        @Override public void onRequest(String umaUrl, URLConnection connection) {}
        @Override public String getToken() {
            return "";
        }
        @Override public String getHost() {
            return "";
        }
    }
}

package com.torletro.uma.internal;

import java.net.URLConnection;

/**
 * Called for each outgoing request. DEFAULT does nothing and returns empty strings, which the
 * contract allows.
 */
public interface ConnectionHook {
    /** Connection hook with no effects. */
    ConnectionHook DEFAULT = new ConnectionHookNoop();

    /**
     * called with the request body and the connection for it
     *
     * @param requestBody body of the request
     * @param connection the connection
     */
    void onRequest(String requestBody, URLConnection connection);

    /** @return vendor info query parameter; empty string is acceptable.*/
    String getVendorInfoParam();

    /** @return active user query parameter; empty string is acceptable.*/
    String takeActiveUserParam();

    /** hook with no effects */
    class ConnectionHookNoop implements ConnectionHook {
        /**
         * Leaves the connection unchanged.
         */
        @Override public void onRequest(String requestBody, URLConnection connection) {}
        @Override public String getVendorInfoParam() {
            return "";
        }
        @Override public String takeActiveUserParam() {
            return "";
        }
    }
}

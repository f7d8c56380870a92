package com.pf.common.cache;

import com.pf.common.network.RequestHandlers;
import com.pf.common.utility.HttpRequest;

import java.net.HttpURLConnection;

/**
 * How long a cached response of a request stays usable.
 */
public abstract class CachePolicy implements RequestHandlers.Handler {

    /**
     * True when a response stored at the given time is too old.
     */
    public abstract boolean isExpired(long storedTimeMillis);

    @Override
    public void onConnection(HttpRequest request, HttpURLConnection connection) {
    }

    /**
     * A cached response of any age is usable.
     */
    public static class Always extends CachePolicy {
        @Override
        public boolean isExpired(long storedTimeMillis) {
            return false;
        }
    }

    /**
     * A cached response is usable for a fixed time after it was stored.
     */
    public static class Expiring extends CachePolicy {
        private final long lifetimeMillis;

        public Expiring(long lifetimeMillis) {
            this.lifetimeMillis = lifetimeMillis;
        }

        @Override
        public boolean isExpired(long storedTimeMillis) {
            return System.currentTimeMillis() - storedTimeMillis > lifetimeMillis;
        }
    }
}

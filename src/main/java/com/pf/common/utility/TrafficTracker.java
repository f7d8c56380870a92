/*
 * Hands out increasing request ids and keeps byte counts per request and for the whole app. The
 * app-wide total is atomic, so it can be shared across threads; a Record's own count is a plain
 * field.
 */
package com.pf.common.utility;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Counts what the app's requests received: a number per request and the total size.
 */
public final class TrafficTracker {
    private static final AtomicInteger lastId = new AtomicInteger();
    private static final AtomicLong totalBytes = new AtomicLong();

    private TrafficTracker() {
    }

    /**
     * The first call returns 1, because the counter starts at 0.
     */
    public static int nextId() {
        return lastId.incrementAndGet();
    }

    public static final class Record {
        public final int id;
        private long bytes;

        public Record(int id) {
            this.id = id;
        }

        /**
         * For example, calls of 100 and then 50 log 100 and then 150 for this record.
         */
        public void addBytes(long count) {
            bytes += count;
            totalBytes.addAndGet(count);
            Log.v("TrafficTracker", "[", id, "] ", bytes, " bytes, total ", totalBytes.get());
        }
    }
}

package com.pf.common.utility;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Object ids and tags:
 *  1. Every obj needs a unique id.
 *  2. We need to debug easier with a new log tag.
 */
public final class ObjectIds {

    /**
     * tagOf draws every tag from this single shared counter.
     */
    private static final ObjectIds instance = new ObjectIds();

    private final AtomicInteger counter = new AtomicInteger();


    /**
     * nextId and nextTag advance the same counter, so no id and tag share a count.
     */
    public long nextId(final Object obj) {
        return makeId(obj, counter.incrementAndGet());
    }

    public String nextTag(Object obj) {
        return makeTag(obj, counter.incrementAndGet());
    }

    /**
     * Make an unique id with:
     *  1. System.identityHashCode(obj): to have some spatial difference between objects.
     *  2. counter.incrementAndGet(): to have some time difference between objects.
     *
     *  This id should be unique unless max of counter reached. In that case, this
     *  apps should reach its maximum memory usage. It's already dead.
     */
    private static long makeId(Object obj, int count) {
        // The counter has already advanced even for null. For example, hash 16 and count 3 give
        // (16 << 32) | 3 = 68719476739.
        if (obj == null) {
            return 0L;
        } else {
            // higher 32bit is identityHash,
            // lower 32 is count
            return (((long) (System.identityHashCode(obj))) << 32) | (long) (count);
        }
    }

    private static String makeTag(Object obj, int count) {
        // For example, hash 16 and count 4 give "16@4".
        String tag = obj == null ? "null" : ((long) System.identityHashCode(obj) + "@" + count);
        return tag;
    }

    public static String tagOf(final Object obj) {
        return instance.nextTag(obj);
    }
}

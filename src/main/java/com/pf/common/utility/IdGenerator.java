package com.pf.common.utility;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Unique ids: numbers for registered objects, names for per-instance folders.
 */
public class IdGenerator {
    private final AtomicLong lastId = new AtomicLong();

    /**
     * A new id on every call, counting from 1.
     */
    public long getId(Object owner) {
        return lastId.incrementAndGet();
    }

    /**
     * A name no other call gives, e.g. "MyNailsActivity-1b4e28ba-2fa1-11d2-883f-0016d3cca427".
     */
    public static String generate(Object owner) {
        return owner.getClass().getSimpleName() + "-" + UUID.randomUUID();
    }
}

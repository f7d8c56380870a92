package com.pf.common.cache.expiry;

import com.pf.common.utility.DateTimeUtils;

import java.util.Date;

/**
 * Daily content: a cached copy is good for the day it was stored.
 */
public class CacheExpiryChecker {

    /**
     * @param key the cache entry; every entry follows the daily rule
     */
    public boolean isExpired(Date lastModified, String key) {
        return lastModified == null || !DateTimeUtils.isToday(lastModified);
    }
}

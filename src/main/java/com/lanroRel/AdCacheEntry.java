/*
 * Caches native ads in one static map shared by every instance and keyed by cache key. An entry is
 * built with create, setAd and setCachedAt, then stored with put. take removes and returns the
 * entry, so each stored entry can be claimed once. discard destroys the ad of an entry that was
 * claimed.
 */
package com.lanroRel;

import com.cyvodor.AdMobNativeAd;

import java.util.HashMap;
import java.util.Map;

public class AdCacheEntry {
    private static final Map<String, AdCacheEntry> entries = new HashMap<>();
    public AdMobNativeAd ad;
    public long cachedAt;

    public static boolean contains(String cacheKey) {
        return entries.containsKey(cacheKey);
    }

    public static AdCacheEntry take(String cacheKey) {
        return entries.remove(cacheKey);
    }

    public static void discard(AdCacheEntry e) {
        if (e == null) return;
        if (e.ad != null) {
            e.ad.destroy(false);
        }
    }

    public static AdCacheEntry create() {
        return new AdCacheEntry();
    }

    public AdCacheEntry setAd(AdMobNativeAd ad) {
        this.ad = ad;
        return this;
    }

    public AdCacheEntry setCachedAt(long t) {
        this.cachedAt = t;
        return this;
    }

    public void put(String cacheKey) {
        // A second put under the same key replaces the earlier entry in the map.
        entries.put(cacheKey, this);
    }

    public boolean isExpired() {
        return AdUtils.isExpired(this.cachedAt);
    }
}

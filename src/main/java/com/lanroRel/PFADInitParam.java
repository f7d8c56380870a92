/*
 * Mutable request settings for one ad slot, built with create and chained setters. Only some
 * fields have setters; the others are public and assigned directly. String fields default to
 * empty, not null, and adSize and adOptions start as new default objects. Readers can use them
 * without null checks unless a setter has replaced them with null.
 */
package com.lanroRel;

public class PFADInitParam {
    public String adNetwork = "";
    /**
     * Key into the AdCacheEntry map. AdMobNativeAdapter caches an ad only when useCache is set and
     * this key is non-empty.
     */
    public String cacheKey = "";
    public String placement = "";
    public AdDimension adSize = new AdDimension();
    public AdDisplayOptions adOptions = new AdDisplayOptions();
    public boolean testMode;
    public boolean useCache;
    /**
     * In AdMobNativeAdapter, autoReload stops an ad that has already rendered from being cached.
     */
    public boolean autoReload;
    public boolean forceReload = false;
    public String label = "";
    public String extraId = "";
    public BannerSize bannerSize = BannerSize.BANNER;
    public String contentUrl = "";
    public String requestId = "";
    public Extras extras = null;
    public int retryCount = 0;


    public static PFADInitParam create() {
        return new PFADInitParam();
    }

    public PFADInitParam setAdNetwork(String adNetwork) {
        this.adNetwork = adNetwork;
        return this;
    }

    public PFADInitParam setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return this;
    }

    public PFADInitParam setAdSize(AdDimension adSize) {
        this.adSize = adSize;
        return this;
    }

    public PFADInitParam setUseCache(boolean useCache) {
        this.useCache = useCache;
        return this;
    }

    public PFADInitParam setTestMode(boolean testMode) {
        this.testMode = testMode;
        return this;
    }

    public PFADInitParam setAutoReload(boolean autoReload) {
        this.autoReload = autoReload;
        return this;
    }

    public PFADInitParam setAdOptions(AdDisplayOptions adOptions) {
        this.adOptions = adOptions;
        return this;
    }

    public PFADInitParam setPlacement(String placement) {
        this.placement = placement;
        return this;
    }

    public enum BannerSize {
        BANNER, LARGE_BANNER, MEDIUM_RECTANGLE, FULL_BANNER,
        LEADERBOARD, SMART_BANNER, ADAPTIVE
    }

    public static class Extras {

    }


}

/*
 * Drives one AdMob native ad slot through loading, display, caching and fallback. Nothing loads
 * until onSdkInitialized, which on the main thread either claims a cached ad or requests a new
 * one. loadNewAd keeps the previous ad as pendingAd while a new one loads. onAdBound then destroys
 * that pending ad, while onAdFailed destroys the failed ad and restores the pending one. hide may
 * cache currentAd under param.cacheKey and then releases both ads. bindView weakly tracks the
 * bound view, so release can destroy its NativeAdView.
 */
package com.lanroRel.admob;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.cyvodor.AdMobNativeAd;
import com.cyvodor.AdMobNativeAdBase;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.pf.common.PfCommon;
import com.pf.common.utility.Log;
import com.lanroRel.AdCacheEntry;
import com.lanroRel.AdLifecycleManager;
import com.lanroRel.AdManager;
import com.lanroRel.AdUtils;
import com.lanroRel.BaseAdAdapter;
import com.lanroRel.PFADInitParam;
import com.lanroRel.PFAdViewResult;

import java.lang.ref.WeakReference;

public class AdMobNativeAdapter extends BaseAdAdapter implements AdMobNativeAdBase.NativeAdListener, AdLifecycleManager.LifecycleListener {

    private AdMobNativeAd currentAd = null;
    /**
     * The previous ad, kept while currentAd loads so a failed request can fall back to it.
     */
    private AdMobNativeAd pendingAd = null;
    /**
     * Time of the last bind, or the cached entry's time. While it is 0, AdUtils.isExpired never
     * reports expiry.
     */
    private long loadedAt;
    private boolean adRequestInFlight = false;
    /**
     * Weak, so a view its owner drops can be collected; release then finds null and destroys
     * nothing.
     */
    private WeakReference<View> viewRef;

    public AdMobNativeAdapter(Context context, PFADInitParam initParam, AdManager.EventTracker listener) {
        super(context, initParam, listener);
        // Registers with the application context; release undoes this with unregister.
        AdLifecycleManager.register(context.getApplicationContext(), this);
    }

    @Override
    public void onSdkInitialized() {
        // Posted to the main thread, so the flag change and the first load run there.
        PfCommon.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdMobNativeAdapter.this.awaitingSdkInit.set(false);
                try {
                    if (AdMobNativeAdapter.this.param != null) {
                        // A cached ad is claimed only when caching is on. loadFromCache itself
                        // falls back to loadNewAd for a stale entry.
                        if (AdMobNativeAdapter.this.param.useCache && AdCacheEntry.contains(AdMobNativeAdapter.this.param.cacheKey)) {
                            AdMobNativeAdapter.this.loadFromCache();
                        } else {
                            AdMobNativeAdapter.this.loadNewAd();
                        }
                    }
                } catch (Throwable t) {
                }
            }
        });
    }

    @Override
    public void load() {
        // Loads are refused before SDK init. They are also dropped while a request is in flight,
        // since adRequestInFlight stays true until onAdBound or onAdFailed.
        if (awaitingSdkInit.get()) {
            Log.log("AdMobMediateAdapter", "[reloadAd][Reject] Native ad wait for MobileAds.initialize() complete");
        } else {
            if (!adRequestInFlight) {
                loadNewAd();
            }
        }
    }

    @Override
    public PFAdViewResult bindView(ViewGroup adContainer, View adView) {
        if (currentAd == null) {
            return PFAdViewResult.create().setError(PFAdViewResult.ViewError.AD_NULL);
        }
        if (AdUtils.isExpired(loadedAt)) {
            return PFAdViewResult.create().setError(PFAdViewResult.ViewError.AD_EXPIRED);
        }
        // Only a successful bind replaces the tracked view; a failed bind keeps the previous one.
        final PFAdViewResult res = currentAd.createView(adContainer, adView);
        if (PFAdViewResult.ViewError.NO_ERROR == res.error) {
            trackView(res.view);
        }
        return res;
    }

    @Override
    public void hide() {
        // Decided before releaseCurrentAd, which sets currentAd to null.
        final boolean bCache = shouldCacheAd();
        if (bCache) {
            AdCacheEntry.create()
                    .setAd(this.currentAd)
                    .setCachedAt(this.loadedAt)
                    .put(this.param.cacheKey);
        }
        // When the ad was cached, true is passed on to destroy while the cache entry still holds
        // the same ad.
        releaseCurrentAd(bCache);
        releasePendingAd();
    }

    private boolean shouldCacheAd() {
        final boolean canCache = !this.isClicked() && this.param != null
                && this.param.useCache
                && !TextUtils.isEmpty(this.param.cacheKey);
        // Reads as (canCache && autoReload) ? !loaded : canCache. For example, canCache true,
        // autoReload true and loaded true give false, and with autoReload false the result is just
        // canCache.
        return canCache && this.param.autoReload ? !this.loaded : canCache;
    }

    @Override
    public void release() {
        AdLifecycleManager.unregister(this);
        final View view = (this.viewRef != null) ? this.viewRef.get() : null;
        this.destroyNativeView(view);
        // Called last, because destroyNativeView needs options, which super.release clears.
        super.release();
    }

    @Override
    public void onAdRequested(AdMobNativeAdBase ad) {
        if (listener != null) {
            listener.trackEvent(26, ad.getAdUnitId(), 1);
        }
    }

    @Override
    public void onAdBound(AdMobNativeAdBase ad) {
        // Clears the in-flight flag so load accepts requests again, and stamps loadedAt for the
        // expiry check.
        setShown(true);
        adRequestInFlight = false;
        loadedAt = System.currentTimeMillis();
        if (listener != null) {
            listener.trackEvent(26, ad.getAdUnitId(), 1, 1);
        }
        // The new ad is in place, so the fallback that loadNewAd kept is destroyed.
        releasePendingAd();
    }

    @Override
    public void onAdFailed(AdMobNativeAdBase ad, boolean isRenderToViewError, String errorMessage) {
        releaseCurrentAd(false);
        // Fall back to the previously loaded ad
        currentAd = pendingAd;
        // Marking the ad as clicked keeps shouldCacheAd from caching a missing fallback or one
        // whose preloadImageAssets returned false.
        if (currentAd == null || !currentAd.preloadImageAssets()) {
            setClicked(true);
        } else {
            setShown(true);
        }
        // True only for a non-null fallback that reports isRendered.
        loaded = !(currentAd == null || !currentAd.isRendered());
        if (currentAd != null) {
            currentAd.setListener(this);
        }
        // Cleared, not destroyed, because this same object is now currentAd.
        pendingAd = null;
        adRequestInFlight = false;
        if (listener != null) {
            listener.trackEvent(26, ad.getAdUnitId(), 1, 0,
                    isRenderToViewError, errorMessage);
        }
    }

    @Override
    public void onAdClicked(AdMobNativeAdBase ad) {
        // A clicked ad is neither cached nor shown again; the next refresh loads a new one.
        setClicked(true);
        if (listener != null) {
            listener.trackEvent(26, ad.getAdUnitId());
        }
    }

    @Override
    public void onAdRendered(AdMobNativeAdBase ad) {
        // Only the first render after a load is reported; loadNewAd resets loaded to false.
        if (!loaded) {
            loaded = true;
            if (listener != null) {
                listener.trackError(ad.getAdUnitId());
            }
        }
    }

    private void loadFromCache() {
        setShown(false);
        setClicked(false);
        // take removes the entry, so the map drops it whether or not it is reused.
        final AdCacheEntry entry = AdCacheEntry.take(this.param.cacheKey);

        // The entry is reused only if it holds an ad and is younger than AdConfig.expirySeconds; a
        // cachedAt of 0 counts as fresh.
        if (entry != null && entry.ad != null && !entry.isExpired()) {
            currentAd = entry.ad;
            currentAd.setInitParam(this.param);
            currentAd.setListener(this);
            // Keeps the original time, so bindView measures expiry from when the ad first loaded.
            loadedAt = entry.cachedAt;
            loaded = currentAd.isRendered();
            setShown(currentAd.preloadImageAssets());
        } else {
            // A stale or empty entry is destroyed before a replacement is requested.
            AdCacheEntry.discard(entry);
            loadNewAd();
        }
    }

    public void loadNewAd() {
        setShown(false);
        setClicked(false);
        // The older fallback is destroyed first, so at most one pending ad exists.
        releasePendingAd();
        // The current ad, possibly null, becomes the fallback for onAdFailed.
        pendingAd = currentAd;
        loaded = false;
        currentAd = new AdMobNativeAd(this.param);
        currentAd.setListener(this);
        currentAd.loadAd(context);
        adRequestInFlight = true;
    }

    private void trackView(View view) {
        final View prevView = viewRef != null ? viewRef.get() : null;
        // The old view's NativeAdView is destroyed only when a different view is bound; rebinding
        // the same view keeps it.
        if (view != prevView) {
            destroyNativeView(prevView);
        }
        this.viewRef = view != null ? new WeakReference<>(view) : null;
    }

    private void destroyNativeView(View view) {
        // Needs options for adViewId, so nothing happens after super.release has cleared them.
        if (view != null && options != null) {
            final NativeAdView adView = view.findViewById(options.adViewId);
            if (adView != null) {
                adView.destroy();
                final MediaView mediaView = adView.getMediaView();
                if (mediaView != null) {
                    mediaView.removeAllViews();
                }
                adView.removeAllViews();
            }
        }
    }

    private void releasePendingAd() {
        if (pendingAd != null) {
            pendingAd.destroy(false);
            // The listener is detached after destroy so this ad's callbacks no longer reach the
            // adapter.
            pendingAd.setListener((AdMobNativeAdBase.NativeAdListener) null);
            pendingAd = null;
        }
    }

    private void releaseCurrentAd(boolean keepNativeAd) {
        if (currentAd != null) {
            // keepNativeAd is passed to destroy unchanged; hide passes true when it has just
            // cached the ad.
            currentAd.destroy(keepNativeAd);
            currentAd.setListener((AdMobNativeAdBase.NativeAdListener) null);
            currentAd = null;
        }
    }
}

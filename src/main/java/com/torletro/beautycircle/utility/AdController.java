/*
 * Wraps a native ad adapter for one ad slot and decides when it should reload. loadAd builds a new
 * adapter wired to the private event tracker, detaching the old adapter's listener first. showAd
 * binds the ad into a container and records whether it was viewed or found expired, and refreshAd
 * reads those flags. Tracker callbacks are relayed to the attached listener on the main thread.
 * refreshAd and the error callback both lock on adLoaded, so the loaded flag and the listener
 * calls do not interleave. destroyAd clears the listeners and releases the adapter.
 */
package com.torletro.beautycircle.utility;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.pf.common.PfCommon;
import com.pf.common.utility.Log;
import com.lanroRel.BaseAdAdapter;
import com.lanroRel.PFADInitParam;
import com.lanroRel.PFAdViewResult;
import com.lanroRel.admob.AdMobNativeAdapter;
import com.lanroRel.AdManager.AdListener2;
import com.lanroRel.AdManager.EventTracker;

public class AdController extends AdBannerBase {
    /**
     * Set by showAd when binding reports an expired ad. It forces the next refreshAd to reload,
     * and it is cleared there.
     */
    private boolean expired = false;

    public AdController(PFADInitParam param) {
        super(param);
        this.param = param;
    }

    public void loadAd(Context context) {
        // Detaching the old adapter keeps its late events from reaching this controller once it is
        // replaced.
        if (adapter != null)
            adapter.setListener(null);

        adapter = new AdMobNativeAdapter(context, param, adListener);
        adLoaded.set(adapter.isLoaded());
    }

    @Override
    public void refreshAd() {
        synchronized (adLoaded) {
            if (adapter != null) {
                // Reloads when the ad was shown and viewed with its load complete, or was clicked,
                // or expired. The flags are reset before load() so the new ad starts out unviewed
                // and not loaded.
                if (((adapter.isShown() && viewed) && adLoaded.get()) || adapter.isClicked() || expired) {
                    this.adLoaded.set(false);
                    this.viewed = false;
                    expired = false;
                    adapter.load();
                } else if (adapter.isShown() && !viewed) {
                    if (listener != null)
                        listener.onLoaded();
                } else if (adapter.isShown() && viewed && !adLoaded.get()) {
                    if (listener != null)
                        listener.onShown(adPosition);
                }
            }
        }
    }

    @Override
    public BaseAdAdapter getAdObject() {
        return this.adapter;
    }

    @Override
    public void setAdListener(AdListener2 _listener) {
        this.listener = _listener;
    }

    @Override
    public void clearAdListener() {
        this.listener = null;
    }

    @Override
    public PFAdViewResult showAd(ViewGroup _container, @Nullable View adView) {
        if (adapter == null)
            return PFAdViewResult.create().setError(PFAdViewResult.ViewError.AD_NULL);

        PFAdViewResult result = adapter.bindView(_container, adView);

        // Only a clean bind counts as viewed. An expired result marks the ad for reload, and any
        // other error changes neither flag.
        if (PFAdViewResult.ViewError.NO_ERROR == result.error)
            this.viewed = true;
        else if (PFAdViewResult.ViewError.AD_EXPIRED == result.error) {
            this.expired = true;
        }

        return result;
    }

    @Override
    public void destroyAd() {
        clearAdListener();
        setAdListener(null);
        attachHandler(null);

        // The adapter's listener is removed before hide and release, so teardown events stay away
        // from this controller. The null adapter then makes showAd return AD_NULL.
        if (adapter != null) {
            this.adapter.setListener(null);
            this.adapter.hide();
            this.adapter.release();
            this.adapter = null;
        }
    }

    private final EventTracker adListener = new EventTracker() {
        @Override
        public void trackEvent(final int eventType, String adUnitId, int actionType) {
            Log.info(AdController.class.getName(), "onAdRequest :" + adUnitId);
        }

        @Override
        public void trackEvent(final int eventType, String adUnitId, int actionType, int loadType) {
            Log.info(AdController.class.getName(), "onAdLoaded :" + adUnitId);
            PfCommon.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null)
                        listener.onLoaded();
                }
            });
        }

        @Override
        public void trackEvent(final int eventType, String adUnitId) {
            Log.info(AdController.class.getName(), "onAdClick :" + adUnitId);
            PfCommon.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null)
                        listener.onClicked(eventType);
                }
            });
        }

        @Override
        public void trackError(String adUnitId) {
            PfCommon.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // Holds the same lock as refreshAd, so marking the ad loaded here cannot
                    // interleave with a reload decision.
                    synchronized (adLoaded) {
                        adLoaded.set(true);

                        if (listener != null)
                            listener.onImpression(adPosition);
                    }
                }
            });
        }

        @Override
        public void trackEvent(final int eventType, String adUnitId, int actionType, int loadType, boolean renderFailed, String errorDetails) {
            Log.info(AdController.class.getName(), "onAdLoadFailed :" + adUnitId + ", errorCode:" + errorDetails);
            PfCommon.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // Render failures are logged but are not reported to the listener as failures.
                    if (!renderFailed && listener != null)
                        listener.onFailed(eventType);
                }
            });
        }
    };
}

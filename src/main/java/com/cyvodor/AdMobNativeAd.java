/*
 * Loads one native ad through the Google Mobile Ads AdLoader and turns it into a view, reporting
 * each stage to the listener held by AdMobNativeAdBase. loadAd starts the request on an RxJava IO
 * thread. The SDK later calls onNativeAdLoaded, which stores the ad through bindNativeAd, or calls
 * adListener, which reports failures and clicks. createView can produce a view only after that
 * binding, and destroy releases the pending load and, unless preempted, the native ad.
 */
package com.cyvodor;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.NativeAdAssets;
import com.NativeAdViewBuilder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.pf.common.utility.ToastUtils;
import com.lanroRel.AdUtils;
import com.lanroRel.PFADInitParam;
import com.lanroRel.PFAdViewResult;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdMobNativeAd extends AdMobNativeAdBase
        implements NativeAd.OnNativeAdLoadedListener {

    private Disposable loadDisposable;
    private final AdListener adListener = new AdListener()
    {
        // compareAndSet lets only the first of onAdClicked and onAdOpened through, even if they
        // race; the flag is never reset, so later clicks go unreported.
        private final AtomicBoolean reported = new AtomicBoolean(false);

        @Override
        public void onAdFailedToLoad(LoadAdError error)
        {
            // For an error code of 1 the message reads "Load admob ad failed. (1)".
            String message = "Load admob ad failed. (" + error.getCode() + ')';
            AdUtils.logDebug("[PFGoogleAd] " + message);
            // Only the network error code is passed on as noFill. The numeric code goes to the
            // listener as a string either way.
            notifyAdFailed(error.getCode() == AdRequest.ERROR_CODE_NETWORK_ERROR, String.valueOf(error.getCode()));
        }

        @Override
        public void onAdClicked()
        {
            logNativeAdType();

            if (reported.compareAndSet(false, true))
            {
                notifyAdClicked();
            }
        }

        @Override
        public void onAdOpened()
        {
            logNativeAdType();

            // Opening counts as a click, reported at most once together with onAdClicked.
            if (reported.compareAndSet(false, true))
            {
                notifyAdClicked();
            }
        }

        private void logNativeAdType()
        {
            // mediationAdapterName is empty until bindNativeAd sets it, so a click before binding
            // shows "Unknown".
            ToastUtils.showDebugLong("Native ad type : " + (TextUtils.isEmpty(mediationAdapterName) ? "Unknown" : mediationAdapterName));
        }
    };

    public AdMobNativeAd(PFADInitParam initParam)
    {
        super(initParam);
    }

    public void loadAd(Context context) {
        // Used only in log lines; the loader below gets the raw initParam.cacheKey as its ad unit
        // id, even when it is empty.
        final String cacheKey = TextUtils.isEmpty(initParam.cacheKey) ? "Unknown" : initParam.cacheKey;
        AdUtils.logDebug("[AdMobNativeAd] loadAd start: " + cacheKey);
        // The callable only builds and starts the request, then returns true; whether an ad
        // arrives is reported later through adListener and onNativeAdLoaded.
        loadDisposable = Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                AdUtils.logDebug("[AdMobNativeAd] prepare builder: " + cacheKey);
                AdLoader.Builder loaderBuilder = new AdLoader.Builder(context, initParam.cacheKey)
                        .withNativeAdOptions(new NativeAdOptions.Builder()
                                .setReturnUrlsForImageAssets(true)
                                .setAdChoicesPlacement(viewConfig.label)
                                .setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build())
                                .build())
                        .withAdListener(adListener);
                // Registers this object so the loaded ad is delivered to onNativeAdLoaded.
                loaderBuilder.forNativeAd(AdMobNativeAd.this);
                loaderBuilder.build().loadAd(new AdRequest.Builder().build());
                return true;
            }
        })
                .subscribeOn(Schedulers.io())
                .doFinally(new Action() {
                    @Override
                    public void run()
                    {
                        notifyAdRequested();
                        AdUtils.logDebug("[AdMobNativeAd] loadAd end");
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isSuccess) {
                        AdUtils.logDebug("[AdMobNativeAd] prepare AdLoader successful");
                    }
                }
                , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        AdUtils.logDebug("[AdMobNativeAd] AdLoader.loadAd failed, e:" + e);
                        // Build failures are never reported as noFill and always carry the code
                        // "0".
                        notifyAdFailed(false, String.valueOf(0));
                    }
                });
    }

    public PFAdViewResult createView(ViewGroup container, View v)
    {
        PFAdViewResult result = PFAdViewResult.create();
        // The checks run in this order, so a missing ad reports AD_NULL even when viewConfig is
        // also null.
        if (nativeAd == null)
        {
            return result.setError(PFAdViewResult.ViewError.AD_NULL);
        }
        if (viewConfig == null)
        {
            return result.setError(PFAdViewResult.ViewError.NO_VIEW_HOLDER);
        }
        if (!loaded)
        {
            return result.setError(PFAdViewResult.ViewError.AD_IS_NOT_LOADED);
        }

        final String cacheKey = TextUtils.isEmpty(initParam.cacheKey) ? "Unknown" : initParam.cacheKey;
        AdUtils.logDebug("[AdMobNativeAd] createView start: " + cacheKey);

        NativeAdAssets assets = NativeAdAssets.create(nativeAd, initParam, viewConfig);
        // Only the media image decides hasMediaView; the plain image asset does not.
        boolean hasMediaView = assets.mediaImage != null;
        NativeAdViewBuilder builder = NativeAdViewBuilder.builder()
                .setContainer(container)
                .setView(v)
                .setAd(nativeAd, assets)
                .setAdSize(initParam.adSize)
                .setViewConfig(viewConfig)
                .setHasVideo(hasVideo)
                .setHasMediaView(hasMediaView);

        final View view = builder.build();
        builder.bindView(view);

        AdUtils.logDebug("[AdMobNativeAd] createView end");

        // The base class reports rendering only once, so a later createView call still returns a
        // new view but notifies nothing.
        notifyAdRendered();

        return result.setView(view);
    }

    public void destroy(boolean preempted)
    {
        AdUtils.logDebug("[AdMobNativeAd] destroy start");
        if (loadDisposable != null)
        {
            loadDisposable.dispose();
        }
        // A preempted ad is not destroyed here; in both cases loaded and nativeAd keep their
        // values.
        if (nativeAd != null && !preempted)
        {
            AdUtils.logDebug("[AdMobNativeAd] UnifiedNativeAd destroy start");
            nativeAd.destroy();
            AdUtils.logDebug("[AdMobNativeAd] UnifiedNativeAd destroy end");
        }

        AdUtils.logDebug("[AdMobNativeAd] destroy end");
    }

    public boolean isLoaded()
    {
        // Becomes true in bindNativeAd and is not reset by destroy.
        return loaded;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd)
    {
        AdUtils.logDebug("[AdMobNativeAd] onUnifiedNativeAdLoaded start");
        // bindNativeAd stores the ad, preloads its images, then notifies onAdBound.
        bindNativeAd(nativeAd);
        AdUtils.logDebug("[AdMobNativeAd] onUnifiedNativeAdLoaded end");
    }
}

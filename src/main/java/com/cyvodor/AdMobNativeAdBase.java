/*
 * Holds the state shared by native ad wrappers: the init parameters, the display options, the
 * bound NativeAd and flags derived from it. It forwards lifecycle events to an optional
 * NativeAdListener. bindNativeAd fills that state once an ad arrives, preloads its images and then
 * reports the binding. Each notify method does nothing while no listener is set, so events raised
 * before setListener are lost.
 */
package com.cyvodor;

import com.NativeAdAssets;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.nativead.NativeAd;
import com.lanroRel.AdDisplayOptions;
import com.lanroRel.AdUtils;
import com.lanroRel.AdapterNames;
import com.lanroRel.PFADInitParam;

public class AdMobNativeAdBase
{

    /**
     * Package-private so AdMobNativeAd can read them; all three are set only by bindNativeAd.
     */
    boolean loaded = false;
    boolean hasVideo = false;
    String mediationAdapterName = "";
    protected NativeAdListener listener;
    PFADInitParam initParam;
    AdDisplayOptions viewConfig;
    NativeAd nativeAd;
    /**
     * Set once by notifyAdRendered and never cleared.
     */
    private boolean rendered;

    AdMobNativeAdBase(PFADInitParam initParam)
    {
        this.initParam = initParam;
        // viewConfig always mirrors initParam.adOptions as of the constructor or the latest
        // setInitParam.
        viewConfig = initParam.adOptions;
    }

    protected void bindNativeAd(NativeAd data)
    {
        this.nativeAd = data;
        loaded = true;
        MediaContent mediaContent = data.getMediaContent();
        // False when the ad has no media content.
        hasVideo = mediaContent != null && mediaContent.hasVideoContent();

        ResponseInfo responseInfo = data.getResponseInfo();
        CharSequence mediationAdapterClassName = null;
        if (responseInfo != null)
        {
            mediationAdapterClassName = responseInfo.getMediationAdapterClassName();
        }
        AdUtils.logDebug("[AdMobNativeAdBase] MediationAdapterClassName:" + mediationAdapterClassName);
        // With no response info or no adapter class name, an empty string is passed to
        // AdapterNames.adapterDisplayName.
        mediationAdapterName = AdapterNames.adapterDisplayName(mediationAdapterClassName != null ?
                mediationAdapterClassName.toString() : "");

        // Must run after nativeAd is assigned, since preloadImageAssets builds its assets from that
        // field.
        preloadImageAssets();

        // Called last, so the listener sees nativeAd, loaded, hasVideo and the adapter name
        // already set.
        notifyAdBound();
    }

    /**
     * Does not rebind or preload again; the new options apply only to later calls that build
     * assets.
     */
    public void setInitParam(PFADInitParam initParam) {
        this.initParam = initParam;
        viewConfig = initParam.adOptions;
    }

    /**
     * Passes each present media or image URI to AdUtils.loadImage. Null images and null URIs are
     * skipped. Returns whether the ad has an image to show.
     */
    public boolean preloadImageAssets()
    {
        NativeAdAssets assets = NativeAdAssets.create(nativeAd, initParam, viewConfig);
        if (assets.mediaImage != null)
        {
            if (assets.mediaImage.getUri() != null)
            {
                AdUtils.loadImage(assets.mediaImage.getUri().toString());
            }
        }
        if (assets.image != null)
        {
            if (assets.image.getUri() != null)
            {
                AdUtils.loadImage(assets.image.getUri().toString());
            }
        }
        // bindNativeAd ignores this result.
        return assets.mediaImage != null || assets.image != null;
    }

    public String getAdUnitId()
    {
        return initParam.cacheKey;
    }

    public void setListener(NativeAdListener listener)
    {
        this.listener = listener;
    }

    public void notifyAdRequested()
    {
        if (listener != null)
        {
            listener.onAdRequested(this);
        }
    }

    public void notifyAdBound()
    {
        if (listener != null)
        {
            listener.onAdBound(this);
        }
    }

    public void notifyAdFailed(boolean noFill, String adSdkErrorCode)
    {
        if (listener != null)
        {
            listener.onAdFailed(this, noFill, adSdkErrorCode);
        }
    }

    public void notifyAdClicked()
    {
        if (listener != null)
        {
            listener.onAdClicked(this);
        }
    }

    public boolean isRendered() {
        return rendered;
    }

    public void notifyAdRendered()
    {
        // rendered is set even when no listener exists, so a listener attached later never gets
        // onAdRendered. It is set before the listener call, so a reentrant notifyAdRendered
        // returns here.
        if (rendered == true)
        {
            return;
        }
        rendered = true;
        if (listener != null)
        {
            listener.onAdRendered(this);
        }
    }

    public interface NativeAdListener
    {
        void onAdRequested(AdMobNativeAdBase ad);

        void onAdFailed(AdMobNativeAdBase ad, boolean noFill, String adSdkErrorCode);

        void onAdBound(AdMobNativeAdBase ad);

        void onAdClicked(AdMobNativeAdBase ad);

        void onAdRendered(AdMobNativeAdBase ad);
    }

}

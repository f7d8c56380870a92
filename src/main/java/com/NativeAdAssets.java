package com;

import com.google.android.gms.ads.nativead.NativeAd;
import com.lanroRel.AdDisplayOptions;
import com.lanroRel.PFADInitParam;

import java.util.List;

/**
 * The assets of a loaded native ad that the ad view shows: texts, the icon as image and the first
 * large image as mediaImage. An asset the ad lacks is null.
 */
public class NativeAdAssets {
    public String headline;
    public String body;
    public String callToAction;
    public NativeAd.Image image;
    public NativeAd.Image mediaImage;

    public static NativeAdAssets create(NativeAd nativeAd, PFADInitParam initParam, AdDisplayOptions viewConfig) {
        NativeAdAssets assets = new NativeAdAssets();
        assets.headline = nativeAd.getHeadline();
        assets.body = nativeAd.getBody();
        assets.callToAction = nativeAd.getCallToAction();
        assets.image = nativeAd.getIcon();
        List<NativeAd.Image> images = nativeAd.getImages();
        assets.mediaImage = (images != null && !images.isEmpty()) ? images.get(0) : null;
        return assets;
    }
}

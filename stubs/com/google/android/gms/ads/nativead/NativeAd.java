/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads.nativead.NativeAd): the placeholder
 * ad that the stand-in AdLoader serves. Its assets are plain texts and solid-colour images with no
 * URLs (nothing is fetched). A click on a bound asset view reports onAdClicked and onAdOpened to
 * the loader's AdListener; the first time a NativeAdView shows it reports onAdImpression.
 */
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.ResponseInfo;

import java.util.Collections;
import java.util.List;

public class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public static class Image {
        private final Drawable drawable;
        private final Uri uri;

        Image(Drawable drawable, Uri uri) {
            this.drawable = drawable;
            this.uri = uri;
        }

        public Drawable getDrawable() {
            return drawable;
        }

        public Uri getUri() {
            return uri;
        }
    }

    private final AdListener adListener;
    private final Image icon;
    private final Image image;
    private final MediaContent mediaContent;
    private final ResponseInfo responseInfo;
    private boolean impressionRecorded;
    private boolean destroyed;

    private NativeAd(AdListener adListener) {
        this.adListener = adListener;
        // Solid-colour drawables with a null Uri here, unlike the SDK, whose image assets come
        // from the served ad and carry its image URLs.
        icon = new Image(solid(Color.rgb(0x42, 0x85, 0xf4), 96, 96), null);
        image = new Image(solid(Color.rgb(0xfb, 0xbc, 0x05), 1200, 628), null);
        mediaContent = new MediaContent(solid(Color.rgb(0xfb, 0xbc, 0x05), 1200, 628));
        responseInfo = new ResponseInfo("com.google.ads.mediation.admob.AdMobAdapter");
    }

    /** Used by the stand-in AdLoader: the one ad it serves. */
    public static NativeAd createPlaceholder(AdListener adListener) {
        return new NativeAd(adListener);
    }

    private static Drawable solid(int color, int width, int height) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setSize(width, height);
        return drawable;
    }

    /**
     * Fixed texts here; in the SDK these getters return the served ad's own assets.
     */
    public String getHeadline() {
        return "Test ad";
    }

    public String getBody() {
        return "A placeholder ad from the ads stand-in.";
    }

    public String getCallToAction() {
        return "Open";
    }

    public String getAdvertiser() {
        return "Stand-in advertiser";
    }

    public Image getIcon() {
        return icon;
    }

    public List<Image> getImages() {
        return Collections.singletonList(image);
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    /**
     * Only sets a flag that stops later impressions and clicks from reaching the listener; the
     * SDK's destroy also releases the ad, and no other method should be called on it afterwards.
     */
    public void destroy() {
        destroyed = true;
    }

    void recordImpression() {
        if (!destroyed && !impressionRecorded && adListener != null) {
            impressionRecorded = true;
            adListener.onAdImpression();
        }
    }

    void performClick() {
        if (!destroyed && adListener != null) {
            adListener.onAdClicked();
            adListener.onAdOpened();
        }
    }
}

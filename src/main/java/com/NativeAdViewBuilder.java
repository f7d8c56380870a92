package com;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.lanroRel.AdDimension;
import com.lanroRel.AdDisplayOptions;
import com.renvivel.ycn.R;

/**
 * Builds the view of a native ad. build() takes the given view, or inflates the view config's
 * layout against the container without attaching it, so the caller adds it where it wants.
 * bindView() fills the NativeAdView (view config's padding is its id) with the ad's assets.
 */
public class NativeAdViewBuilder {
    private ViewGroup container;
    private View view;
    private NativeAd nativeAd;
    private NativeAdAssets assets;
    private AdDimension adSize;
    private AdDisplayOptions viewConfig;
    private boolean hasVideo;
    private boolean hasMediaView;

    public static NativeAdViewBuilder builder() {
        return new NativeAdViewBuilder();
    }

    public NativeAdViewBuilder setContainer(ViewGroup container) {
        this.container = container;
        return this;
    }

    public NativeAdViewBuilder setView(View view) {
        this.view = view;
        return this;
    }

    public NativeAdViewBuilder setAd(NativeAd nativeAd, NativeAdAssets assets) {
        this.nativeAd = nativeAd;
        this.assets = assets;
        return this;
    }

    public NativeAdViewBuilder setAdSize(AdDimension adSize) {
        this.adSize = adSize;
        return this;
    }

    public NativeAdViewBuilder setViewConfig(AdDisplayOptions viewConfig) {
        this.viewConfig = viewConfig;
        return this;
    }

    public NativeAdViewBuilder setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
        return this;
    }

    public NativeAdViewBuilder setHasMediaView(boolean hasMediaView) {
        this.hasMediaView = hasMediaView;
        return this;
    }

    /**
     * A size of 0 keeps the layout's own width or height.
     */
    public View build() {
        final View v = view != null ? view
                : LayoutInflater.from(container.getContext()).inflate(viewConfig.layout, container, false);
        final ViewGroup.LayoutParams params = v.getLayoutParams();
        if (adSize != null && params != null) {
            if (adSize.width > 0) {
                params.width = adSize.width;
            }
            if (adSize.height > 0) {
                params.height = adSize.height;
            }
        }
        return v;
    }

    /**
     * The media view shows when the ad has a large image or a video; otherwise it is gone.
     */
    public void bindView(View v) {
        final NativeAdView adView = v.findViewById(viewConfig.adViewId);
        final TextView headline = adView.findViewById(R.id.native_ad_headline);
        headline.setText(assets.headline);
        adView.setHeadlineView(headline);
        final TextView body = adView.findViewById(R.id.native_ad_body);
        body.setText(assets.body);
        adView.setBodyView(body);
        final TextView callToAction = adView.findViewById(R.id.native_ad_call_to_action);
        callToAction.setText(assets.callToAction);
        adView.setCallToActionView(callToAction);
        final ImageView icon = adView.findViewById(R.id.native_ad_icon);
        icon.setImageDrawable(assets.image != null ? assets.image.getDrawable() : null);
        adView.setIconView(icon);
        final MediaView mediaView = adView.findViewById(R.id.native_ad_media);
        if (hasMediaView || hasVideo) {
            mediaView.setVisibility(View.VISIBLE);
            adView.setMediaView(mediaView);
        } else {
            mediaView.setVisibility(View.GONE);
            adView.setMediaView(null);
        }
        adView.setNativeAd(nativeAd);
    }
}

/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdLoader): no ad server. loadAd
 * answers on the main thread, as the SDK does: an empty ad unit id fails with
 * ERROR_CODE_INVALID_REQUEST, an ad unit id containing "nofill" (any case) fails with
 * ERROR_CODE_NO_FILL, and any other id loads the placeholder NativeAd.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.util.Locale;

public class AdLoader {
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeAdListener;
    private final AdListener adListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean loading;

    private AdLoader(Builder builder) {
        adUnitId = builder.adUnitId;
        nativeAdListener = builder.nativeAdListener;
        adListener = builder.adListener;
    }

    public void loadAd(AdRequest request) {
        loading = true;
        // Answers on the next turn of the main loop, with no network delay.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                if (TextUtils.isEmpty(adUnitId)) {
                    fail(new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "Invalid request: missing ad unit id."));
                } else if (adUnitId.toLowerCase(Locale.US).contains("nofill")) {
                    fail(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill."));
                } else if (nativeAdListener != null) {
                    nativeAdListener.onNativeAdLoaded(NativeAd.createPlaceholder(adListener));
                }
            }
        });
    }

    private void fail(LoadAdError error) {
        if (adListener != null) {
            adListener.onAdFailedToLoad(error);
        }
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;
        private AdListener adListener;

        /**
         * The context is unused here, unlike the SDK, which needs it to load ads.
         */
        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        /**
         * Options are dropped, so ad-choices placement, media aspect ratio and the like have no
         * effect.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}

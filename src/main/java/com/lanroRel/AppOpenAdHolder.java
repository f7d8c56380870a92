/*
 * Holds an app-open ad together with its callback and init parameters. release detaches the ad's
 * full-screen content callback before it drops the ad and callback references. param is left in
 * place.
 */
package com.lanroRel;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenAdHolder {

    private AppOpenAd appOpenAd;
    private AppOpenCallback callback;
    private PFADInitParam param;

    public interface AppOpenCallback {
        void onDismissed();
        void onFailed(String message);
    }

    public final PFADInitParam getParam() { return param; }
    public final AppOpenAd getAppOpenAd() { return appOpenAd; }
    public final AppOpenCallback getCallback() { return callback; }

    public final void release() {
        if (appOpenAd != null) {
            appOpenAd.setFullScreenContentCallback((FullScreenContentCallback) null);
        }
        appOpenAd = null;
        callback = null;
    }
}

package com.torletro.beautycircle.utility;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.torletro.beautycircle.controller.clflurry.BC_ClickFeatureRoomPromotionButtonEvent;
import com.renvivel.tracking.SessionTracker;
import com.pf.common.customtabs.CustomTabHelper;
import com.pf.common.utility.Log;

/**
 * Counts tab shows and hides so that binding happens on the first show and unbinding when the last
 * tab hides.
 */
public class CustomTabCallback extends CustomTabHelper.BaseCallback {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BC_ClickFeatureRoomPromotionButtonEvent.Builder callback;

    private int tabSessionCount;
    private boolean sessionReported;

    public CustomTabCallback(BC_ClickFeatureRoomPromotionButtonEvent.Builder callback) {
        this.callback = callback;
    }

    @Override
    public void onNavigationEvent(int navigationEvent, Bundle extras) {
        switch (navigationEvent) {
            case 2: // navigation finished
                if (callback != null) {
                    callback.setBrowserType(BC_ClickFeatureRoomPromotionButtonEvent.BrowserType.CHROMETAB);
                    callback.setBrowserStatus(BC_ClickFeatureRoomPromotionButtonEvent.BrowserStatus.LOADED)
                            .build()
                            .send();
                    // Cleared so the LOADED event is sent at most once; all later navigation
                    // events are ignored.
                    callback = null;
                }
                break;
            case 1: // navigation started
                // LOADING is not re-sent while the status is already LOADING.
                if (callback != null && callback.getBrowserStatus() != BC_ClickFeatureRoomPromotionButtonEvent.BrowserStatus.LOADING) {
                    callback.setBrowserType(BC_ClickFeatureRoomPromotionButtonEvent.BrowserType.CHROMETAB);
                    callback.setBrowserStatus(BC_ClickFeatureRoomPromotionButtonEvent.BrowserStatus.LOADING)
                            .build()
                            .send();
                }
                break;
            case 5: // tab shown
                Log.debug("BaseCallback", "TAB_SHOWN");
                // Bind only on the transition from 0 to 1.
                if (++tabSessionCount == 1) {
                    CustomTabCallback.bind(this);
                }
                SessionTracker.start();
                reportSessionStart();
                break;
            case 6: // tab hidden
                Log.debug("BaseCallback", "TAB_HIDDEN");
                decrementSession();
                break;
        }
    }

    private void decrementSession() {
        // A hide without a matching show is ignored, so the count never goes negative.
        if (tabSessionCount <= 0) {
            return;
        }

        tabSessionCount--;
        if (tabSessionCount == 0) {
            CustomTabCallback.unbind(this);
        }

        // SessionTracker.stop is deferred by 1000 ms on the main looper.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SessionTracker.stop();
            }
        }, 1000);
    }

    @Override
    protected void onServiceLost() {
        if (tabSessionCount <= 0) {
            return;
        }
        Log.info("BaseCallback", "Service lost. Recover the session counter. (counter=" + tabSessionCount + ")");
        // Collapses the count to 1 with one stop per extra session, then decrements normally. For
        // example, a count of 3 gives two immediate stops, then unbind and one delayed stop.
        while (tabSessionCount > 1) {
            SessionTracker.stop();
            --tabSessionCount;
        }
        decrementSession();
        reportSessionStart();
    }

    private void reportSessionStart() {
        // SessionTracker.stop runs through this path at most once per instance.
        if (!sessionReported) {
            sessionReported = true;
            SessionTracker.stop();
        }
    }

}

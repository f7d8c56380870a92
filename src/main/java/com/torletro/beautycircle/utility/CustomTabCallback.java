/*
 * Turns Custom Tab navigation callbacks into a one-time promotion analytics event and into session
 * tracking. A navigation start sends a LOADING event unless LOADING is already set. A navigation
 * finish sends LOADED and drops the builder, so later navigations send nothing. Tab shown and tab
 * hidden events move a counter that binds this callback on the first show and unbinds it when the
 * count returns to zero. Each show starts a session and each hide stops one a second later.
 * onServiceLost unwinds the counter if the tab service disconnects.
 */
package com.torletro.beautycircle.utility;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.torletro.beautycircle.controller.clflurry.BC_ClickFeatureRoomPromotionButtonEvent;
import com.renvivel.tracking.SessionTracker;
import com.pf.common.customtabs.CustomTabHelper;
import com.pf.common.utility.Log;

public class CustomTabCallback extends CustomTabHelper.BaseCallback {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BC_ClickFeatureRoomPromotionButtonEvent.Builder promotionEventBuilder;

    /**
     * Counts shown-but-not-hidden tab events. decrementSession never lets it go below zero.
     */
    private int tabSessionCount;
    /**
     * Set the first time stopSessionOnce runs, so its extra stop happens at most once per
     * instance.
     */
    private boolean sessionStopped;

    public CustomTabCallback(BC_ClickFeatureRoomPromotionButtonEvent.Builder promotionEventBuilder) {
        this.promotionEventBuilder = promotionEventBuilder;
    }

    @Override
    public void onNavigationEvent(int navigationEvent, Bundle extras) {
        switch (navigationEvent) {
            case 2: // navigation finished
                if (promotionEventBuilder != null) {
                    promotionEventBuilder.setBrowserType(BC_ClickFeatureRoomPromotionButtonEvent.BrowserType.CHROMETAB);
                    promotionEventBuilder.setBrowserStatus(BC_ClickFeatureRoomPromotionButtonEvent.BrowserStatus.LOADED)
                            .build()
                            .send();
                    promotionEventBuilder = null;
                }
                break;
            case 1: // navigation started
                // The status check keeps repeated start events from sending LOADING twice.
                if (promotionEventBuilder != null && promotionEventBuilder.getBrowserStatus() != BC_ClickFeatureRoomPromotionButtonEvent.BrowserStatus.LOADING) {
                    promotionEventBuilder.setBrowserType(BC_ClickFeatureRoomPromotionButtonEvent.BrowserType.CHROMETAB);
                    promotionEventBuilder.setBrowserStatus(BC_ClickFeatureRoomPromotionButtonEvent.BrowserStatus.LOADING)
                            .build()
                            .send();
                }
                break;
            case 5: // tab shown
                Log.debug("BaseCallback", "TAB_SHOWN");
                // Binds only on the change from 0 to 1, so repeated shows do not bind twice.
                if (++tabSessionCount == 1) {
                    CustomTabCallback.bind(this);
                }
                SessionTracker.start();
                stopSessionOnce();
                break;
            case 6: // tab hidden
                Log.debug("BaseCallback", "TAB_HIDDEN");
                decrementSession();
                break;
        }
    }

    private void decrementSession() {
        // A hide without a matching show is ignored.
        if (tabSessionCount <= 0) {
            return;
        }

        tabSessionCount--;
        if (tabSessionCount == 0) {
            CustomTabCallback.unbind(this);
        }

        // The stop runs on the main thread 1000 ms later, e.g. a hide at t=0 stops the session at
        // about t=1s.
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
        // Issues one stop for each extra open tab. For example, a count of 3 gives two stops here
        // and leaves 1. decrementSession then takes it to 0, unbinds and schedules the last
        // delayed stop.
        while (tabSessionCount > 1) {
            SessionTracker.stop();
            --tabSessionCount;
        }
        decrementSession();
        stopSessionOnce();
    }

    private void stopSessionOnce() {
        if (!sessionStopped) {
            sessionStopped = true;
            SessionTracker.stop();
        }
    }

}

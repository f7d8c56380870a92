/*
 * Base ad manager that holds the init parameters passed to its constructor. Every operation here
 * is empty or returns a default, so subclasses supply the behaviour. Both bindView overloads
 * report NO_IMPLEMENT instead of a view, getAdapter returns null, and load, pause, resume and
 * destroy do nothing. The nested AdListener2 and EventTracker classes provide empty callbacks, so
 * a subscriber overrides only the events it needs.
 */
package com.lanroRel;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.atomic.AtomicBoolean;

public class AdManager {
    protected int maxAds = 20;
    protected PFADInitParam param;
    protected AdListener2 listener;

    protected BaseAdAdapter adapter = null;
    protected boolean initialized = false;
    protected final AtomicBoolean busy = new AtomicBoolean(false);
    public AdManager(PFADInitParam p) {
        this.param = p;
    }

    public void load() {

    }

    /**
     * Deprecated, use {@link #bindView(ViewGroup, View)} instead.
     */
    @Deprecated
    public PFAdViewResult bindView(AdDimension adSize, ViewGroup adContainer, View adView) {
        // The view stays null here, so callers must check error before using view.
        return PFAdViewResult.create().setError(PFAdViewResult.ViewError.NO_IMPLEMENT);
    }

    public PFAdViewResult bindView(ViewGroup adContainer, View adView) {
        return PFAdViewResult.create().setError(PFAdViewResult.ViewError.NO_IMPLEMENT);
    }

    public void attachHandler(Handler handler) {

    }

    public void setListener(AdListener2 listener) {

    }


    public BaseAdAdapter getAdapter() {
        return null;
    }

    public void destroy() {

    }

    public void pause() {
    }

    public void resume() {
    }

    /**
     * A class rather than an interface, so a subclass can override any subset of these callbacks.
     */
    public static class AdListener2 {
        public void onLoaded() {

        }

        public void onFailed(int errorCode) {

        }

        public void onClicked(int position) {

        }

        public void onImpression(int position) {

        }

        public void onShown(int position) {

        }
    }
    /**
     * AdMobNativeAdapter reports to this class through trackEvent with event type 26 and different
     * argument counts, and calls trackError on an ad's first render. Each method here ignores its
     * arguments.
     */
    public static class EventTracker {

        public void trackEvent(int eventType, String adId) { }

        public void trackEvent(int eventType, String adId, int actionType) { }

        public void trackEvent(int eventType, String adId, int actionType, int loadType) { }

        public void trackEvent(int eventType, String adId, int actionType, int loadType, boolean renderedFailed, String renderedErrorDetails) { }

        public void trackError(String err) { }
    }
}

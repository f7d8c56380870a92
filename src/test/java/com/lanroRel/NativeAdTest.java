/*
 * Drives the app's native-ad code under Robolectric. It covers the feed utility and launcher tile
 * that put an ad into a container, AdController's listener events for an ad that loads and one
 * that doesn't, and AdMobNativeAdapter reusing a cached ad across instances that share a cache
 * key. setUp swaps RxJava's io scheduler for the trampoline, so loading runs in the calling
 * thread. Callbacks posted to the paused main looper run only when idle() drains it.
 */
package com.lanroRel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanroRel.admob.AdMobNativeAdapter;
import com.pf.common.PfCommon;
import com.pf.youcamnail.utility.DfpTileHelper;
import com.renvivel.ycn.R;
import com.torletro.beautycircle.utility.AdBannerBase;
import com.torletro.beautycircle.utility.AdController;
import com.torletro.beautycircle.utility.DFPAdUtility;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's ad code against the ads stand-in, whose AdLoader fills every ad unit id except one
 * containing "nofill".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NativeAdTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PfCommon.init(app, Collections.<String>emptyList());
        // Every io() scheduler becomes the trampoline, which runs work at once on the calling
        // thread, so loads finish without background threads.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // Drops the handler so the override doesn't leak into other test classes sharing the JVM.
        RxJavaPlugins.reset();
    }

    private static void idle() {
        // Runs everything queued on Robolectric's paused main looper; listener callbacks and
        // visibility changes appear only after this.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void discoverFeedShowsTheNativeAdInItsContainer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout adContainer = new FrameLayout(activity);
        // Starts hidden, so the VISIBLE check below proves the ad code revealed the container.
        adContainer.setVisibility(View.GONE);

        DFPAdUtility adUtility = DFPAdUtility.create(DFPAdUtility.DFPAdUnitId.MAIN, adContainer, activity);
        idle();

        assertEquals(View.VISIBLE, adContainer.getVisibility());
        TextView headline = adContainer.findViewById(R.id.native_ad_headline);
        assertEquals("Test ad", headline.getText().toString());
        assertEquals(View.VISIBLE, adContainer.findViewById(R.id.native_ad_media).getVisibility());
        // destroy must remove the ad view it added, leaving the container with no children.
        adUtility.destroy(adContainer);
        assertEquals(0, adContainer.getChildCount());
    }

    @Test
    public void launcherTileShowsTheAdAtTileSize() {
        FrameLayout tile = new FrameLayout(app);
        // The size is set before attaching, so the ad view's layout params come out 300 by 200 as
        // checked below.
        DfpTileHelper.setSize(300, 200);
        DfpTileHelper.attachTo(tile);
        idle();

        assertTrue(DfpTileHelper.isReady());
        assertEquals(View.VISIBLE, tile.getVisibility());
        View adView = tile.getChildAt(0);
        assertEquals(300, adView.getLayoutParams().width);
        assertEquals(200, adView.getLayoutParams().height);
        DfpTileHelper.release(tile);
        assertFalse(DfpTileHelper.isReady());
    }

    /**
     * Maps each AdListener2 callback to one word in the shared list, so a test can assert exactly
     * which callbacks came and in what order.
     */
    private static AdManager.AdListener2 recorder(final List<String> events) {
        return new AdManager.AdListener2() {
            @Override
            public void onLoaded() {
                events.add("bound");
            }

            @Override
            public void onFailed(int errorCode) {
                events.add("load failed");
            }

            @Override
            public void onImpression(int position) {
                events.add("rendered");
            }
        };
    }

    @Test
    public void adThatLoadsIsReportedBoundThenRendered() {
        final List<String> events = new ArrayList<>();
        AdController controller = new AdController(AdBannerBase.createInitParam().setCacheKey("feed-fill"));
        controller.loadAd(app);
        // The listener is set after loadAd but before the looper runs, so the load result queued
        // by loadAd still reaches it on idle().
        controller.setAdListener(recorder(events));
        idle();

        assertEquals(Collections.singletonList("bound"), events);
        // Showing the bound ad posts its impression, which is recorded as rendered only after the
        // next idle().
        assertTrue(controller.showAd(new FrameLayout(app), null).view != null);
        idle();
        assertEquals(java.util.Arrays.asList("bound", "rendered"), events);
        controller.destroyAd();
        // Takes and discards the entry cached under this key, so a later test using the same key
        // starts with nothing cached.
        AdCacheEntry.discard(AdCacheEntry.take("feed-fill"));
    }

    @Test
    public void adThatFailsToLoadGivesNothingToShow() {
        final List<String> events = new ArrayList<>();
        AdController controller = new AdController(AdBannerBase.createInitParam().setCacheKey("feed-nofill"));
        controller.loadAd(app);
        controller.setAdListener(recorder(events));
        idle();

        assertEquals(Collections.singletonList("load failed"), events);
        PFAdViewResult result = controller.showAd(new FrameLayout(app), null);
        assertNull(result.view);
        // With nothing loaded, showAd returns a result carrying AD_NULL and a null view rather
        // than throwing.
        assertEquals(PFAdViewResult.ViewError.AD_NULL, result.error);
        controller.destroyAd();
    }

    @Test
    public void hiddenAdIsReusedFromTheCacheUntilClickedOrExpired() {
        // Counts every tracked event; the assertions read it as the number of ad requests made so
        // far.
        final int[] requests = {0};
        AdManager.EventTracker tracker = new AdManager.EventTracker() {
            @Override
            public void trackEvent(int eventType, String adId, int actionType) {
                requests[0]++;
            }
        };
        PFADInitParam param = AdBannerBase.createInitParam().setCacheKey("cache-unit");
        ViewGroup container = new FrameLayout(app);

        AdMobNativeAdapter first = new AdMobNativeAdapter(app, param, tracker);
        idle();
        // The first adapter loads and binds; hiding and releasing it leaves its ad cached under
        // the shared param's key.
        assertEquals(PFAdViewResult.ViewError.NO_ERROR, first.bindView(container, null).error);
        first.hide();
        first.release();

        AdMobNativeAdapter second = new AdMobNativeAdapter(app, param, tracker);
        idle();
        // The count is still 1: the second adapter took the hidden ad from the cache instead of
        // requesting again, and it comes back already shown.
        assertEquals(1, requests[0]);
        assertTrue(second.isShown());
        View adView = second.bindView(container, null).view;
        // Clicking the call-to-action marks the ad clicked, which stops its reuse, so the third
        // adapter's construction raises the count to 2.
        adView.findViewById(R.id.native_ad_call_to_action).performClick();
        assertTrue(second.isClicked());
        second.hide();
        second.release();

        AdMobNativeAdapter third = new AdMobNativeAdapter(app, param, tracker);
        idle();
        assertEquals(2, requests[0]);
        assertEquals(PFAdViewResult.ViewError.NO_ERROR, third.bindView(container, null).error);
        third.hide();
        third.release();

        // With zero expiry a cached ad is already too old, so the fourth adapter requests again
        // (count 3) and its bind reports AD_EXPIRED.
        AdConfig.expirySeconds = 0;
        try {
            AdMobNativeAdapter fourth = new AdMobNativeAdapter(app, param, tracker);
            idle();
            assertEquals(3, requests[0]);
            assertEquals(PFAdViewResult.ViewError.AD_EXPIRED, fourth.bindView(container, null).error);
            fourth.release();
        } finally {
            // AdConfig.expirySeconds is static, so it is set back to cacheTimeoutSeconds even when
            // an assertion fails, to keep other tests unaffected.
            AdConfig.expirySeconds = AdConfig.cacheTimeoutSeconds;
        }
    }
}

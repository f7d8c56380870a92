package com.torletro.beautycircle.utility;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.lanroRel.AdManager;
import com.lanroRel.PFAdViewResult;

/**
 * Shows the native ad of one ad unit in a container. The container shows only while it holds a
 * bound ad: an ad that fails to load leaves it gone. While inactive (paused or not visible to the
 * user) a newly bound ad waits until the next resume.
 */
public class DFPAdUtility {
    private final AdController controller;
    private final ViewGroup container;
    private boolean active = true;

    public enum DFPAdUnitId {
        MAIN("DFP_AD_UNIT_ID_MAIN");

        private final String adUnitId;

        DFPAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
        }
    }

    private DFPAdUtility(DFPAdUnitId unitId, ViewGroup container) {
        this.container = container;
        controller = new AdController(AdBannerBase.createInitParam().setCacheKey(unitId.adUnitId));
        controller.setAdListener(new AdManager.AdListener2() {
            @Override
            public void onLoaded() {
                if (active) {
                    showAd();
                }
            }

            @Override
            public void onFailed(int position) {
                DFPAdUtility.this.container.setVisibility(View.GONE);
            }
        });
    }

    public static DFPAdUtility create(DFPAdUnitId unitId, ViewGroup container, Activity activity) {
        final DFPAdUtility adUtility = new DFPAdUtility(unitId, container);
        adUtility.controller.loadAd(activity);
        return adUtility;
    }

    private void showAd() {
        final PFAdViewResult result = controller.showAd(container, null);
        if (result.view != null) {
            container.removeAllViews();
            container.addView(result.view);
            container.setVisibility(View.VISIBLE);
        } else {
            container.setVisibility(View.GONE);
            if (PFAdViewResult.ViewError.AD_EXPIRED == result.error) {
                controller.refreshAd();
            }
        }
    }

    /**
     * Becoming active shows an ad that was bound meanwhile, or loads a new one when the shown ad
     * has rendered, was clicked or expired.
     */
    public void setActive(boolean active) {
        this.active = active;
        if (active) {
            controller.refreshAd();
        }
    }

    public void setVisibleToUser(boolean visible) {
        setActive(visible);
    }

    public void resume() {
        setActive(true);
    }

    public void pause() {
        setActive(false);
    }

    public void destroy(View adContainer) {
        controller.destroyAd();
        if (adContainer instanceof ViewGroup) {
            ((ViewGroup) adContainer).removeAllViews();
        }
    }
}

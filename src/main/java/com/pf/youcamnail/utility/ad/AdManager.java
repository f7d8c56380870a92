package com.pf.youcamnail.utility.ad;

import android.view.View;
import android.view.ViewGroup;

import com.pf.common.PfCommon;
import com.torletro.beautycircle.utility.AdController;
import com.lanroRel.AdDimension;
import com.lanroRel.BaseAdAdapter;
import com.lanroRel.PFADInitParam;
import com.lanroRel.PFAdViewResult;

/**
 * The nail app's native ad slot: loads with the application context and binds the ad at a given
 * size. Listeners hear the AdController events.
 */
public class AdManager extends AdController {
    /**
     * 0 x 0 keeps the ad layout's own size.
     */
    public static final AdDimension DEFAULT_AD_SIZE = new AdDimension();

    public AdManager(PFADInitParam param) {
        super(param);
    }

    /**
     * The first call creates the adapter; later calls ask it for a new ad.
     */
    @Override
    public void load() {
        if (adapter == null) {
            loadAd(PfCommon.getContext());
        } else {
            adapter.load();
        }
    }

    /**
     * Loads a new ad when the current one has rendered, was clicked or expired.
     */
    public void reload() {
        refreshAd();
    }

    public void release() {
        destroyAd();
    }

    @Override
    public BaseAdAdapter getAdapter() {
        return adapter;
    }

    @Override
    public PFAdViewResult bindView(AdDimension adSize, ViewGroup adContainer, View adView) {
        param.setAdSize(adSize);
        return showAd(adContainer, adView);
    }
}

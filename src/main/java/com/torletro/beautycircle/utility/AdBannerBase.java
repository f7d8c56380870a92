package com.torletro.beautycircle.utility;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.lanroRel.AdDisplayOptions;
import com.lanroRel.AdManager;
import com.lanroRel.BaseAdAdapter;
import com.lanroRel.PFADInitParam;
import com.lanroRel.PFAdViewResult;
import com.renvivel.ycn.R;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An ad manager that shows one native ad slot. adLoaded turns true when the bound ad has rendered,
 * viewed when its view was handed out; adPosition is passed to the listener's callbacks.
 */
public abstract class AdBannerBase extends AdManager {
    protected final AtomicBoolean adLoaded = new AtomicBoolean(false);
    protected boolean viewed = false;
    protected int adPosition = 0;

    public AdBannerBase(PFADInitParam param) {
        super(param);
    }

    /**
     * A cached native ad shown in the native ad layout. The caller sets the ad unit id as the
     * cache key.
     */
    public static PFADInitParam createInitParam() {
        return PFADInitParam.create()
                .setUseCache(true)
                .setAdOptions(new AdDisplayOptions()
                        .setLayout(R.layout.view_native_ad_ads)
                        .setAdViewId(R.id.native_ad_view));
    }

    public abstract void refreshAd();

    public abstract BaseAdAdapter getAdObject();

    public abstract void setAdListener(AdListener2 listener);

    public abstract void clearAdListener();

    public abstract PFAdViewResult showAd(ViewGroup container, @Nullable View view);

    public abstract void destroyAd();
}

package com.pf.youcamnail.utility;

import android.view.View;
import android.view.ViewGroup;

import com.pf.youcamnail.utility.ad.AdManager;
import com.lanroRel.AdDimension;
import com.lanroRel.PFADInitParam;
import com.lanroRel.PFAdViewResult;
import com.torletro.beautycircle.utility.AdBannerBase;

import java.lang.ref.WeakReference;

/**
 * The launcher's ad tile: one native ad sized like a launcher tile, shown in the container it is
 * attached to. The container shows only while it holds a bound ad, so an ad that fails to load
 * leaves the tile hidden. While the launcher is paused a newly bound ad waits for show().
 */
public class DfpTileHelper {
    private static final String AD_UNIT_ID = "DFP_AD_UNIT_ID_LAUNCHER_TILE";
    private static final AdDimension tileSize = new AdDimension();
    private static AdManager adManager;
    private static WeakReference<ViewGroup> containerRef;
    private static boolean active;

    /**
     * True once the tile has been attached to a container that is still alive.
     */
    public static boolean isReady() {
        return adManager != null && getContainer() != null;
    }

    public static void setSize(int width, int height) {
        tileSize.setWidth(width).setHeight(height);
    }

    /**
     * The first attach requests the ad; it shows when it is bound.
     */
    public static void attachTo(ViewGroup container) {
        if (container == null) {
            return;
        }
        containerRef = new WeakReference<>(container);
        active = true;
        if (adManager == null) {
            final PFADInitParam param = AdBannerBase.createInitParam().setCacheKey(AD_UNIT_ID);
            adManager = new AdManager(param);
            adManager.setAdListener(new com.lanroRel.AdManager.AdListener2() {
                @Override
                public void onLoaded() {
                    if (active) {
                        bindTile();
                    }
                }

                @Override
                public void onFailed(int position) {
                    final ViewGroup tile = getContainer();
                    if (tile != null) {
                        tile.setVisibility(View.GONE);
                    }
                }
            });
            adManager.load();
        } else {
            refresh();
        }
    }

    public static void show() {
        if (isReady()) {
            active = true;
            refresh();
        }
    }

    /**
     * Shows an ad bound while paused, or loads a new one when the shown ad has rendered, was
     * clicked or expired.
     */
    public static void refresh() {
        if (adManager != null) {
            adManager.reload();
        }
    }

    public static void pause() {
        active = false;
    }

    public static void release(View container) {
        if (adManager != null) {
            adManager.release();
            adManager = null;
        }
        containerRef = null;
        if (container instanceof ViewGroup) {
            ((ViewGroup) container).removeAllViews();
        }
    }

    private static ViewGroup getContainer() {
        return containerRef != null ? containerRef.get() : null;
    }

    private static void bindTile() {
        final ViewGroup tile = getContainer();
        if (tile == null) {
            return;
        }
        final PFAdViewResult result = adManager.bindView(tileSize, tile, null);
        if (result.view != null) {
            tile.removeAllViews();
            tile.addView(result.view);
            tile.setVisibility(View.VISIBLE);
        } else {
            tile.setVisibility(View.GONE);
            if (PFAdViewResult.ViewError.AD_EXPIRED == result.error) {
                adManager.reload();
            }
        }
    }
}

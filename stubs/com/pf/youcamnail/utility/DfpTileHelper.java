package com.pf.youcamnail.utility;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the launcher's ad tile helper: the ad service (DFP) can't be had, so no ad is ever
 * ready and the tile container stays empty. Called members only.
 */
public final class DfpTileHelper {
    private DfpTileHelper() {
    }

    public static boolean isReady() {
        return false;
    }

    public static void setSize(int tileWidth, int tileHeight) {
    }

    public static void attachTo(ViewGroup container) {
    }

    public static void show() {
    }

    public static void refresh() {
    }

    public static void pause() {
    }

    public static void release(View container) {
    }
}

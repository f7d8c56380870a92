package com.pf.common.customtabs;

import android.os.Bundle;

public final class CustomTabHelper {

    private CustomTabHelper() {
    }

    /**
     * Hears what a web page opened in a browser tab does (navigationEvent as the browser gives
     * it, e.g. 2 for a finished page, 6 for a hidden tab).
     */
    public abstract static class BaseCallback {
        public void onNavigationEvent(int navigationEvent, Bundle extras) {
        }
    }
}

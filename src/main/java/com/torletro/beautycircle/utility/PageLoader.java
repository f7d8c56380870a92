package com.torletro.beautycircle.utility;

import android.app.Activity;

/**
 * Loads the pages of a web viewer for its activity.
 */
public class PageLoader {
    public PageLoader(Activity activity) {
    }
}

/*
 * The result of binding an ad to a view: a view or an error code. error defaults to NO_ERROR, and
 * view may be null, so callers check error first.
 */
package com.lanroRel;

import android.view.View;

public class PFAdViewResult {
    public View view;
    public ViewError error = ViewError.NO_ERROR;


    public static PFAdViewResult create() {
        return new PFAdViewResult();
    }

    public PFAdViewResult setView(View v) {
        this.view = v;
        return this;
    }

    public PFAdViewResult setError(ViewError err) {
        this.error = err;
        return this;
    }

    public enum ViewError {
        NO_ERROR, AD_NULL, AD_IS_NOT_LOADED, AD_EXPIRED, NO_VIEW_HOLDER, NO_IMPLEMENT, INVALID_PARAMETER, BANNER_CONTAINER_NOT_FOUND
    }
}

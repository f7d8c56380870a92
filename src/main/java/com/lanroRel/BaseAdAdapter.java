/*
 * Abstract base for one ad slot. It holds the context, the init parameters with their display
 * options, and an event tracker, plus shown, clicked and loaded flags that subclasses set from ad
 * callbacks. Subclasses implement load and hide and may override bindView, which by default
 * reports NO_IMPLEMENT. release clears the context, param, options and tracker, so a subclass must
 * finish its own cleanup before calling super.release.
 */
package com.lanroRel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseAdAdapter {
    protected Context context;
    protected PFADInitParam param;
    protected AdDisplayOptions options;
    // Stays true until the ads SDK initialization callback has run.
    protected AtomicBoolean awaitingSdkInit = new AtomicBoolean(true);
    public AdManager.EventTracker listener;

    private boolean shown = false;
    private boolean clicked = false;
    private boolean closed = false;
    protected boolean loaded;

    protected BaseAdAdapter(Context context, PFADInitParam initParam, AdManager.EventTracker listener) {
        this.param = initParam;
        // Reads adOptions at construction, so initParam must be non-null or this throws.
        this.options = param.adOptions;
        this.context = context;
        this.listener = listener;
    }

    public abstract void load();

    public abstract void hide();

    public void release() {
        context = null;
        param = null;
        options = null;
        listener = null;
    }

    public PFAdViewResult bindView(ViewGroup parent, View adView) {
        return PFAdViewResult.create().setError(PFAdViewResult.ViewError.NO_IMPLEMENT);
    }

    public void setListener(AdManager.EventTracker listener) {
        this.listener = listener;
    }

    public void setShown(boolean b) {
        this.shown = b;
    }

    public boolean isShown() {
        return shown;
    }

    public void setClicked(boolean b) {
        this.clicked = b;
    }

    public boolean isClicked() {
        return clicked;
    }

    public boolean isLoaded() {
        return loaded;
    }
}

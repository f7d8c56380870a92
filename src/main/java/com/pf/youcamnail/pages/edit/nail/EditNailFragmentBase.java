package com.pf.youcamnail.pages.edit.nail;

import android.os.Bundle;
import android.view.View;

import com.pf.youcamnail.activity.EditActivity;

import java.util.Random;

/**
 * Base of the single nail pages (colour, pattern, sticker, jewelry). Each page shows its tab in
 * the shared nail bar and is told when the edit layout around the zoomed nail is ready.
 */
public abstract class EditNailFragmentBase extends EditActivity.EditPanel {
    /**
     * Timer id for the time spent on the nail pages, shared by every page.
     */
    public static final int TIMER_KEY = new Random().nextInt();

    private boolean layoutReady;

    private final Runnable layoutReadyTask = new Runnable() {
        @Override
        public void run() {
            // Runs once per view, after the page has been laid out in the zoomed edit layout. A page
            // is shown only once its editing views exist.
            if (!layoutReady && isAttachedAlive() && getView() != null) {
                layoutReady = true;
                onEditLayoutReady();
                if (isResumed()) {
                    onPageShown();
                }
            }
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getView().post(layoutReadyTask);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (layoutReady) {
            onPageShown();
        }
    }

    @Override
    public void onPause() {
        if (layoutReady) {
            onPageHidden();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        View view = getView();
        if (view != null) {
            view.removeCallbacks(layoutReadyTask);
        }
        layoutReady = false;
        super.onDestroyView();
    }

    /**
     * The view of this page's tab in the nail bar.
     */
    public abstract View getTabView(NailPage page);

    /**
     * Called once the edit layout bounds are known; pages attach their editing views here.
     */
    protected void onEditLayoutReady() {
    }

    protected void onPageShown() {
    }

    protected void onPageHidden() {
    }

    /**
     * Shows the nail's current state again, after undo, reset or a tip calibration.
     */
    public void reload() {
    }
}

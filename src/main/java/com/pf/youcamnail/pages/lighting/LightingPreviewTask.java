/*
 * Renders one lighting preview for LightingPanelFragment: it sets the strength on the manicurist,
 * draws through EditActivity.PreviewTask, then frees the fragment's single render slot and starts
 * any state queued meanwhile.
 */
package com.pf.youcamnail.pages.lighting;

import android.graphics.Bitmap;

import com.pf.youcamnail.activity.EditActivity;
import com.pf.youcamnail.manicure.Manicurist;

class LightingPreviewTask extends EditActivity.PreviewTask {
    private final float strength;
    final LightingPanelFragment fragment;

    LightingPreviewTask(final LightingPanelFragment fragment, final EditActivity activity, final Manicurist.Profile profile, final boolean clearUIOnCancelAndError, final float strength){
        // PreviewTask is an inner class of EditActivity, so the activity is given as its enclosing
        // instance.
        activity.super(profile, clearUIOnCancelAndError);

        this.fragment = fragment;
        this.strength = strength;
    }

    @Override
    protected void onPostExecute(final Bitmap result) {
        if(result != null) {
            super.onPostExecute(result);
        }
        // Cleared first, or startRender would refuse the queued state taken next.
        fragment.pendingTask = null;
        fragment.applyState(fragment.queuedState.getAndSet(null));
    }

    @Override
    protected Bitmap doInBackground(final Void... params) {

        // A cancelled task sets nothing. Returns null when the panel is hidden or inactive, and
        // onPostExecute then skips drawing.
        if(!isCancelled() && fragment.isVisible() && fragment.isActive()) {
            fragment.getManicurist().setLightingStrength(this.strength);
            return super.doInBackground(params);
        }

        return null;
    }
}

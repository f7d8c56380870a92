/*
 * Applies a built NailShape to the manicurist before the preview render and then hands control
 * back to ShapeRenderTask. onPreExecute sets the shape and rebuilds every finger's lighting.
 * onPostExecute passes only non-null bitmaps to the base class, then calls resetAndRestart, which
 * clears the panel's busy flag and starts any queued selection.
 */
package com.pf.youcamnail.pages.edit.hand.shape;

import android.graphics.Bitmap;

import com.pf.youcamnail.activity.EditActivity;
import com.pf.youcamnail.manicure.Finger;
import com.pf.youcamnail.manicure.Manicurist;
import com.pf.youcamnail.manicure.NailLighting;
import com.pf.youcamnail.manicure.NailShape;

class ShapeApplyTask extends EditActivity.PreviewTask {

    final ShapeRenderTask renderTask;
    final NailShape manicure;

    ShapeApplyTask(ShapeRenderTask renderTask, EditActivity activity, Manicurist.Profile profile, boolean recompose, NailShape manicure) {
        // Qualified superclass call, because PreviewTask is an inner class of EditActivity.
        activity.super(profile, recompose);
        this.renderTask = renderTask;
        this.manicure = manicure;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // Apply only while the panel is shown and the manicurist exists
        if (renderTask.panel.isVisible()
                && renderTask.panel.isActive()
                && renderTask.panel.activity.getManicurist() != null) {

            renderTask.panel.activity.getManicurist().setShape(manicure);

            // Replace each finger's lighting to match its shape
            for (Finger finger : Finger.values()) {
                // Lighting is keyed by the shape id now on each finger, so it has to be rebuilt
                // after setShape.
                renderTask.panel.activity.getManicurist().setLighting(finger,
                        NailLighting.of(renderTask.panel.activity.getProject().getTopcoat(finger), renderTask.panel.activity.getManicurist().getShape(finger).id));
            }
        }
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        if (result != null) {
            super.onPostExecute(result);
        }
        // Runs even for a null bitmap, because otherwise renderTask would stay set and no later
        // selection could start.
        renderTask.resetAndRestart();
    }

}

/*
 * First stage of the shape preview. It takes the latest pending selection and builds the NailShape
 * in the background, then wraps it in a ShapeApplyTask. It stores that task in panel.renderTask,
 * so the busy flag stays set through both stages.
 */
package com.pf.youcamnail.pages.edit.hand.shape;

import android.os.AsyncTask;

import com.pf.youcamnail.activity.EditActivity;
import com.pf.youcamnail.manicure.NailShape;

import java.util.Objects;

class ShapeRenderTask extends AsyncTask<Void, Void, EditActivity.PreviewTask> {
    final HandShapePanel panel;

    ShapeRenderTask(HandShapePanel panel) {
        this.panel = panel;
    }

    @Override
    protected EditActivity.PreviewTask doInBackground(Void... voids) {
        // getAndSet(null) claims the selection, so it is rendered once and any newer one set later
        // is kept for the next run.
        HandShapePanel.ShapeSelection selection = panel.pendingSelection.getAndSet(null);

        // Another run may already have taken the selection, so there can be nothing to do.
        if (selection == null)
            return null;

        NailShape manicure = selection.buildManicure();

        return new ShapeApplyTask(
                this,
                Objects.requireNonNull(panel.activity),
                selection.profile,
                true,
                manicure);
    }

    @Override
    protected void onPostExecute(EditActivity.PreviewTask task) {
        runApplyTask(task);
    }

    protected void runApplyTask(EditActivity.PreviewTask task) {
        if (task == null) {
            // With no task, control returns straight away, and any selection queued meanwhile
            // still starts.
            resetAndRestart();
            return;
        }

        // execute returns the same task, so the panel keeps a handle to the running apply stage.
        panel.renderTask = task.execute();
    }

    void resetAndRestart() {
        panel.renderTask = null;

        // Render again if a selection arrived in the meantime
        if (panel.pendingSelection.get() != null)
            panel.startRenderTask();
    }
}

package com.pf.youcamnail.pages.lighting;

import android.graphics.Bitmap;

import com.pf.youcamnail.activity.EditActivity;
import com.pf.youcamnail.manicure.Manicurist;

/**
 * One lighting render for LightingPanel; when done it starts the next pending request.
 */
class RenderTask extends EditActivity.DisplayResultTask {
  final LightingPanel panel;

  final float strength;
  private final float startStrength;

  RenderTask(LightingPanel panel, EditActivity activity, Manicurist.Profile profile, boolean isStartOfSession, float strength) {
    activity.super(profile, isStartOfSession);
    this.panel = panel;
    this.strength = strength;
    startStrength = this.strength;
  }

  @Override
  protected Bitmap renderBitmap(Void... params) {
    Bitmap lastBitmap = null;
    if (!isCancelled() && panel.isVisible() && panel.isAttachedAlive()) {
      // Applied on the worker thread just before rendering. A cancelled task sets nothing; a
      // hidden or detached panel gets null and nothing is shown.
      panel.getManicurist().setLightingStrength(startStrength);
      lastBitmap = super.renderBitmap(params);
    }
    return lastBitmap;
  }

  @Override
  protected void showResult(Bitmap resultBitmap) {
    if (resultBitmap != null) {
      super.showResult(resultBitmap);
    }

    // Cleared before applyPendingState so that startRender can launch the next task.
    panel.renderTask = null;
    // Apply last pending state
    panel.applyPendingState(panel.pendingState.getAndSet(null));
  }
}

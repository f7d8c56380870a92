/*
 * Handles the camera button. A tap first runs the Bipa consent check, whose callback reaches
 * openCapture through CaptureHandCallback. openCapture then shows a leave dialog, whose runnable
 * opens the camera.
 */
package com.pf.youcamnail.pages.edit.hand;

import android.view.View;

import com.torletro.beautycircle.utility.BipaDialogCallbackAdapter;
import com.renvivel.ycn.R;
import com.pf.youcamnail.activity.EditActivity;

import app.utility.events.BipaConsentManager;

class CaptureHandClickListener implements View.OnClickListener {
    final EditHandTopToolBar toolBar;

    CaptureHandClickListener(EditHandTopToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public void onClick(View view) {
        EditActivity activity = toolBar.editor.getEditActivity();
        new BipaConsentManager().checkConsent(activity, new BipaDialogCallbackAdapter(activity, new CaptureHandCallback(this)));
    }

    final void openCapture() {
        EditActivity activity = this.toolBar.editor.getEditActivity();
        activity
                .createLeaveDialog(new LaunchCameraRunnable(this, activity))
                .setMessageRes(R.string.dialog_capture_my_hand)
                .show();
    }
}

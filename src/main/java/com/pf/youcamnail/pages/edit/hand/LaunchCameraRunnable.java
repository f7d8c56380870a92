/*
 * Opens the camera activity and finishes the edit activity. It passes a false back-stack flag and
 * forwards the contest id extra, or an empty string when the edit intent has no extras.
 */
package com.pf.youcamnail.pages.edit.hand;

import android.content.Intent;

import com.pf.youcamnail.activity.CameraActivity;
import com.pf.youcamnail.activity.EditActivity;

class LaunchCameraRunnable implements Runnable {
    final CaptureHandClickListener listener;
    final EditActivity activity;

    LaunchCameraRunnable(CaptureHandClickListener listener, EditActivity activity) {
        super();
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("INTENT_KEY_CALL_IN_BACKSTACK", false);
        intent.putExtra("contest_id", this.activity.getIntent().getExtras() != null ? this.activity.getIntent().getExtras().getString("contest_id", "") : "");
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}

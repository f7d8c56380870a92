/*
 * Binds the hand editor's top toolbar. Home goes back through the activity, and camera starts the
 * consent and capture flow. Save is throttled and runs only when SaveChecker allows it. Model hand
 * restarts the edit activity in a new task after a leave dialog. The constructor shows the model
 * hand or camera button depending on whether the project is a user hand, and picks the home icon.
 * clearClickListeners drops the editor, after which the home and model hand callbacks return
 * early.
 */
package com.pf.youcamnail.pages.edit.hand;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.renvivel.ycn.R;
import com.pf.common.utility.ClickThrottle;
import com.pf.common.utility.Log;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.activity.EditActivity;
import com.pf.youcamnail.utility.SaveChecker;

public class EditHandTopToolBar extends HandButtonsHolder {
    private static final String TAG = "BaseEditHandTopToolBar";
    /**
     * Package-visible so CaptureHandClickListener can reach the activity; set to null by
     * clearClickListeners.
     */
    EditActivity.EditPanel editor;

    public EditHandTopToolBar(EditActivity.EditPanel editor, View view) {
        super(view);
        this.editor = editor;
        updateVisibility();
        updateHomeIcon();
    }

    public void bindClicks() {
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Globals.getInstance().getResources();
                if (editor == null || editor.getActivity() == null) {
                    return;
                }

                editor.getEditActivity().onBack();
            }
        });

        cameraButton.setOnClickListener(new CaptureHandClickListener(this));

        // The click throttle wraps save. Saving starts only when SaveChecker allows it.
        saveButton.setOnClickListener(new ClickThrottle().throttle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditActivity activity = editor.getEditActivity();
                if (SaveChecker.of(activity).canSave()) {
                    activity.saveProject();
                }
            }
        }));
        modelHandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditActivity activity = editor.getEditActivity();

                activity.createLeaveDialog(new Runnable() {
                    @Override
                    public void run() {
                        Log.debug(TAG, "modelHandBtn:: use model hand click");
                        if (editor == null || editor.getActivity() == null) {
                            return;
                        }

                        View hint = editor.getActivity().findViewById(R.id.tapToApplyHint);
                        if (hint != null)
                            hint.setVisibility(View.GONE);

                        Intent intent = new Intent(activity, EditActivity.class);
                        // NEW_TASK with CLEAR_TASK removes the activities already in the task, so
                        // the new edit activity starts with nothing behind it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(intent);
                        Log.debug(TAG, "modelHandBtn::startActivity");
                    }
                })
                        .setMessageRes(R.string.welcome_use_model_hand).show();
            }
        });
    }

    @Override public void clearClickListeners() {
        super.clearClickListeners();
        editor = null;
    }

    public void updateVisibility() {
        // Only ever makes one button visible; the other keeps whatever visibility the layout gives
        // it.
        if (editor.getEditActivity().getProject().isUserHand()) {
            modelHandButton.setVisibility(View.VISIBLE);
        } else {
            cameraButton.setVisibility(View.VISIBLE);
        }
    }

    public void updateHomeIcon() {
        ImageView homeBtn = (ImageView) homeButton;
        // An empty back target shows the home icon; otherwise the back arrow icon is shown.
        int resId = editor.getEditActivity().isBackTargetEmpty() ? R.drawable.image_selector_toolbar_home_btn : R.drawable.image_selector_share_back_btn;
        homeBtn.setImageDrawable(editor.getResources().getDrawable(resId));
    }
}

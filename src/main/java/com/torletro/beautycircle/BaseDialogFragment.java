/*
 * Provides a dialog fragment base whose theme is chosen in onCreate and whose dialog adds two
 * hooks: dismissing it notifies an optional listener, and any content change recolors the status
 * bar. The style has to be set before the dialog is built, which is why applyStyle runs in
 * onCreate, ahead of onCreateDialog reading getTheme(). Window animations are turned off for every
 * dialog built here.
 */
package com.torletro.beautycircle;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.utility.WindowAnimations;
import com.pf.common.utility.NotchHelper;

import java.util.Objects;

public class BaseDialogFragment extends DialogFragment {
    private boolean fullScreen = false;
    /**
     * Optional; when set, it is called after each dismiss of the dialog built below, and a null
     * value is simply skipped.
     */
    protected DismissListener dismissListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyStyle();
    }

    /**
     * Protected so subclasses can choose another style; it runs during onCreate, before
     * onCreateDialog reads getTheme().
     */
    protected void applyStyle() {
        if (fullScreen) {
            setStyle(STYLE_NO_TITLE, AppResources.style.BcFullScreenDialogFragment);
        } else {
            setStyle(STYLE_NO_FRAME, AppResources.style.BcNonFullScreenDialogFragment);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // Throws NullPointerException if the fragment is not attached to an activity when the
        // dialog is created.
        Dialog dialog = new Dialog(Objects.requireNonNull(getActivity()), getTheme()) {
            @Override
            public void dismiss() {
                super.dismiss();
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }

            // Each setContentView overload reapplies the status bar color after the content is
            // set, so the color holds whichever overload a subclass calls.
            @Override
            public void setContentView(View view) {
                super.setContentView(view);
                applyStatusBar();
            }

            @Override
            public void setContentView(int layoutResID) {
                super.setContentView(layoutResID);
                applyStatusBar();
            }

            @Override
            public void setContentView(View view, ViewGroup.LayoutParams params) {
                super.setContentView(view, params);
                applyStatusBar();
            }

            private void applyStatusBar() {
                NotchHelper.setStatusBarColor(getWindow(), AppResources.color.pfcommon_status_bar);
            }
        };

        WindowAnimations.disableDialogAnimation(dialog);

        return dialog;
    }

    public interface DismissListener {
        void onDismiss();
    }
}

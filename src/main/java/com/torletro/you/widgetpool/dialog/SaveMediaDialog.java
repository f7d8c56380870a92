/*
 * Full-screen translucent dialog that shows a save-media view. After showSavingThenDismiss it
 * flips to the next child of its ViewSwitcher and closes itself one second later, using a fade-out
 * window animation.
 */
package com.torletro.you.widgetpool.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ViewSwitcher;

import com.torletro.you.AppResources;
import com.pf.common.PfCommon;
import com.pf.common.check.Preconditions2;
import com.pf.common.utility.Guards;

public final class SaveMediaDialog extends Dialog {
    private final ViewSwitcher switcher;

    public SaveMediaDialog(Context context) {
        super(context, AppResources.style.PfFullTranslucentScreenAppTheme);
        Preconditions2.checkNotNull(getWindow()).setWindowAnimations(AppResources.style.USaveMediaDialogFadeOutAnimation);
        final View view =
                LayoutInflater.from(new ContextThemeWrapper(getContext(), AppResources.style.PfFullScreenAppTheme))
                        .inflate(AppResources.layout.u_dialog_save_media, null, false);
        setContentView(view);
        this.switcher = (ViewSwitcher)view.findViewById(AppResources.id.viewSwitcher);
    }

    /**
     * The 1000 ms delay counts from this call. The posted runnable is wrapped by Guards for the
     * given activity and dismisses only if the dialog is still showing.
     */
    public void showSavingThenDismiss(Activity activity) {
        switcher.showNext();
        PfCommon.postToMainThreadDelayed(Guards.guard(Guards.forActivity(activity), new Runnable() {
            @Override
            public void run() {
                if (isShowing()) {
                    dismiss();
                }
            }
        }), 1000);
    }

    /**
     * Empty override so the back key cannot close the dialog before the timed dismissal.
     */
    @Override
    public void onBackPressed()
    {
    }
}

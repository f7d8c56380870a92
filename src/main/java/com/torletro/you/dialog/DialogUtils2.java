/*
 * Builds dialogs for an Activity: a plain Dialog with no title and a transparent window
 * background, so that the content view the caller sets shapes its look, or a default
 * AlertDialog.Builder.
 */
package com.torletro.you.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

public class DialogUtils2 {

    /**
     * A dialog without title or frame, for a content view of its own.
     */
    public static Dialog createDialog(Activity activity) {
        Dialog dialog = new Dialog(activity);
        // Window features must be requested before any content is added, so the caller sets its
        // content view only after this returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            // A transparent background removes the default frame around the content.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    public static AlertDialog.Builder createBuilder(Activity activity) {
        return new AlertDialog.Builder(activity);
    }
}

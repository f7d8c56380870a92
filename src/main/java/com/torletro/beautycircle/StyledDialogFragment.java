/*
 * Builds dialogs for a DialogFragment and reports each dismiss to an optional listener. The window
 * style is chosen in onCreate: updateStyle picks either a full-screen style with no title or a
 * non-full-screen style with no frame. onCreateDialog then builds its Dialog from getTheme(), so
 * the style must already be set by then.
 */
package com.torletro.beautycircle;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

public class StyledDialogFragment extends DialogFragment
{
    /**
     * Callback run after each dismiss; it may stay null, and then nothing is notified.
     */
    protected DismissListener dismissListener;

    public interface DismissListener
    {
        public void onDismiss();
    }

    /**
     * Starts false, so updateStyle applies the non-full-screen style by default.
     */
    private boolean fullScreen = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs here, before onCreateDialog, because getTheme() there reads the theme that setStyle
        // sets.
        updateStyle();
    }

    protected void updateStyle() {
        if (fullScreen) {
            setStyle(DialogFragment.STYLE_NO_TITLE, BeautyCircleResources.StyleIds.BcFullScreenDialogFragment);
        } else {
            setStyle(DialogFragment.STYLE_NO_FRAME, BeautyCircleResources.StyleIds.BcNonFullScreenDialogFragment);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Notify the listener whenever the dialog is dismissed
        Dialog dialog = new Dialog(getActivity(), getTheme())
        {
            @Override
            public void dismiss() {
                // The base dismiss runs first, so the listener is called only after the dialog has
                // closed.
                super.dismiss();
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        };
        return dialog;
    }
}

/*
 * Base for dialogs whose content is inflated once in the constructor and installed in onCreate.
 * The window style depends on whether the host activity is full screen, and view lookups go to the
 * inflated content.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.renvivel.ycn.R;
import com.pf.common.utility.Log;
import com.pf.common.utility.NotchHelper;
import app.utility.WindowAnimations;

public abstract class BaseDialog extends Dialog {
    private final Activity activity;
    private final View contentView;

    /**
     * Picks the full-screen or non-full-screen dialog style from the activity's current window.
     */
    public BaseDialog(Activity activity, int contentViewLayoutId) {
        this(activity, contentViewLayoutId, resolveStyle(activity));
    }

    public BaseDialog(Activity activity, int contentViewLayoutId, int resStyle) {
        super(activity, resStyle);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated in the constructor without a parent, so subclasses can look up views through
        // findViewById before the dialog is shown.
        contentView = LayoutInflater.from(getContext()).inflate(contentViewLayoutId, null, false);
        WindowAnimations.disableDialogAnimation(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        NotchHelper.setStatusBarColor(getWindow(), R.color.pfcommon_status_bar);
    }

    public final View getContentView() {
        return contentView;
    }

    public final Activity getActivity() {
        return activity;
    }

    static int resolveStyle(Activity activity) {
        return NotchHelper.isFullScreen(activity.getWindow()) ? R.style.FullScreenBaseDialog : R.style.NonFullScreenBaseDialog;
    }

    /**
     * Searches the inflated content instead of the window, which is why lookups work before
     * onCreate has run.
     */
    @NonNull
    @Override
    public <T extends View> T findViewById(int id) {
        return contentView.findViewById(id);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        Log.trace("BaseDialog", getClass().getSimpleName());
    }

}

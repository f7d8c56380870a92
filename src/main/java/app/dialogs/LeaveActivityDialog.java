/*
 * Turns the ad dialog into a leave-confirmation screen. The close button never shows and back
 * never cancels; the leave button finishes the activity through closeClickListener, and the cancel
 * button reports CANCEL and only dismisses.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.View;

import com.renvivel.ycn.R;
import com.pf.youcamnail.BaseActivity;
import com.lanroRel.PFADInitParam;

public class LeaveActivityDialog extends AdPresentDialog {

    public LeaveActivityDialog(BaseActivity activity, int themeResId, PFADInitParam adInfo, boolean autoClose) {
        super(activity, themeResId, adInfo, autoClose);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = findViewById(R.id.btn_ad_present_close);
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
        view = findViewById(R.id.ad_container_leave_activity);
        if (null != view) {
            view.setOnClickListener(closeClickListener);
        }
        view = findViewById(R.id.ad_container_cancel_leave_activity);
        if (null != view) {
            view.setOnClickListener(cancelLeaveListener);
        }
        // The ad panel is made visible at once instead of waiting for a bound ad.
        findViewById(R.id.ad_container_leave_option).setVisibility(View.VISIBLE);
        if (null != adContainerPanel) {
            adContainerPanel.setVisibility(View.VISIBLE);
        }
        if (null != adContainer) {
            adContainer.setVisibility(View.VISIBLE);
        }
        // Cleared so a later onLoaded binds the ad without the fade, since the panel is already
        // visible.
        firstLoad = false;
    }

    /**
     * Overrides every reveal path, including the four-second autoClose runnable and the end of the
     * fade, so closable stays false and onBackPressed never reports.
     */
    @Override
    protected void setCloseVisible(boolean visible) {
        View view = findViewById(R.id.btn_ad_present_close);
        if (null != view) {
            view.setVisibility(View.INVISIBLE);
        }
        setCancelable(false);
    }

    protected final android.view.View.OnClickListener cancelLeaveListener = new android.view.View.OnClickListener() {
        @Override
        public void onClick(View v) {
            reportCancel();
            dismiss();
        }
    };
}

/*
 * Lets a list fragment show or hide a registration promotion inside promoteLayout, which
 * subclasses assign along with the key, detail and register flag passed to
 * PromoteRegisterView.init. The promotion view is refreshed on every tab change while it is marked
 * visible.
 */
package com.torletro.beautycircle.controller.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.renvivel.ycn.R;
import com.torletro.beautycircle.view.widgetpool.common.PromoteRegisterView;

public abstract class PromoteRegisterFragment extends BaseFragment {
    /**
     * Per instance, so each fragment tracks its own promotion visibility.
     */
    private boolean promoteVisible = false;
    protected RelativeLayout promoteLayout;
    protected PromoteRegisterView promoteView;
    protected String promoteKey;
    protected String promoteDetail;
    protected boolean registerFlag = false;
    protected View promoteFooter;

    protected void setPromoteVisible(boolean visible) {
        FragmentActivity currentActivity = getActivity();
        // The flag is stored before the null check, so a call made without a layout or activity
        // still decides later tab refreshes.
        promoteVisible = visible;
        if (promoteLayout == null || currentActivity == null) {
            return;
        }

        if (visible) {
            // Looked up and initialised on each show, so new key or detail values take effect.
            promoteView = promoteLayout.findViewById(R.id.bc_promote_register_view);
            if (promoteView != null) {
                promoteView.init(currentActivity, promoteKey, promoteDetail, registerFlag);
            }
            promoteLayout.setVisibility(View.VISIBLE);
        } else {
            promoteLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTabChanged(int currentTab) {
        super.onTabChanged(currentTab);
        // Refreshes only while this fragment's flag says the promotion is visible.
        if (promoteView != null && promoteVisible) {
            promoteView.update();
        }
    }
}

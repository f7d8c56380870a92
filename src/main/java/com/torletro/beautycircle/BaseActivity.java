package com.torletro.beautycircle;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.renvivel.ycn.R;
import com.pf.common.android.DebugUtils;
import com.pf.common.utility.Log;
import com.torletro.beautycircle.controller.fragment.TopBarFragment;

/**
 * Base of the beauty-circle pages: the top bar's title, messages, the bottom bar's alerts and the
 * developer mode switch.
 */
public class BaseActivity extends FragmentActivity {
    /**
     * Pages that only route on (and close at once) turn this off, so they are not followed as the
     * page in front.
     */
    protected boolean lifecycleHandlingEnabled = true;
    protected boolean developMode;
    protected boolean homeAlert;
    protected boolean notificationAlert;
    /**
     * True hides the status bar when the page sets its layout; pages set it before setContentView.
     */
    protected boolean fullScreen;
    /**
     * False keeps the page out of the page-in-front tracking, as lifecycleHandlingEnabled does.
     */
    protected boolean trackPageView = true;
    /**
     * False marks a page that opens without a signed-in state (the deep link router).
     */
    protected boolean checkLoginState = true;
    /**
     * The source type of the link that opened the beauty circle last.
     */
    public static String sourceType;
    private TopBarFragment topBar;
    private android.app.Dialog busyIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BeautyCircleLib.getInstance();
        developMode = DebugUtils.isDebugMode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (lifecycleHandlingEnabled && trackPageView) {
            Globals.foregroundActivity = this;
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        if (fullScreen) {
            getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.setContentView(layoutResID);
    }

    public static void setSourceCampaign(String type, String campaign) {
        sourceType = type;
    }

    /**
     * Shows the page's busy indicator; callable from any thread.
     */
    public void showBusyIndicator() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (busyIndicator == null && !isFinishing()) {
                    busyIndicator = android.app.ProgressDialog.show(BaseActivity.this, null, null, true, false);
                }
            }
        });
    }

    public void hideBusyIndicator() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (busyIndicator != null) {
                    busyIndicator.dismiss();
                    busyIndicator = null;
                }
            }
        });
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Reads the developer mode again, after the bottom bar's long presses turned it on.
     */
    public void refreshDevelopMode() {
        developMode = DebugUtils.isDebugMode();
    }

    public boolean isDevelopMode() {
        return developMode;
    }

    public void onAddTabSelected() {
    }

    public void onAddTabDeselected() {
    }

    public void setHomeAlert(boolean visible) {
        homeAlert = visible;
    }

    public void setNotificationAlert(boolean visible) {
        notificationAlert = visible;
    }

    /**
     * Tells the user that a request failed; the code is the server's or the network's.
     */
    public void handleError(int errorCode) {
        Log.w("BaseActivity", "request failed: " + errorCode);
        showMessage(getString(R.string.bc_error_network_off));
    }

    public void navigateHome() {
        Navigator.returnToHostApp(this);
    }

    /**
     * The page's top bar, put into its bc_top_bar_panel at the first call; a page without that
     * panel gets a bar that keeps its settings but shows nothing.
     */
    public TopBarFragment getTopBar() {
        if (topBar == null) {
            topBar = (TopBarFragment) getSupportFragmentManager().findFragmentByTag("TopBar");
        }
        if (topBar == null) {
            topBar = new TopBarFragment();
            if (findViewById(R.id.bc_top_bar_panel) != null) {
                getSupportFragmentManager().beginTransaction().add(R.id.bc_top_bar_panel, topBar, "TopBar").commitNow();
            }
        }
        return topBar;
    }

    /**
     * Puts the page's top bar in place with its default buttons.
     */
    protected void setupTopBar() {
        getTopBar().setDefaultButtons();
    }

    /**
     * Shows the bottom bar panel of a page's layout, when the layout has one.
     */
    protected void setupBottomBar() {
        View panel = findViewById(R.id.fragment_bottombar_panel);
        if (panel != null) {
            panel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The top bar's right button was clicked.
     */
    public void onRightBtnClick(View v) {
    }

    public void showErrorMessage(String message) {
        showMessage(message);
    }

    public void setTopBarTitle(String title) {
        if (topBar != null || findViewById(R.id.bc_top_bar_panel) != null) {
            getTopBar().setTitle(title);
        }
        TextView titleView = findViewById(R.id.bc_top_bar_title);
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
    }

    public void setTopBarTitle(int titleId) {
        setTopBarTitle(getString(titleId));
    }

    @Override
    public void onBackPressed() {
        onBackKey();
    }

    /**
     * The back key; pages that log it extend it. Hands on to {@link #handleBackPressed}.
     */
    protected boolean onBackKey() {
        return handleBackPressed();
    }

    /**
     * A keyword the page's search asked for.
     */
    public void onKeywordSearch(String keyword) {
    }

    /**
     * A view of the page was shown or hidden.
     */
    public void onViewVisibility(View view, boolean visible) {
    }

    /**
     * The page came to the front.
     */
    public void onPageShown() {
    }

    /**
     * Closes the page; pages that track or redirect the back press extend it.
     */
    protected boolean handleBackPressed() {
        finish();
        return true;
    }
}

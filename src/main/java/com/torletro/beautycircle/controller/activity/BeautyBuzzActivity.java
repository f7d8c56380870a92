/*
 * Shows a Beauty Buzz event page in the web viewer, with a custom top bar and no bottom bar. The
 * event arrives either as JSON in the intent or as an id that is looked up over the network. Both
 * paths end in loadBuzzUrl, which records the event id and page URL and loads the page.
 * handleIntent runs on creation and on every new intent, so the buzz fields follow the latest
 * intent. The right button shares the loaded event. The back action is tracked with the time spent
 * since the last resume.
 */
package com.torletro.beautycircle.controller.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torletro.beautycircle.BeautyCircleResources;
import com.torletro.beautycircle.Navigator;
import com.torletro.beautycircle.controller.adapter.ShareAdapter;
import com.torletro.beautycircle.controller.analytics.BeautyBuzzEvent;
import com.torletro.beautycircle.controller.fragment.TopBarFragment;
import com.torletro.beautycircle.model.Event;
import com.torletro.beautycircle.model.network.NetworkEvent;
import com.torletro.beautycircle.utility.PageLoader;
import com.torletro.beautycircle.utility.ShareHelper;
import com.torletro.beautycircle.utility.ShareOutUtils;
import com.renvivel.analytics.EventTracker;
import com.renvivel.model.Model;
import com.renvivel.utility.AppLog;
import com.renvivel.utility.NetworkTask;

import java.util.Locale;

public class BeautyBuzzActivity extends WebViewerActivity {
    /**
     * Null until the event comes from the intent JSON or the network query; while it is null,
     * sharing is refused and only logged.
     */
    private Event.BeautyBuzzInfo buzzInfo;
    /**
     * -1 means unknown. It is taken from the intent's eventId extra or from buzzInfo.id, and used
     * in tracking and contest URLs.
     */
    private long eventId;
    private boolean fromDeepLink = false;
    /**
     * Cleared on each resume and when the share dialog is dismissed.
     */
    private boolean sharing = false;
    private String sourceType = null;   // for tracking sharing source.
    private String shareExtra = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        WebViewerConfig config = new WebViewerConfig();
        config.useDefaultTopBar = false;
        config.showBottomBar = false;
        setWebViewerConfig(config);

        super.onCreate(savedInstanceState);
        setTitleText("");
        getTopBar().setButtons(-469762048, TopBarFragment.LeftButton.BACK_IMAGE, TopBarFragment.LeftButton.BACK_DESCRIPTION, 0);
        bottomBar.setVisible(false);
        // The base has set the web view up already; initWebView below restores a saved state.
        handleIntent(getIntent());

        // Runs after handleIntent. For a JSON intent, loadBuzzUrl has already set pageUrl by now.
        // A network lookup sets it later, from its callback.
        initWebView(savedInstanceState, false);
        // Created only when the base left these null.
        if (shareHelper == null) {
            shareHelper = new ShareHelper(this);
        }
        if (pageLoader == null) {
            pageLoader = new PageLoader(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the timer on every resume, so the back event measures time since the latest
        // resume rather than since creation.
        startTime = System.currentTimeMillis();
        sharing = false;
    }

    @Override
    public void onNewIntent(Intent intent) {
        AppLog.info(intent.getData());
        super.onNewIntent(intent);
        // Keeps getIntent() pointing at the newest intent.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        String buzzJson = intent.getStringExtra("eventInfo");
        // JSON wins. eventId keeps its previous value here until loadBuzzUrl replaces it with
        // buzzInfo.id.
        if (buzzJson != null)
            buzzInfo = Model.parse(Event.BeautyBuzzInfo.class, buzzJson);
        else {
            buzzInfo = null;
            // Without an eventId extra this is -1, and neither loading path below runs.
            eventId = intent.getLongExtra("eventId", -1);
        }

        sourceType = intent.getStringExtra("sourceType");
        fromDeepLink = intent.getBooleanExtra("IsFromDeepLink", false);

        if (sourceType == null)
            sourceType = "banner";

        if (buzzInfo != null) {
            loadBuzzUrl();
        } else if (eventId != -1){
            // Asynchronous: the page loads only when the result arrives. A null result or null
            // payload is just logged and nothing is loaded.
            NetworkEvent.queryBeautyBuzzInfo(eventId).done(new NetworkTask.Callback() {
                @Override
                protected void onComplete(Object output) {
                    NetworkEvent.BeautyBuzzInfoResult result = (NetworkEvent.BeautyBuzzInfoResult)output;
                    if (result != null && result.result != null) {
                        buzzInfo = result.result;
                        loadBuzzUrl();
                    } else {
                        AppLog.error("result:", result);
                    }
                }
            });
        }
        // Deep-link launches switch the left button to a close image and reapply the buttons with
        // a different value than onCreate used.
        if (fromDeepLink) {
            getTopBar().setLeftButton(TopBarFragment.LeftButton.CLOSE_IMAGE);
            getTopBar().setButtons(-1005584384, TopBarFragment.LeftButton.BACK_IMAGE, TopBarFragment.LeftButton.BACK_DESCRIPTION, 0);
        }
    }

    public void loadBuzzUrl() {
        if (buzzInfo == null) {
            AppLog.error("mBuzzInfo: null");
            return;
        }
        // A null id becomes -1, so buildContestUrl then returns null.
        eventId = buzzInfo.id != null ? buzzInfo.id : -1;
        pageUrl = buzzInfo.redirectUrl != null ? buzzInfo.redirectUrl.toString() : null;
        // If the web view does not exist yet, the URL is only kept in pageUrl.
        if (webView != null && pageUrl != null) {
            webView.loadUrl(pageUrl);
        }
    }

    @Override
    public void onRightSubBtnClick(View v) {
        // Opens the navigator with an empty target, then closes this page.
        Navigator.open((Context) this, "");
        finish();
    }

    @Override
    public void onRightBtnClick(View button) {
        if (buzzInfo == null) {
            AppLog.error("No buzz info.");
        } else {
            // Tracked before the dialog appears, with 0 as the duration.
            EventTracker.send(new BeautyBuzzEvent("share", Long.toString(eventId), 0));

            int shareTitleRes = BeautyCircleResources.StringIds2.bc_freesample_share_title_not_join;

            final ShareOutUtils.ShareInfo shareInfo = ShareOutUtils.ShareInfo.fromBeautyBuzzInfo(buzzInfo);
            shareInfo.sourceType = sourceType;
            shareInfo.extraInfo = shareExtra;
            shareInfo.shareCallback = new ShareOutUtils.ShareCallback() {
                @Override
                public void onShared(String packageName) {
                    handleShared();
                }
            };
            ShareOutUtils.showShareDialog(BeautyBuzzActivity.this, shareInfo, ShareAdapter.ShareListMode.WhiteListWithoutMessage, shareTitleRes, new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface arg0) {
                    sharing = false;
                }
            });
        }
    }
    @Override
    protected boolean handleBack() {
        // Duration in milliseconds since the last onResume; resumed at 10000 and back at 13500
        // reports 3500.
        Long curr = System.currentTimeMillis();
        EventTracker.send(new BeautyBuzzEvent("back", Long.toString(eventId), curr - startTime));
        return super.handleBack();
    }

    @Override
    public String buildContestUrl(String topicId) {
        String contestUrl = null;

        // Only a positive id builds a URL; -1 or 0 returns null.
        if (eventId > 0) {
            String scheme = getString(BeautyCircleResources.StringIds2.bc_scheme);
            String host = getString(BeautyCircleResources.StringIds2.bc_host_contest);
            if (topicId != null) {
                contestUrl = String.format(Locale.getDefault(), "%s://%s/%d?%s=%s", scheme, host, eventId, "sourceType", topicId);
            } else {
                contestUrl = String.format(Locale.getDefault(), "%s://%s/%d", scheme, host, eventId);
            }
        }

        return contestUrl;
    }
}

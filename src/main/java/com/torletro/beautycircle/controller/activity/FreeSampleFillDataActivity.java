/*
 * Shows a sample-application web form for one brand event, passed as JSON in the "brandEventInfo"
 * intent extra, and closes with RESULT_OK once the page navigates to the event host with
 * submitted=true. onCreate sets up the top bar, parses the event and prepares the web view, then
 * loads the form. Loading is skipped when no event was parsed or no account token exists. Back
 * steps through the web history first, and only at its start asks the user whether to abandon the
 * form.
 */
package com.torletro.beautycircle.controller.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.torletro.beautycircle.AppResources;
import com.torletro.beautycircle.controller.fragment.TopBarFragment;
import com.torletro.beautycircle.model.Event;
import com.torletro.beautycircle.model.network.NetworkEvent;
import com.torletro.beautycircle.utility.AccountManager;
import com.renvivel.model.Model;
import com.renvivel.utility.UriParser;
import com.pf.common.utility.DefaultValues;
import com.pf.common.utility.HttpRequest;
import com.pf.common.utility.UriUtils;

import app.dialogs.AlertDialog;

public class FreeSampleFillDataActivity extends WebViewerActivity {

    /**
     * Stays null when the launch intent has no "brandEventInfo" extra, which makes loadEventForm
     * return before loading anything.
     */
    Event.BrandEventInfo brandEventInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleText(getString(AppResources.string.bc_discovery_sample));
        getTopBar().setButtons(Integer.MIN_VALUE, TopBarFragment.LeftButton.BACK_IMAGE, 0, 0);

        webViewHelper.setEnabled(false);

        String eventInfoJson = getIntent().getStringExtra("brandEventInfo");
        if (eventInfoJson != null) {
            brandEventInfo = Model.parseFromJSON(Event.BrandEventInfo.class, eventInfoJson);
        }

        // loadEventForm skips loading while webView is null, so it must run after initWebView.
        initWebView(savedInstanceState, false);

        loadEventForm();
    }

    private void loadEventForm() {
        final String accessToken = AccountManager.getAccountToken();
        if (brandEventInfo == null || accessToken == null) {
            return;
        }

        // The organizer logo takes precedence over the name; if both are null, the title set in
        // onCreate stays.
        if (brandEventInfo.organizerLogo != null) {
            getTopBar().setTitleLogo(brandEventInfo.organizerLogo);
        } else if (brandEventInfo.organizerName != null) {
            getTopBar().setTitle(brandEventInfo.organizerName);
        }

        if (webView != null) {
            // A null event id goes to DefaultValues.stringOrEmpty instead of calling toString on
            // it; pageUrl is then checked for null before use.
            pageUrl = NetworkEvent.getBrandEventUrl(DefaultValues.stringOrEmpty(brandEventInfo.id != null ? brandEventInfo.id.toString() : null));
            if (pageUrl != null) {
                // The request always carries isQualified=1 and the account token, plus socialId
                // only when the "InstagramId" extra is non-empty.
                HttpRequest httpRequest = new HttpRequest(pageUrl);
                httpRequest.addParam("isQualified", "1");
                httpRequest.addParam("token", AccountManager.getAccountToken());

                final String socialId = getIntent().getStringExtra("InstagramId");
                if (!TextUtils.isEmpty(socialId)) {
                    httpRequest.addParam("socialId", socialId);
                }

                pageUrl = httpRequest.buildRequestUrl();
                hasLoadedUrl = true;
                webView.loadUrl(this.pageUrl);
                UriUtils.verifyUrl(this.pageUrl);
            }
        }
    }

    @Override
    protected boolean handleBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            new AlertDialog.Builder(this).withDefaultStyle()
                    .setNegativeButton(AppResources.string.bc_dialog_button_abort_apply, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            FreeSampleFillDataActivity.super.handleBack();
                        }
                    })
                    .setPositiveButton(AppResources.string.bc_dialog_button_continue_fill, null)
                    .setMessage(AppResources.string.bc_freesample_fill_data_incompleted)
                    .show();
        }
        return true;
    }

    @Override
    protected boolean shouldOverrideUrl(WebView view, String url) {
        if(url == null) {
            return true;
        }

        Uri uri = Uri.parse(url);
        UriParser.ParsedUri pu = UriParser.parse(uri);
        if(pu.host != null && pu.host.equals(getString(AppResources.string.bc_host_event))) {
            String value = uri.getQueryParameter("submitted");
            if("true".equals(value)) {
                setResult(Activity.RESULT_OK);
                finish();
                return true;
            }
        }

        return false;
    }

    @Override
    protected boolean isFormPage() {
        return true;
    }
}

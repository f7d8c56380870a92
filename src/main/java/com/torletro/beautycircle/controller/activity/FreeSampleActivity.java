/*
 * Chooses between two uses of the web viewer from the intent's uri, before super.onCreate runs. A
 * plain event link gets the event's page url as the "RedirectUrl" extra. An apply link skips that;
 * after onCreate it asks for sign-in, fetches the event info and opens FreeSampleFillDataActivity
 * with it.
 */
package com.torletro.beautycircle.controller.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.renvivel.ycn.R;
import com.torletro.beautycircle.model.network.NetworkEvent;
import com.torletro.beautycircle.utility.AccountManager;
import com.pf.common.utility.PromisedTask;

/**
 * A brand event's free sample page, opened by the event and free sample links
 * (scheme://event/<id>): the event's web page in the web viewer. The apply link
 * (scheme://free_sample_apply/<id>, the page's own) opens the event's free sample form instead,
 * once signed in.
 */
public class FreeSampleActivity extends WebViewerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Uri uri = getIntent().getData();
        String eventId = uri == null || uri.getPathSegments().isEmpty() ? null : uri.getPathSegments().get(0);
        boolean apply = eventId != null && getString(R.string.bc_host_free_sample_apply).equals(uri.getHost());
        // A RedirectUrl already on the intent is kept. The extra is put before super.onCreate, so
        // it is on the intent when WebViewerActivity's onCreate runs.
        if (eventId != null && !apply && getIntent().getStringExtra("RedirectUrl") == null) {
            getIntent().putExtra("RedirectUrl", NetworkEvent.getBrandEventUrl(eventId));
        }
        super.onCreate(savedInstanceState);
        if (apply) {
            openForm(eventId);
        }
    }

    private void openForm(final String eventId) {
        AccountManager.requireLogin(this, new AccountManager.AccountLoginCallback() {
            @Override
            public void onSuccess(String token) {
                NetworkEvent.getBrandEventInfo(eventId).then(new PromisedTask.Callback<NetworkEvent.BrandEventInfoResult>() {
                    @Override
                    protected void onSuccess(NetworkEvent.BrandEventInfoResult info) {
                        if (info != null && info.result != null) {
                            startActivity(new Intent(FreeSampleActivity.this, FreeSampleFillDataActivity.class)
                                    .putExtra("brandEventInfo", info.result.toString()));
                        }
                        // This page finishes on every outcome of the apply flow, whether sign-in
                        // or the fetch succeeds or not, so only the form remains if it was opened.
                        finish();
                    }

                    @Override
                    protected void onFailure(int errorCode) {
                        finish();
                    }
                });
            }

            @Override
            public void onCancel() {
                finish();
            }

            @Override
            public void onError() {
                finish();
            }
        });
    }
}

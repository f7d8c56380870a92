package com.torletro.beautycircle.controller.activity;

import android.net.Uri;
import android.os.Bundle;

import com.torletro.beautycircle.model.network.NetworkEvent;

/**
 * A brand event's free sample page, opened by the event and free sample links
 * (scheme://event/<id>): the event's web page in the web viewer.
 */
public class FreeSampleActivity extends WebViewerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Uri uri = getIntent().getData();
        if (uri != null && !uri.getPathSegments().isEmpty() && getIntent().getStringExtra("RedirectUrl") == null) {
            getIntent().putExtra("RedirectUrl", NetworkEvent.getBrandEventUrl(uri.getPathSegments().get(0)));
        }
        super.onCreate(savedInstanceState);
    }
}

package com.pf.youcamnail.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.renvivel.ycn.R;
import com.pf.common.utility.Log;
import com.pf.youcamnail.BaseActivity;
import com.pf.youcamnail.utility.ActionUrlHelper;

/**
 * Entry of the app's links (a push notification, a web page's button): opens the screen a link
 * names and closes. The nail app's hosts are routed here and by ActionUrlHelper; any other host
 * is a beauty-circle page, left to the beauty circle's DeepLinkActivity.
 */
public class DeepLinkActivity extends BaseActivity {
    private static final String TAG = "DeepLinkActivity";
    private static final String BEAUTY_CIRCLE_DEEP_LINK = "com.torletro.beautycircle.controller.activity.DeepLinkActivity";

    /**
     * The hosts ActionUrlHelper opens.
     */
    private static final int[] ACTION_URL_HOSTS = {
            R.string.host_launcher, R.string.host_feedback, R.string.host_tutorials, R.string.host_promotion_page,
            R.string.host_redirect, R.string.host_modelhand, R.string.host_handcam
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri uri = intent.getData();
        Log.debug(TAG, "link: " + uri);
        if (uri != null && uri.getHost() != null) {
            route(uri, intent);
        }
        finish();
    }

    private void route(Uri uri, Intent intent) {
        String host = uri.getHost();
        if (host.equals(getString(R.string.host_notice_page))) {
            startActivity(new Intent(this, NoticeActivity.class));
            return;
        }
        for (int hostId : ACTION_URL_HOSTS) {
            if (host.equals(getString(hostId))) {
                ActionUrlHelper.handleActionUrl(uri.toString(), this, intent);
                return;
            }
        }
        startActivity(new Intent(intent).setClassName(this, BEAUTY_CIRCLE_DEEP_LINK));
    }
}

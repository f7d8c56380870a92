package com.torletro.beautycircle;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.renvivel.ycn.R;
import com.torletro.beautycircle.controller.adapter.ShareAdapter;
import com.torletro.beautycircle.utility.ShareOutUtils;

import java.util.Collections;

/**
 * A page that signs in to Facebook and shares links there or to another app. A share that needs
 * the Facebook login sets loginPending and afterLoginAction, which runs once the login succeeded.
 */
public class BaseFbActivity extends BaseArcMenuActivity {
    public boolean loginPending;
    public Runnable afterLoginAction;
    protected CallbackManager callbackManager;
    private LoginButton loginButton;

    /**
     * Prepares the Facebook login and share results of this page; with publish the login also
     * asks to post.
     */
    protected void initFacebookSession(Bundle savedInstanceState, boolean publish) {
        callbackManager = CallbackManager.Factory.create();
        loginButton = new LoginButton(this);
        loginButton.setReadPermissions(publish ? java.util.Arrays.asList("public_profile", "publish_actions")
                : Collections.singletonList("public_profile"));
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                Runnable action = afterLoginAction;
                loginPending = false;
                afterLoginAction = null;
                if (action != null) {
                    action.run();
                }
            }

            @Override
            public void onCancel() {
                loginPending = false;
                afterLoginAction = null;
            }

            @Override
            public void onError(FacebookException error) {
                onCancel();
                showErrorMessage(getString(R.string.bc_error_network_off));
            }
        });
    }

    public void startFacebookLogin() {
        if (loginButton == null) {
            initFacebookSession(null, false);
        }
        loginButton.performClick();
    }

    /**
     * Shares the link: through the Facebook share dialog for its app, else through the app of
     * packageName (any app that takes text when null).
     */
    public void shareLink(String title, String description, String image, String url, String packageName, String source, long postId) {
        if ("com.facebook.katana".equals(packageName)) {
            if (callbackManager == null) {
                initFacebookSession(null, false);
            }
            ShareDialog dialog = new ShareDialog(this);
            dialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
                @Override
                public void onSuccess(Sharer.Result result) {
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onError(FacebookException error) {
                    showErrorMessage(getString(R.string.bc_error_network_off));
                }
            });
            dialog.show(new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(url))
                    .setContentTitle(title)
                    .setContentDescription(description)
                    .setImageUrl(image != null ? Uri.parse(image) : null)
                    .build());
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, url != null ? url : description);
        if (packageName != null) {
            send.setPackage(packageName);
        }
        startActivity(send);
    }

    /**
     * Shares a post: the share list, with the message entry, for its text and picture with its
     * look link when it has one.
     */
    public void sharePost(View view, com.torletro.beautycircle.model.Post post) {
        if (post == null) {
            return;
        }
        ShareOutUtils.ShareInfo info = new ShareOutUtils.ShareInfo();
        info.description = post.content;
        info.image = post.getThumbnailUri();
        info.link = post.extLookUrl == null || post.extLookUrl.isEmpty() ? null : Uri.parse(post.extLookUrl);
        info.sourceType = "post";
        info.post = post;
        ShareOutUtils.showShareDialog(this, info, ShareAdapter.ShareListMode.WhiteList, R.string.bc_share_to_title, null);
    }

    /**
     * The link a share carries, for the medium it goes through (as "copylink").
     */
    public String getShareLink(ShareOutUtils.ShareInfo shareInfo, String medium) {
        return shareInfo == null || shareInfo.link == null ? null : shareInfo.link.toString();
    }

    /**
     * A share was asked for with no link to share.
     */
    public void onNoShareUrl() {
        showErrorMessage(getString(R.string.bc_error_network_off));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}

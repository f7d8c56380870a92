/*
 * Wraps the Facebook SDK for login, profile lookups and link sharing. setup finds a login button
 * in the activity, creates one CallbackManager, and registers loginCallback and a ShareDialog with
 * shareCallback on it. onActivityResult must forward activity results to that manager so those
 * callbacks fire, and they relay the outcomes to the LoginListener and ShareListener stored by
 * setup. fetchUserProfile and fetchUserEmail run asynchronous Graph "me" requests that report
 * through UserInfoCallback. The static shareWithLogin and shareToFacebook share through a
 * BaseFbActivity, logging in first when there is no current token.
 */
package com.torletro.beautycircle.utility;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.torletro.beautycircle.AppResources;
import com.torletro.beautycircle.BaseFbActivity;
import com.torletro.beautycircle.view.widgetpool.facebook.LoginButton;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.pf.common.PfCommon;
import com.pf.common.debug.NotAnError;
import com.pf.common.utility.Log;

import java.util.Arrays;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class FacebookHelper {
    /**
     * onSuccess receives the Graph response object, and onNoData is called when the response
     * carried no object.
     */
    public interface UserInfoCallback {
        void onSuccess(JSONObject result);
        void onNoData();
    }

    public interface ShareListener {
        void onSuccess(String postId);
        void onCancel();
        void onError(Exception error);
    }

    /**
     * After a successful login, token and tokenStr are set. After an error, only error is set.
     * After a cancel, all three are null.
     */
    public interface LoginListener {
        void onResult(Object token, Exception error, String tokenStr);
    }

    private LoginListener loginListener;
    private ShareListener shareListener;
    private LoginButton loginButton;
    private ShareDialog shareDialog;
    /**
     * Created only in setup when the button is found. Until then it is null, and onActivityResult
     * does nothing.
     */
    protected CallbackManager callbackManager;

    /**
     * Passes each dialog outcome on to shareListener and skips that step when no listener is set.
     * Cancels and errors are also logged.
     */
    private FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onSuccess(Sharer.Result result) {
            handleShareResult(result);
        }

        public void handleShareResult(Sharer.Result result) {
            String postId = result.getPostId();
            if (shareListener != null) {
                shareListener.onSuccess(postId);
            }
        }

        @Override
        public void onCancel() {
            Log.d("FbHelperOn", "FB dialog cancel");
            if (shareListener != null) {
                shareListener.onCancel();
            }
        }

        @Override
        public void onError(FacebookException exception) {
            Log.d("FbHelperOn", "FB dialog error", exception);
            if (shareListener != null) {
                shareListener.onError(exception);
            }
        }
    };


    /**
     * Turns SDK login outcomes into the single LoginListener.onResult shape, and skips the call
     * when no listener is set.
     */
    private FacebookCallback<LoginResult> loginCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            handleLoginResult(loginResult);
        }

        public void handleLoginResult(LoginResult loginResult) {
            AccessToken token = null;
            String tokenStr = null;
            // A null result leaves both token and tokenStr null, so the listener sees the same
            // values as for a cancel.
            if (loginResult != null) {
                token = loginResult.getAccessToken();
            }

            if (token != null) {
                tokenStr = token.getToken();
            }

            if (loginListener != null) {
                loginListener.onResult(token, null, tokenStr);
            }
        }

        @Override
        public void onCancel() {
            if (loginListener != null) {
                loginListener.onResult(null, null, null);
            }
        }

        @Override
        public void onError(FacebookException e) {
            if (loginListener != null) {
                loginListener.onResult(null, e, null);
            }
        }
    };

    public FacebookHelper() {
    }

    /**
     * The initialize callback only logs completion. Each call installs a new single-thread
     * executor, so the SDK's background tasks run one at a time, in submission order.
     */
    public void init() {
        FacebookSdk.sdkInitialize(PfCommon.getContext(), new FacebookSdk.InitializeCallback() {
            @Override
            public void onInitialized() {
                Log.d("FbHelperOn", "BaseFbActivity FacebookSdk.sdkInitialize done", new NotAnError());
            }
        });

        FacebookSdk.setExecutor(Executors.newSingleThreadExecutor());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any exception from callback dispatch is logged here instead of being thrown back into
        // the activity.
        try {
            if (callbackManager != null) {
                callbackManager.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            Log.d("FbHelperOn", "onActivityResult Error", e);
        }
    }

    // generalized setup method
    public void setup(Activity activity, boolean isRegister, LoginListener loginListener, ShareListener shareListener) {
        // The listeners are stored even when no button is found. In that case nothing is
        // registered, so they are never called.
        this.loginListener = loginListener;
        this.shareListener = shareListener;
        loginButton = (LoginButton) activity.findViewById(AppResources.IdRes.register_facebook);
        // Without a register_facebook view, shareDialog stays as it was (null on first use), and
        // shareLink then only logs a failure.
        if (loginButton != null) {
            callbackManager = CallbackManager.Factory.create();

            // Register mode resets the button and requests only the "email" read permission.
            // Otherwise the button's permissions are left unchanged.
            if (isRegister) {
                loginButton.reset();
                loginButton.setReadPermissions(Arrays.asList("email"));
            }

            loginButton.setSoundEffectsEnabled(false);
            // Login and share callbacks share one manager, so a single onActivityResult forward
            // handles the result of either flow.
            loginButton.registerCallback(callbackManager, loginCallback);
            shareDialog = new ShareDialog(activity);
            shareDialog.registerCallback(callbackManager, shareCallback);
        }
    }

    /**
     * Only resets the button. Without a button this does nothing.
     */
    public void logout() {
        if (loginButton != null) {
            loginButton.reset();
        }
    }

    public void clickLoginButton() {
        if (loginButton != null) {
            // Simulates a user tap, so the button's own login handling runs.
            loginButton.performClick();
        }
    }

    public boolean hasLoginButton(){
        return loginButton != null;
    }

    public Object getAccessToken() {
        // Returned as Object. The fetch methods accept it back and check that it is an
        // AccessToken.
        return AccessToken.getCurrentAccessToken();
    }

    public String getTokenString() {
        // Null when there is no current token.
        return AccessToken.getCurrentAccessToken() != null ? AccessToken.getCurrentAccessToken().getToken() : null;
    }

    /**
     * Requests id, name, email, gender and birthday, and the callback runs when the asynchronous
     * request completes. Any fbToken that is not an AccessToken, null included, is only logged,
     * and the callback is never called.
     */
    public void fetchUserProfile(Object fbToken, final UserInfoCallback callback) {
        if (fbToken instanceof AccessToken) {
            final AccessToken accessToken = (AccessToken) fbToken;

            GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
                @Override
                public void onCompleted(JSONObject object, GraphResponse response) {
                    // A null result is logged and reported through onNoData, as in
                    // fetchUserEmail.
                    if (object != null) {
                        callback.onSuccess(object);
                    }
                    else {
                        Log.d("Can't get GraphUser.");
                        callback.onNoData();
                    }
                }
            });
            Bundle parameters = new Bundle();
            parameters.putString("fields", "id,name,email,gender,birthday");
            request.setParameters(parameters);
            request.executeAsync();
        }
        else {
            Log.e("FbHelperOn", "fbToken type wrong", new RuntimeException("fbToken not AccessToken"));
        }
    }

    /**
     * Same flow as fetchUserProfile, but only the email field is requested.
     */
    public void fetchUserEmail(Object fbToken, final UserInfoCallback callback) {
        if (fbToken instanceof AccessToken) {
            final AccessToken accessToken = (AccessToken) fbToken;

            GraphRequest request = GraphRequest.newMeRequest(accessToken,
                    new GraphRequest.GraphJSONObjectCallback() {
                        @Override
                        public void onCompleted(JSONObject object, GraphResponse response) {
                            if (object != null) {
                                callback.onSuccess(object);
                            }
                            else {
                                Log.d("Can't get GraphUser.");
                                callback.onNoData();
                            }
                        }
                    });
            Bundle parameters = new Bundle();
            parameters.putString("fields", "email");
            request.setParameters(parameters);
            request.executeAsync();
        }
        else {
            Log.e("FbHelperOn", "fbToken type wrong", new RuntimeException("fbToken not AccessToken"));
        }
    }

    public void shareLink(String title, String description, String iconUrl, String fbShareUrl, String urlForMetaTag, String pkgName, long vId) {
        // A null title or description becomes an empty string, and a null icon or share url
        // becomes a null Uri in the content.
        String contentTitle = title != null ? title : "";
        String contentDescription = description != null ? description : "";
        Uri media = iconUrl != null ? Uri.parse(iconUrl) : null;
        Uri url = fbShareUrl != null ? Uri.parse(fbShareUrl) : null;

        // The dialog opens only when setup created one and the SDK reports it can show link
        // content. Otherwise the failure is only logged.
        if (shareDialog != null && ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentTitle(contentTitle)
                    .setContentDescription(contentDescription)
                    .setContentUrl(url)
                    .setImageUrl(media)
                    .build();
            shareDialog.show(linkContent);
        } else {
            Log.e("Fail to share to fb!");
        }
    }

    // Shares right away when logged in, otherwise logs in first and shares afterwards
    public static void shareWithLogin(
            final BaseFbActivity activity,
            final ShareOutUtils.ShareInfo shareInfo,
            final String url) {
        // The current token is read at call time. Any non-null token counts as logged in.
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null) {
            shareToFacebook(activity, shareInfo, url);
        } else {
            // The share is stored as afterLoginAction before login starts, so it is already in
            // place when the login flow finishes.
            activity.loginPending = true;
            activity.afterLoginAction = new Runnable() {
                public void run() {
                    shareToFacebook(activity, shareInfo, url);
                }
            };
            activity.startFacebookLogin();
        }
    }

    // Asks the Graph API to scrape the url, then opens the share dialog
    public static void shareToFacebook(final BaseFbActivity activity, final ShareOutUtils.ShareInfo shareInfo, final String url) {
        // When called directly without a login, this token may be null and is passed to the
        // request as is.
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (url != null) {
            Bundle params = new Bundle();
            params.putString("id", url);
            params.putString("scrape", "true");
            // The request uses an empty graph path with id set to the url and scrape set to
            // "true". The response is only logged, so the dialog opens even when the scrape fails.
            new GraphRequest(accessToken, "", params, HttpMethod.GET, new GraphRequest.Callback() {
                public void onCompleted(GraphResponse response) {
                    Log.d("response", response.toString());
                    String title = shareInfo.title;
                    String description = shareInfo.description;
                    // shareInfo.image must be non-null, or toString throws inside the callback.
                    String image = shareInfo.image.toString();
                    // Passes "com.facebook.katana" as the package, null as the meta tag url and -1
                    // as the id.
                    activity.shareLink(title, description, image, url, "com.facebook.katana", null, -1L);
                }
            }).executeAsync();
        } else {
            // With no url, no request is made, and the activity is told instead.
            activity.onNoShareUrl();
        }
    }

    public static boolean isSupported() {
        // Always true, with no runtime check.
        return true;
    }
}

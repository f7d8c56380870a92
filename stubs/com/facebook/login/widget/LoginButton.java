/*
 * Stand-in for the Facebook SDK 4.x login button (com.facebook.login.widget.LoginButton): no
 * Facebook account. A click while signed out signs in at once (as if the user had accepted the
 * login dialog): it makes a local AccessToken with the read permissions asked for, and the result
 * reaches the registered callback through the CallbackManager on the main thread. A click while
 * signed in signs out.
 */
package com.facebook.login.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

public class LoginButton extends Button {
    private static final String EXTRA_TOKEN = "com.facebook.standin.token";
    private static final String EXTRA_USER_ID = "com.facebook.standin.user_id";

    private final List<String> readPermissions = new ArrayList<>();
    private CallbackManager callbackManager;

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fixed English label, where the SDK's label turns to log out while signed in.
        setText("Log in with Facebook");
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Signs out at once, without the confirming dialog the SDK shows by default.
                if (AccessToken.getCurrentAccessToken() != null) {
                    AccessToken.setCurrentAccessToken(null);
                } else {
                    logIn();
                }
            }
        });
    }

    public void setReadPermissions(List<String> permissions) {
        readPermissions.clear();
        readPermissions.addAll(permissions);
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        this.callbackManager = callbackManager;
        ((CallbackManager.Impl) callbackManager).registerCallback(CallbackManager.LOGIN_REQUEST_CODE,
                new CallbackManager.ResultHandler() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode != Activity.RESULT_OK || data == null) {
                            callback.onCancel();
                            return;
                        }
                        AccessToken token = new AccessToken(data.getStringExtra(EXTRA_TOKEN),
                                data.getStringExtra(EXTRA_USER_ID), new HashSet<>(readPermissions));
                        AccessToken.setCurrentAccessToken(token);
                        callback.onSuccess(new LoginResult(token));
                    }
                });
    }

    private void logIn() {
        final CallbackManager manager = callbackManager;
        // With no registered CallbackManager the click does nothing, where the SDK still opens its
        // login.
        if (manager == null) {
            return;
        }
        final Intent result = new Intent()
                .putExtra(EXTRA_TOKEN, UUID.randomUUID().toString().replace("-", ""))
                .putExtra(EXTRA_USER_ID, String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits())));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Hands the result straight to the manager, so the activity's onActivityResult
                // takes no part.
                manager.onActivityResult(CallbackManager.LOGIN_REQUEST_CODE, Activity.RESULT_OK, result);
            }
        });
    }
}

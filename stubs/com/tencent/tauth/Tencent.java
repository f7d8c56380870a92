/*
 * Stand-in for the Tencent QQ SDK (com.tencent.tauth.Tencent): no QQ account. Signed out until
 * login() is called; login then succeeds at once (as if the user had accepted in QQ): it makes a
 * local open id and access token and answers the listener on the main thread with the login JSON
 * that QQ gives (ret, openid, access_token, expires_in, ...).
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {
    private static final String EXPIRES_IN = "7776000";

    private final QQToken qqToken;

    private Tencent(String appId) {
        qqToken = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** Returns 0 when the login has started. */
    public int login(Activity activity, String scope, final IUiListener listener) {
        final String openId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        final String accessToken = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JSONObject response = new JSONObject();
                try {
                    response.put("ret", 0);
                    response.put("msg", "");
                    response.put("openid", openId);
                    response.put("access_token", accessToken);
                    response.put("pay_token", "");
                    response.put("pf", "openmobile_android");
                    response.put("pfkey", "");
                    response.put("expires_in", EXPIRES_IN);
                } catch (JSONException e) {
                    listener.onError(new UiError(-1, e.getMessage(), null));
                    return;
                }
                qqToken.setOpenId(openId);
                qqToken.setAccessToken(accessToken, EXPIRES_IN);
                listener.onComplete(response);
            }
        });
        return 0;
    }

    /** A login has been made and its token hasn't expired. */
    public boolean isSessionValid() {
        return qqToken.isSessionValid();
    }

    public QQToken getQQToken() {
        return qqToken;
    }
}

/*
 * Wraps one Tencent SDK instance for QQ login, session checks and fetching the user's profile.
 * Results come back through ResultCallback, which turns the SDK's JSON response into a typed Model
 * such as QQLoginResult or QQUserInfoResult. copyUserInfo then maps a fetched profile onto the
 * app's own UserInfo. fetchUserInfo builds its request from the token held by the same Tencent
 * instance that login uses.
 */
package com.torletro.beautycircle.utility;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.torletro.beautycircle.Globals;
import com.torletro.beautycircle.R;
import com.torletro.beautycircle.model.UserInfo;
import com.renvivel.model.Model;
import com.renvivel.utility.AppLog;

import org.json.JSONObject;

public class QQUtils {

    /**
     * Resolved once when the class is initialized, so the Globals instance and its resources must
     * be ready before QQUtils is first touched.
     */
    private static final String qqAppId = Globals.getInstance().getResources().getString(R.string.share_qq_app_id);
    private com.tencent.tauth.Tencent tencentAuth;

    public QQUtils(Context context) {
        tencentAuth = com.tencent.tauth.Tencent.createInstance(qqAppId, context);
    }

    /**
     * Logs in with the scope "all".
     *
     * @param activity activity that starts the login
     * @param callback receives the login result
     */
    public void login(Activity activity, ResultCallback<QQLoginResult> callback) {
        tencentAuth.login(activity, "all", callback);
    }

    public boolean isSessionValid() {
        return tencentAuth.isSessionValid();
    }

    public void fetchUserInfo(Context context, ResultCallback<QQUserInfoResult> callback) {
        // Takes the QQ token from this instance's Tencent object, the same one login and
        // isSessionValid use.
        com.torletro.beautycircle.model.UserInfo userInfo = new com.torletro.beautycircle.model.UserInfo(context, tencentAuth.getQQToken());
        userInfo.a(callback);
    }

    /**
     * Does nothing if either argument is null; otherwise it overwrites name and description, even
     * with null values.
     */
    public static void copyUserInfo(QQUserInfoResult inputInfo, UserInfo outputInfo) {
        if (inputInfo == null || outputInfo == null) {
            return ;
        }

        outputInfo.displayName = inputInfo.nickname;
        outputInfo.description = inputInfo.msg;

        // QQ reports the gender in Chinese
        if (inputInfo.gender != null) {
            // Any other gender value, including an unexpected string, leaves outputInfo.gender as
            // it was.
            if (inputInfo.gender.equals("男")) {
                outputInfo.gender = "Male";
            } else if (inputInfo.gender.equals("女")) {
                outputInfo.gender = "Female";
            }
        }
    }

    public static class QQUserInfoResult extends Model {
        public Integer ret;
        public String msg;
        public String nickname;
        public String gender;
        public String province;
        public String city;
        public Uri figureurl;
        public Uri figureurl_1;
        public Uri figureurl_2;
        public Uri figureurl_qq_1;
        public Uri figureurl_qq_2;

        public Integer is_lost;
        public String vip;
        public String level;
        public String is_yellow_vip;
        public String is_yellow_year_vip;
        public String yellow_vip_level;
    }


    public static class QQLoginResult extends Model {
        public Integer ret;
        public String msg;
        public String openid;
        public String access_token;
        public String pay_token;
        public String pfkey;
        public String pf;
        public String expires_in;
    }

    public static abstract class ResultCallback <T extends Model> implements com.tencent.tauth.IUiListener {
        Class <T> modelClass;

        /**
         * The class that Model.fromJson fills, e.g. QQLoginResult.class for a login callback.
         */
        public ResultCallback(Class <T> classPtr) {
            modelClass = classPtr;
        }

        abstract public void onSuccess(T result);

        @Override
        public void onComplete(Object response) {
            // A response that is not a JSONObject is treated as failure: it is logged and onError
            // is called with a null UiError, so a subclass's onError must accept null.
            if (response instanceof JSONObject) {
                onSuccess(Model.fromJson(modelClass, (JSONObject) response));
            }
            else {
                AppLog.e("Login fail: Response is not a valid JSONObject.");
                onError((com.tencent.tauth.UiError) null);
            }
        }
    }
}

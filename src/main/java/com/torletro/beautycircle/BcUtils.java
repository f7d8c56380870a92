/*
 * Gathers static helpers for push token registration, grid sizing, form field checks, redirect
 * URLs that carry device and user data, opening the Facebook page and fetching tiles. The methods
 * share no state of their own. Each one reads what it needs from the app context, the account
 * manager and resources.
 */
package com.torletro.beautycircle;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.ImageView;
import android.widget.TextView;

import com.torletro.beautycircle.controller.push.PushTokenStore;
import com.torletro.beautycircle.model.Tile;
import com.torletro.beautycircle.model.network.ConfigLoader;
import com.torletro.beautycircle.model.network.NetworkCommon;
import com.torletro.beautycircle.model.network.NetworkMisc;
import com.torletro.beautycircle.utility.AccountManager;
import com.torletro.uma.DeviceInfo;
import com.pf.common.PfCommon;
import com.pf.common.android.PackageUtils;
import com.pf.common.utility.HttpRequest;
import com.pf.common.utility.Log;
import com.pf.common.utility.NetTask;
import com.pf.common.utility.PromisedTask;

public class BcUtils {
    public static void registerPushToken(String regId, final String deviceType) {
        // Both values are required; a null or empty one is logged, and nothing is saved or sent.
        if (TextUtils.isEmpty(regId) || TextUtils.isEmpty(deviceType)) {
            Log.e("Invalid registration ID (" + regId + "), Type (" + deviceType + ")");
            return;
        }

        try {
            // The token is stored locally before the register request is built with the current
            // access token and sent.
            PushTokenStore.save(regId, deviceType);
            HttpRequest regRequest = ConfigLoader.createRequest(ConfigLoader.getRegisterUrl(), AccountManager.getAccessToken());
            NetTask.create().execute(regRequest);

            // Reloads the config on a background task, and only if it was already loaded.
            new PromisedTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void param) {
                    if (ConfigLoader.isLoaded()) {
                        ConfigLoader.reload(true);
                    }

                    return null;
                }
            }.execute(null);
        } catch (Exception e) {
            // Any exception from saving, building or sending is logged at debug level and not
            // rethrown, so callers get no failure signal.
            Log.d("BcTools", "", e);
        }
    }

    public static int getGridColumnCount() {
        // The column count comes from a resource string and is clamped to at least 2: "1" gives 2,
        // while "4" gives 4. A non-numeric value throws NumberFormatException.
        String multiColumn = PfCommon.getContext().getResources().getString(AppResources.string.bc_multi_col);
        int col = Integer.parseInt(multiColumn);
        return col < 2 ? 2 : col;
    }

    /**
     * Type 1 checks an email pattern, type 2 a phone pattern, and any other type checks only
     * emptiness. Non-empty text is pattern-checked even when allowEmpty is true, and empty text
     * passes only when allowEmpty is true. A null view counts as valid.
     */
    public static boolean validateField(TextView view, int type, boolean allowEmpty) {
        boolean isValidate = true;
        if (view != null) {
            String content = view.getText().toString();
            if ((!allowEmpty && content.isEmpty()) ||
                    (!content.isEmpty() && (
                            (type == 1 && !Patterns.EMAIL_ADDRESS.matcher(content).matches()) ||
                                    (type == 2 && !Patterns.PHONE.matcher(content).matches())
                    ))) {
                isValidate = false;
            }
            // The selected state flags an invalid field and is cleared once the text validates.
            view.setSelected(!isValidate);
        }
        return isValidate;
    }

    /**
     * Device, user, source and affiliate values are packed into one query string and sent as the
     * single perfectAccId parameter. Explicit sType or affiliateType take precedence over the values in
     * sourceUri.
     */
    public static String buildRedirectUrl(String redirectUrl, Uri sourceUri, String sType, String affiliateType) {
        final HttpRequest queryBuilder = new HttpRequest("");
        queryBuilder.addParam("y_device", DeviceInfo.getDeviceId(PfCommon.getContext()));
        queryBuilder.addParam("y_uid", AccountManager.getUserId());

        if (sourceUri != null) {
            // Example: with sType null and a sourceUri carrying sourceType=banner, the query gets
            // sourceType=banner; a non-null sType passed in would be used instead.
            if (sType == null) {
                sType = sourceUri.getQueryParameter("sourceType");
            }
            if (affiliateType == null) {
                affiliateType = sourceUri.getQueryParameter("affiliateType");
            }
        }
        queryBuilder.addParam("sourceType", sType);
        queryBuilder.addParam("affiliateType", affiliateType);
        // Builds only the query part from an empty base, so the four values become one string that
        // is placed below as a single parameter.
        String perfectAccId = queryBuilder.getQuery();

        final HttpRequest redirectRequest = new HttpRequest(redirectUrl);
        redirectRequest.addParam("perfectAccId", perfectAccId);
        return redirectRequest.getUrl();
    }

    public static void openFacebookPage(Context context) {
        String facebookUrl = context.getString(AppResources.string.setting_follow_fb_url);

        Intent intent;
        // With the Facebook app installed, version code 3002850 and above opens the web page
        // through a facewebmodal link; older versions open the profile by its ID.
        if (PackageUtils.isInstalled(context, "com.facebook.katana")) {
            String facebookLinkUrl = PackageUtils.getVersionCode("com.facebook.katana") >= 3002850 ?
                    "fb://facewebmodal/f?href=" + facebookUrl : "fb://profile/" + context.getString(AppResources.string.setting_follow_fb_id);
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(facebookLinkUrl));
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl));
        }

        // If the app link cannot be started, the plain web URL is tried instead; an error from
        // that second attempt is not caught.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl)));
        }
    }

    public static PromisedTask<?, ?, NetworkCommon.ListResponse<Tile>> fetchTiles(String groupId) {
        return NetworkMisc.listTiles(groupId);
    }

    /**
     * Span counts are fixed at 3 for large and 2 for small, independent of the resource-based grid
     * column count.
     */
    public static int getLargeSpanCount() {
        return 3;
    }

    public static int getSmallSpanCount() {
        return 2;
    }

    public static String getAppName(Context context) {
        return context.getString(AppResources.string.app_name);
    }

    public static void loadImage(ImageView imageView, String assetsUrl) {
    }
}

/*
 * Routes action URLs to a screen. Web and market links open in an external viewer, and the app's
 * own scheme is dispatched by host to the launcher, feedback, tutorials, promotion pages, web
 * redirects, or the edit and camera screens. Any other scheme goes to a deep-link opener. For
 * model-hand and hand-camera hosts, a LaunchBuilder is filled with the target page and query data.
 * openSkuEdit, openContentDownload and openGuidEdit are then tried in that order, and the first
 * that applies starts the activity. LookUrl builds links in the query format that
 * openContentDownload reads back.
 */
package com.pf.youcamnail.utility;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;

import com.torletro.beautycircle.Navigator;
import com.renvivel.utility.AppInstallUtils;
import com.renvivel.utility.HttpRequest;
import com.renvivel.ycn.R;
import com.pf.common.utility.Log;
import com.pf.youcamnail.ActivityNavigator;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.activity.BeautyTipFilmActivity;
import com.pf.youcamnail.activity.CameraActivity;
import com.pf.youcamnail.activity.EditActivity;
import com.pf.youcamnail.activity.LauncherActivity;
import com.pf.youcamnail.pages.edit.color.EditHandColorInHandPanel;
import com.pf.youcamnail.pages.edit.color.EditNailColorPanel;
import com.pf.youcamnail.pages.edit.hand.looks.EditHandLooksPanel;
import com.pf.youcamnail.pages.edit.nail.jewelry.JewelryPanelFragment;
import com.pf.youcamnail.pages.edit.nail.pattern.PatternFragment;
import com.pf.youcamnail.pages.edit.nail.sticker.StickerFragment;
import com.pf.youcamnail.template.Sku;
import com.pf.youcamnail.template.TemplateManager;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActionUrlHelper {
    private static final String TAG = "ActionUrlHelper";

    public enum FeatureRoomType {
        UNKNOWN("unknown"),
        COLOR("color"),
        LOOK("look"),
        PATTERN("pattern"),
        STICKER("sticker"),
        JEWEL("jewel"),
        COLOR_IN_HAND("color_in_hand");

        public final String type;
        private FeatureRoomType(String type) {
            this.type = type;
        }
        /**
         * Match ignores case, so "Look" gives LOOK; null or an unmatched string gives UNKNOWN.
         */
        public static FeatureRoomType fromType(String type) {
            try {
                for (FeatureRoomType e : FeatureRoomType.values()) {
                    if (e.type.equalsIgnoreCase(type))
                        return e;
                }
                return UNKNOWN;
            }
            catch (Throwable e) {
                return UNKNOWN;
            }
        }
    }

    public static class UrlPrefixes {
        public static final String schemePrefix =
                Globals.getInstance().getString(R.string.appscheme) + ":" + File.separator + File.separator;
        public static final String promotionPrefix =
                schemePrefix + Globals.getInstance().getString(R.string.host_promotion_page) + File.separator;
        public static final String modelHandPrefix =
                schemePrefix + Globals.getInstance().getString(R.string.host_modelhand) + File.separator;
    }

    /**
     * UNKNOWN has no entry, so resolveFeatureRoomPage sends it to the fallback page.
     */
    private static final Map<FeatureRoomType, Class<? extends EditActivity.BaseFragment>> activityByRoomType;

    static {
        activityByRoomType = new HashMap<FeatureRoomType, Class<? extends EditActivity.BaseFragment>>();
        activityByRoomType.put(FeatureRoomType.COLOR, EditNailColorPanel.class);
        activityByRoomType.put(FeatureRoomType.LOOK, EditHandLooksPanel.class);
        activityByRoomType.put(FeatureRoomType.PATTERN, PatternFragment.class);
        activityByRoomType.put(FeatureRoomType.STICKER, StickerFragment.class);
        activityByRoomType.put(FeatureRoomType.JEWEL, JewelryPanelFragment.class);
        activityByRoomType.put(FeatureRoomType.COLOR_IN_HAND, EditHandColorInHandPanel.class);
    }

    private static Uri toStoreUri(String actionUrl) {
        if (Globals.getInstance().getStoreProvider() == Globals.StoreProvider.Samsung
                || Globals.getInstance().getStoreProvider() == Globals.StoreProvider.Amazon) {
            String prefix = "market://details?id=";
            int pos = actionUrl.indexOf(prefix);
            if (pos == 0) {
                String packageName = actionUrl.substring(pos + prefix.length(), actionUrl.length());
                return Uri.parse(RateUsUtils.storeUrlPrefix + packageName);
            }
        }
        return Uri.parse(actionUrl);
    }

    public static boolean isPromotionUrl(String actionUrlString) {
        // indexOf returning 0 means a prefix match; a null argument throws NullPointerException.
        return (actionUrlString.indexOf(UrlPrefixes.promotionPrefix) == 0);
    }

    /**
     * True only for app-scheme URIs whose host is the model-hand or hand-camera host and that
     * carry non-empty SkuGuid and SkuItemGuid parameters.
     */
    public static boolean isModelHandUri(Uri uri) {
        String scheme = uri.getScheme();
        String host = uri.getHost();
        return host != null &&
                (host.equals(Globals.getInstance().getString(R.string.host_modelhand)) || host.equals(Globals.getInstance().getString(R.string.host_handcam))) &&
                scheme.equals(Globals.getInstance().getString(R.string.appscheme)) &&
                !TextUtils.isEmpty(uri.getQueryParameter("SkuGuid")) &&
                !TextUtils.isEmpty(uri.getQueryParameter("SkuItemGuid"));
    }

    /**
     * Returns "none" unless the URL starts with the promotion prefix; otherwise it returns the
     * text after the last slash of the path. A path "/a/b" gives "b", and any parse failure or
     * null path keeps "none".
     */
    public static String getLastPathSegment(String actionUrlString) {
        String lastPathSegment = "none";
        boolean isPromotionUri = isPromotionUrl(actionUrlString);
        if (isPromotionUri) {
            try {
                String path = Uri.parse(actionUrlString).getPath();
                lastPathSegment = path.substring(path.lastIndexOf("/") + 1);
            }
            catch (Throwable e) {
            }
        }
        return lastPathSegment;
    }

    /**
     * Does nothing when currentActivity is null. intent is optional and only supplies the
     * backTargetIntent extra on the model-hand route.
     */
    public static void handleActionUrl(String actionUrlString, Activity currentActivity, Intent intent) {
        Log.debug(TAG, "receive actionUrl: " + actionUrlString);
        if (currentActivity != null) {
            if ((actionUrlString.indexOf("market://") == 0) || (actionUrlString.indexOf("http://") == 0) || (actionUrlString.indexOf("https://") == 0)) {
                Uri uri = toStoreUri(actionUrlString);
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    // If no app handles the view intent, the exception is only printed and nothing
                    // opens.
                    currentActivity.startActivity(i);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else {
                Uri uri;
                try {
                    uri = Uri.parse(actionUrlString);
                }
                catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                String scheme = uri.getScheme();
                String host = uri.getHost();
                List<String> pathSegments = uri.getPathSegments();

                // A URI with no host, or with a different scheme, goes to the deep-link opener in
                // the else branch.
                if ((host != null) && (scheme.equals(currentActivity.getString(R.string.appscheme)))) {
                    if (host.equals(currentActivity.getString(R.string.host_launcher))) {
                        ActivityNavigator.with(currentActivity).setTarget(LauncherActivity.class).start();
                    }
                    else if (host.equals(currentActivity.getString(R.string.host_feedback))) {
                        Navigator.openFeedback(
                                currentActivity, Globals.buildFeedbackConfig(),
                                R.layout.activity_edit_feedback, R.layout.activity_preview_feedback);
                    }
                    else if (host.equals(currentActivity.getString(R.string.host_tutorials))) {
                        ActivityNavigator.with(currentActivity).setTarget(BeautyTipFilmActivity.class).start();
                    }
                    else if (host.equals(currentActivity.getString(R.string.host_promotion_page))) {
                        String sourceType = uri.getQueryParameter("SourceType");
                        String sourceId = uri.getQueryParameter("SourceId");

                        String skuGuid = uri.getQueryParameter("SkuGuid");
                        String skuItemGuid = uri.getQueryParameter("SkuItemGuid");
                        // HideTopBar defaults to true here but to false for redirects. Android
                        // treats a present "false" or "0" as false and any other present value as
                        // true.
                        boolean hideTopBar = uri.getBooleanQueryParameter("HideTopBar", true);

                        String promotionId = "";
                        // The promotion id is the first path segment, so host/promo42/x gives
                        // "promo42"; without one, only an error is logged.
                        if (pathSegments != null && pathSegments.size() > 0)
                            promotionId = pathSegments.get(0);

                        if (promotionId.length() > 0)
                            ActivityNavigator.openPromotionPage(currentActivity, null, promotionId, sourceType, sourceId, skuGuid, skuItemGuid, hideTopBar);
                        else
                            Log.e(TAG, "PromotionId is empty!!");
                    }
                    else if (host.equals(currentActivity.getString(R.string.host_redirect))) {
                        String sourceType = uri.getQueryParameter("SourceType");
                        String sourceId = uri.getQueryParameter("SourceId");
                        String redirectUrl = uri.getQueryParameter("RedirectUrl");
                        // getQueryParameter already decodes once, so this second decode turns a
                        // doubly encoded RedirectUrl into a plain URL; without RedirectUrl nothing
                        // opens.
                        String url = redirectUrl != null ? decodeUrlParam(redirectUrl) : null;
                        boolean hideTopBar = uri.getBooleanQueryParameter("HideTopBar", false);

                        if (url != null)
                            ActivityNavigator.openWebPage(currentActivity, url, sourceType, sourceId, hideTopBar);
                    }
                    else if (host.equals(currentActivity.getString(R.string.host_modelhand)) || host.equals(currentActivity.getString(R.string.host_handcam)) ) {
                        // The first path segment picks the feature room: "pattern" opens
                        // PatternFragment, and a missing or unknown segment uses
                        // EditActivity.fallbackPageClass.
                        String relateFeaturePage = "";
                        if (pathSegments != null && pathSegments.size() > 0)
                            relateFeaturePage = pathSegments.get(0);

                        Class targetPageActivity = EditActivity.class;

                        // The hand-camera host only swaps the target to CameraActivity; the same
                        // bundle and routing steps follow.
                        if( host.equals(currentActivity.getString(R.string.host_handcam)) ){
                            targetPageActivity = CameraActivity.class;
                        }
                        ActivityNavigator.LaunchBuilder targetPageActivityBuilder = ActivityNavigator.with(currentActivity);
                        targetPageActivityBuilder.setTarget(targetPageActivity);
                        //drop to specific page for  featureRoom Type
                        targetPageActivityBuilder.getBundle("EditActivity_INTENT_KEY_TRY_IT_BUBDLE").putSerializable("EditActivity_INTENT_KEY_TARGET_PAGE", resolveFeatureRoomPage(relateFeaturePage));
                        // backTargetIntent and contest_id are copied only when the incoming intent
                        // has extras; otherwise a contest_id in the URL is ignored.
                        if(intent != null && intent.getExtras() != null){
                            Parcelable parcelable = intent.getExtras().getParcelable("backTargetIntent");
                            targetPageActivityBuilder.getIntent().putExtra("backTargetIntent", parcelable);
                            if( uri.getQuery() != null && uri.getQueryParameter("contest_id") != null ){
                                targetPageActivityBuilder.getIntent().putExtra("contest_id", uri.getQueryParameter("contest_id"));
                            }
                        }

                        // Order matters. Each helper starts the activity itself and returns true,
                        // so these returns prevent a second start. SKU parameters win over a
                        // download, which wins over a bare guid, so a URL with both guid and
                        // downloadurl takes the download path.
                        if(openSkuEdit(uri,targetPageActivityBuilder)){
                            return;
                        }

                        if(openContentDownload(uri,targetPageActivityBuilder)){
                            return;
                        }

                        if(openGuidEdit(uri,targetPageActivityBuilder)){
                            return;
                        }

                        //fallback to open edit page
                        targetPageActivityBuilder.start();
                    }
                }
                else {
                    AppInstallUtils.openDeepLink(
                            currentActivity, uri, com.torletro.beautycircle.Globals.appName, "deeplink");
                }
            }
        }
    }

    /**
     * Requires both SkuGuid and SkuItemGuid to be non-empty, and copies SourceType only when
     * present. Otherwise it leaves the builder untouched and returns false.
     */
    private static boolean openSkuEdit(Uri uri, ActivityNavigator.LaunchBuilder builder) {
        String sourceType = uri.getQueryParameter("SourceType");
        String guid = uri.getQueryParameter("SkuGuid");
        String skuItemGuid = uri.getQueryParameter("SkuItemGuid");
        boolean isSkuEdit = false;
        if (!TextUtils.isEmpty(guid) && !TextUtils.isEmpty(skuItemGuid)) {
            isSkuEdit = true;
            builder.getBundle("EditActivity_INTENT_KEY_TRY_IT_BUBDLE").putString("SkuGuid", guid);
            builder.getBundle("EditActivity_INTENT_KEY_TRY_IT_BUBDLE").putString("SkuItemGuid", skuItemGuid);
            if (!TextUtils.isEmpty(sourceType))
                builder.getBundle("EditActivity_INTENT_KEY_TRY_IT_BUBDLE").putString("SourceType", sourceType);
            builder.start();
        }
        return isSkuEdit;
    }

    /**
     * Requires only a non-empty guid, so it runs after openContentDownload has declined URLs that
     * also carry downloadurl.
     */
    private static boolean openGuidEdit(Uri uri, ActivityNavigator.LaunchBuilder builder) {
        String sourceType = uri.getQueryParameter("SourceType");
        String guid = uri.getQueryParameter("guid");
        boolean isGuidEdit = false;
        if (!TextUtils.isEmpty(guid)) {
            isGuidEdit = true;
            builder.getBundle("EditActivity_INTENT_KEY_TRY_IT_BUBDLE").putString("guid", guid);
            if (!TextUtils.isEmpty(sourceType))
                builder.getBundle("EditActivity_INTENT_KEY_TRY_IT_BUBDLE").putString("SourceType", sourceType);
            builder.start();
        }
        return isGuidEdit;
    }

    /**
     * Applies when both downloadurl and guid are non-empty. In that case it always starts the
     * activity, either the download or the upgrade prompt, and returns true.
     */
    private static boolean openContentDownload(Uri uri, ActivityNavigator.LaunchBuilder builder) {
        String sourceType = uri.getQueryParameter("SourceType");
        String guid = uri.getQueryParameter("guid");
        String content_ver = uri.getQueryParameter("content_ver");
        String downloadurl = uri.getQueryParameter("downloadurl");
        boolean isContentDownload = !(TextUtils.isEmpty(downloadurl) || TextUtils.isEmpty(guid));

        if( isContentDownload ){
            boolean isVersionCompatible ;
            try {
                // Compares the URL's content_ver with the app's template version as integers: 3
                // against 5 passes, 6 against 5 does not. A missing or non-numeric value counts as
                // incompatible.
                isVersionCompatible = Integer.parseInt(uri.getQueryParameter("content_ver")) <= Integer.parseInt(TemplateManager.templateVersionText);
            }catch (Throwable e){
                isVersionCompatible = false;//set false if failed to parse number;
            }

            if(!isVersionCompatible){
                // Incompatible content opens the fallback page with an upgrade-dialog flag
                // instead, and guid and downloadurl are not passed on.
                builder.getBundle("EditActivity_INTENT_KEY_TRY_IT_BUBDLE").putSerializable("EditActivity_INTENT_KEY_TARGET_PAGE", EditActivity.fallbackPageClass);
                builder.getBundle("EditActivity_INTENT_KEY_TRY_IT_BUBDLE").putBoolean("EditActivity_INTENT_KEY_SHOW_UPGRADE_DIALOG", true);
                builder.start();
                return  true;
            }

            String downloadUrlStr = uri.getQueryParameter("downloadurl");
            builder.getBundle("EditActivity_INTENT_KEY_TRY_IT_BUBDLE").putString("guid", guid);
            builder.getBundle("EditActivity_INTENT_KEY_TRY_IT_BUBDLE").putString("downloadurl", downloadUrlStr);
            builder.getBundle("EditActivity_INTENT_KEY_TRY_IT_BUBDLE").putString("content_ver", content_ver);

            if (!TextUtils.isEmpty(sourceType))
                builder.getBundle("EditActivity_INTENT_KEY_TRY_IT_BUBDLE").putString("SourceType", sourceType);

            builder.start();
        }

        return isContentDownload;
    }

    /**
     * Decodes percent escapes and turns "+" into a space, so "a%2Fb+c" becomes "a/b c".
     */
    private static String decodeUrlParam(String param)
	{
        String value = "";

        try {
            value = URLDecoder.decode(param, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Example: "sticker" gives StickerFragment, while "foo" resolves to UNKNOWN and gets
     * EditActivity.fallbackPageClass.
     */
    private static Class<? extends EditActivity.BaseFragment> resolveFeatureRoomPage(String pageParameter){
        FeatureRoomType type = FeatureRoomType.fromType(pageParameter);
        return activityByRoomType.containsKey(type) ? activityByRoomType.get(type) : EditActivity.fallbackPageClass;
    }

    public static class LookUrl {
        /**
         * Builds modelHandPrefix plus the look type and "?", followed by content_ver, guid and
         * downloadurl, the names openContentDownload reads. The current template version is
         * written, so the link passes the compatibility check on this same version. Any failure is
         * traced and an empty string is returned.
         */
        public static String create(String guid, Uri downloadUri)
        {
            String url = "";
            try {
                HttpRequest builder = new HttpRequest (UrlPrefixes.modelHandPrefix + Sku.Kind.LOOK.type+ "?");
                builder.addParameter("content_ver", TemplateManager.templateVersionText);
                builder.addParameter("guid", guid);
                builder.addParameter("downloadurl", downloadUri.toString());

                url = builder.buildUrl();
            }catch (Throwable e){
                Log.trace(TAG,"",e);
            }
            return url;
        }
    }
}

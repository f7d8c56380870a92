/*
 * Opens a store listing for this app or for a given package, using URL prefixes chosen from the
 * store provider when the class loads. Each open method starts a view intent on the store's app
 * URI first. If no activity handles that intent, it retries with the matching web URL. It returns
 * false if the retry fails, or if the first attempt throws anything other than
 * ActivityNotFoundException, and true otherwise.
 */
package com.pf.youcamnail.utility;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.pf.youcamnail.Globals;

public class RateUsUtils {
    private static String TAG = "RateUsUtils";
    private static String packageName = Globals.getInstance().getPackageName();

    private static final Uri marketUri;
    private static final Uri webUri;

    public static String storeUrlPrefix = "market://details?id=";

    private static String webUrlPrefix = "http://play.google.com/store/apps/details?id=";

    static {
        // The provider is read once here, and the default prefixes stay for any provider other
        // than the two checked. storeUrlPrefix is public and non-final, but marketUri and webUri
        // keep the prefixes in force at this point.
        if (Globals.getInstance().getStoreProvider() == Globals.StoreProvider.Samsung) {
            storeUrlPrefix = "samsungapps://ProductDetail/";
            webUrlPrefix = "http://www.samsungapps.com/appquery/appDetail.as?appId=";
        } else if (Globals.getInstance().getStoreProvider() == Globals.StoreProvider.Amazon) {
            storeUrlPrefix = "amzn://apps/android?p=";
            webUrlPrefix = "http://www.amazon.com/gp/mas/dl/android?p=";
        }

        marketUri = Uri.parse(storeUrlPrefix + packageName);
        webUri = Uri.parse(webUrlPrefix + packageName);
    }

    public static boolean openStore(Activity act) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);

        try {
            act.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            try {
                act.startActivity(new Intent(Intent.ACTION_VIEW, webUri));
            } catch (Exception e2) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }

        return true;
    }

    public static boolean openStoreForApp(Activity act, String appName) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrlPrefix + appName));

        try {
            act.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            try {
                act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrlPrefix + appName)));
            } catch (Exception e2) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }

        return true;
    }

    public static boolean openStoreWithReferrer(Activity act, String appName, String key) {
        // key is appended as given, with no encoding, to both the store URI and the web URI.
        String referrerSuffix = "&referrer=utm_source%3Dycn%26utm_campaign%3D" + key;

        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrlPrefix + appName + referrerSuffix));

        try {
            act.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            try {
                act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrlPrefix + appName + referrerSuffix)));
            } catch (Exception e2) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }

        return true;
    }
}

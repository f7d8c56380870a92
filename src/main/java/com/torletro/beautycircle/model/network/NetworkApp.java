/*
 * Builds and sends the app init request and keeps the last request URL and response in shared
 * preferences. getInitUrl chooses a host from Globals.getServerMode, falling back to a locale
 * check and then to the production host. initApp runs a three-step NetworkTask chain: it builds
 * the HttpRequest with device and app parameters, plus a status comparing the new URL with the
 * stored one. It then fetches the reply as a string, and finally stores that string and passes it
 * on. getFeedbackUrl reads the init result held in Globals to pick a feedback page.
 */
package com.torletro.beautycircle.model.network;

import android.content.SharedPreferences;
import android.os.Build;

import com.torletro.beautycircle.Globals;
import com.torletro.beautycircle.utility.AccountManager;
import com.renvivel.model.Model;
import com.renvivel.utility.AppLog;
import com.renvivel.utility.HttpRequest;
import com.renvivel.utility.NetworkTask;

import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;

public class NetworkApp
{
    /**
     * Sent as the "sr" parameter of every init request. It starts empty and, being a mutable
     * static, any code can change it.
     */
    public static String sessionRef = "";
    private static String prodDomain = "https://app.vendor.example"; // For production.
    private static String testDomain = "https://apptest.vendor.example"; // For testbed.
    private static String chinaDomain = "https://api-cn.vendor.example";
    private static String japanDomain = "https://api-jp.vendor.example";
    private static String usDomain = "https://api-us.vendor.example";
    private static String euDomain = "https://api-eu.vendor.example";
    public static String appName = "Beauty Circle";
    public static final String deviceModel = Build.MODEL;
    public static final String deviceManufacturer = Build.MANUFACTURER;
    /**
     * Chooses between the production and testbed feedback domains in getFeedbackUrl.
     */
    public static boolean useProdFeedback = true;

    public static class UpgradeInfo extends Model {
        public String title;
        public String desc;
        public String buttonText;
        /**
         * Defaults to false, so the flag stays off unless something sets it.
         */
        public boolean forceUpgrade = false;
    }

    /**
     * upgradeInfo is kept as a String, not as UpgradeInfo. countryCode is read back by initApp
     * from the previously stored response.
     */
    public static class AppResult extends Model {
        public String status;
        public String sendFeedback;
        public String countryCode;
        public String feedbackdomain;
        public String feedbacktestbeddomain;
        public String testbeddomain;
        public String productiondomain;
        public String appVersion;
        public String upgradeInfo;
        public String adDomain;
        public String adTestbedDomain;
    }

    public static String getFeedbackUrl() {
        // With useProdFeedback true and feedbackdomain set, the production page is used. Otherwise
        // the testbed domain is tried, including when useProdFeedback is true but feedbackdomain
        // is null. If Globals.initResult is null, or the chosen fallback domain is null, the
        // result is null.
        return useProdFeedback && Globals.initResult != null && Globals.initResult.feedbackdomain != null ? Globals.initResult.feedbackdomain + "/prog/support/app/feedback.jsp":(Globals.initResult != null && Globals.initResult.feedbacktestbeddomain != null ? Globals.initResult.feedbacktestbeddomain + "/prog/support/app/feedback.jsp":null);
    }


    public static String getInitUrl()
    {
        // Modes are matched by exact string and serverMode must be non-null. DEMO1 and DEMO2 both
        // go to the test host.
        String serverMode = Globals.getServerMode();
        if (serverMode.equals("DEMO1"))
            return testDomain + "/service/V2/init";
        else if (serverMode.equals("DEMO2"))
            return testDomain + "/service/V2/init";
        else if (serverMode.equals("PRODUCTION (CHINA)"))
            return chinaDomain + "/service/V2/init";
        else if (serverMode.equals("PRODUCTION (JAPAN)"))
            return japanDomain + "/service/V2/init";
        else if (serverMode.equals("PRODUCTION (US)"))
            return usDomain + "/service/V2/init";
        else if (serverMode.equals("PRODUCTION (EURPOE)"))
            return euDomain + "/service/V2/init";
        // Set prod to China domian.
        if (Locale.CHINA.toString().equals(AccountManager.getLocale()))
            return chinaDomain + "/service/V2/init";
        return prodDomain + "/service/V2/init";
    }

    public static NetworkTask<?, ?, String> initApp(final String phoneid, final String product, final String appversion, final String versiontype, final JSONArray templateVer)
    {
        return NetworkManager.obtain(NetworkManager.defaultMode)
            .then(new NetworkTask<NetworkManager, Void, HttpRequest>() {
                @Override
                protected HttpRequest run(NetworkManager manager) {
                    HttpRequest request = new HttpRequest(getInitUrl());
                    request.addParam("phoneid", phoneid);
                    request.addParam("platform", "Android");
                    request.addParam("timezone", TimeZone.getDefault().getID());
                    request.addParam("product", product);
                    request.addParam("version", appversion);
                    request.addParam("versiontype", versiontype);
                    request.addParam("sr", sessionRef);
                    request.addParam("lang", Locale.getDefault().toString());
                    request.addParam("model", deviceModel);
                    request.addParam("vendor", deviceManufacturer);
                    request.addParam("resolution", Globals.getResolution());
                    request.addParam("hwid", Globals.getHardwareId());
                    request.addParam("appversion", Globals.getAppVersion());
                    request.addParam("osversion", Build.VERSION.SDK_INT);
                    // The URL is captured before status, countryCode and templateVer are added.
                    // The stored and compared URL therefore covers only the device and app
                    // parameters, and status never depends on its own earlier value.
                    String newInitReqUrl = request.getUrl();
                    SharedPreferences sf = Globals.getPreferences();
                    String prevInitReqUrl = sf.getString("AppInitRequestURL", "");
                    String prevInitResponse = sf.getString("AppInitResponse", "");
                    // The new URL is saved before the request is sent, so a request that later
                    // fails still replaces the stored URL.
                    sf.edit().putString("AppInitRequestURL", newInitReqUrl).apply();
                    // With no earlier URL, the request counts as a first run: status is "New" and
                    // countryCode is empty.
                    if (prevInitReqUrl == null || prevInitReqUrl.isEmpty()) {
                        request.addParam("status", "New");
                        request.addParam("countryCode", "");
                    }
                    else {
                        // The earlier response is parsed only to reuse its countryCode. Unchanged
                        // parameters give "Same" and any difference gives "Update".
                        AppResult prevResult = Model.parse(AppResult.class, prevInitResponse);
                        if (newInitReqUrl.equals(prevInitReqUrl))
                            request.addParam("status", "Same");
                        else
                            request.addParam("status", "Update");
                        if (prevResult != null && prevResult.countryCode != null) {
                            // Carry over the country code of the previous response.
                            request.addParam("countryCode", prevResult.countryCode);
                        } else {
                            request.addParam("countryCode", "");
                        }
                    }

                    // Added only when given, as the array's JSON text.
                    if (templateVer != null) {
                        request.addParam("templateVer", templateVer.toString());
                    }

                    AppLog.log("initApp :" + request.getUrl());
                    return request;
                }
            })
            .then(NetworkManager.requestString())
            .then(new NetworkTask<String, Void, String>() {
                @Override
                protected String run(String initResponse) {
                    AppLog.log("InitApp response :" + initResponse);
                    // The raw reply is saved only after requestString produced it. The next
                    // initApp call parses it for countryCode.
                    Globals.getPreferences().edit().putString("AppInitResponse", initResponse).apply();
                    return initResponse;
                }
            });
    }
}

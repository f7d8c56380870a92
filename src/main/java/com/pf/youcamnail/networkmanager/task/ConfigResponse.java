/*
 * Turns the config JSON into one immutable object whose fields the task layer reads directly or
 * through getters. The constructor relies on the status and json fields that super(root) sets. A
 * non-OK status fills every field with a placeholder and stops. An OK status reads eight required
 * domain keys, optional flags, and two nested JSON blobs (upgradeInfo and info) that arrive as
 * text.
 */
package com.pf.youcamnail.networkmanager.task;

import android.text.TextUtils;

import com.pf.youcamnail.networkmanager.NetworkManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigResponse extends BaseResponse {

    private static final String TAG = ConfigResponse.class.getSimpleName();

    /**
     * The eight domain fields are read with getString, so on an OK response a missing key throws
     * JSONException and no object is built.
     */
    final String testbedDomain;
    final String productionDomain;
    final String adDomain;
    final String adTestbedDomain;
    final String feedbackDomain;
    final String feedbackTestbedDomain;
    final String renviVelDomain;
    final String renviVelTestbedDomain;
    final String sendFeedback;
    /**
     * The reserved fields are set to -1 on both paths and nothing reads them here.
     */
    final long reserved0;
    final String countryCode;
    final int reserved1;
    final int reserved2;
    final int reserved3;
    final int reserved4;
    final int reserved5;
    final long reserved6;
    final long reserved7;
    final long reserved8;
    final long reserved9;
    final long reserved10;
    /**
     * 0 when the status is not OK, and also when the key is missing or not a number, since optInt
     * falls back to 0.
     */
    final int adHours;
    final String appVersion;
    final UpgradeInfo upgradeInfo;

    final FaqInfo faqInfo;

    /**
     * Throws JSONException when an OK response lacks a required domain key, or when "info" is
     * non-empty but is not JSON object text.
     */
    public ConfigResponse(JSONObject root) throws JSONException {
        super(root);
        // Every final field must be assigned before this early return, which is why each one gets
        // an explicit placeholder.
        if (status != NetworkManager.ResponseStatus.OK) {
            reserved0 = -1;
            testbedDomain = adTestbedDomain = feedbackDomain = feedbackTestbedDomain = null;
            renviVelDomain = renviVelTestbedDomain = sendFeedback = countryCode = null;
            adDomain = productionDomain = null;
            reserved1 = reserved2 = reserved3 = reserved4 = reserved5 = -1;
            reserved6 = reserved7 = reserved8 = reserved9 = reserved10 = -1;
            adHours = 0;
            upgradeInfo = UpgradeInfo.DEFAULT;
            appVersion = null;
            faqInfo = null;
            return;
        }

        final JSONObject json = this.json;
        testbedDomain = json.getString("testbeddomain");
        productionDomain = json.getString("productiondomain");
        adDomain = json.getString("adDomain");
        adTestbedDomain = json.getString("adTestbedDomain");
        feedbackDomain = json.getString("feedbackdomain");
        feedbackTestbedDomain = json.getString("feedbacktestbeddomain");
        renviVelDomain = json.getString("perfectcorpdomain");
        renviVelTestbedDomain = json.getString("perfectcorptestbeddomain");
        // optString yields "" rather than null for a missing key, so on the OK path these two
        // fields are never null.
        sendFeedback = json.optString("sendFeedback");
        countryCode = json.optString("countryCode");
        adHours = json.optInt("adHours");

        UpgradeInfo temp;
        // A missing key gives "", which new JSONObject rejects, so the catch falls back to
        // DEFAULT. Any other parse failure lands there too, and a bad upgradeInfo never fails the
        // whole response.
        try {
            temp = new UpgradeInfo(new JSONObject(json.optString("upgradeInfo")));
        } catch (Throwable ignore) {
            temp = UpgradeInfo.DEFAULT;
        }
        upgradeInfo = temp;

        reserved0 = -1;
        reserved1 = reserved2 = reserved3 = reserved4 = reserved5 = -1;
        reserved6 = reserved7 = reserved8 = reserved9 = reserved10 = -1;

        // opt keeps the raw value so a numeric version survives as text, for example 5.2 becomes
        // "5.2". Only a missing key or a JSON null value gives null.
        Object appVer = json.opt("appVersion");
        if (appVer == null || appVer == JSONObject.NULL)
            appVersion = null;
        else
            appVersion = appVer.toString();

        // Unlike upgradeInfo, this parse is not guarded: an empty value gives a null faqInfo, but
        // malformed text throws out of the constructor.
        final String infoStr = json.optString("info");
        faqInfo = TextUtils.isEmpty(infoStr) ? null : new FaqInfo(new JSONObject(infoStr));
    }

    @Override
    public NetworkManager.ResponseStatus getStatus() {
        return this.status;
    }

    public String getTestbedDomain() {
        return this.testbedDomain;
    }

    public String getProductionDomain() {
        return this.productionDomain;
    }

    public String getAdDomain() {
        return this.adDomain;
    }

    public String getAdTestbedDomain() {
        return this.adTestbedDomain;
    }

    public String getFeedbackDomain() {
        return this.feedbackDomain;
    }

    public String getFeedbackTestbedDomain() {
        return this.feedbackTestbedDomain;
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    public UpgradeInfo getUpgradeInfo() {
        return this.upgradeInfo;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    /**
     * Returns "" both when the info blob was absent and when it had no faqURL.
     */
    public String getFaqUrl() {
        return faqInfo != null ? faqInfo.faqUrl : "";
    }

    /**
     * Holds only the FAQ link taken from the nested info object, with "" as its fallback.
     */
    private static final class FaqInfo {
        private final String faqUrl;

        private FaqInfo(JSONObject object) {
            this.faqUrl = object.optString("faqURL", "");
        }
    }

    public static class UpgradeInfo {
        public final String title, desc, buttonText;
        public final boolean forceUpgrade;
        public final boolean alwaysAlert;

        /**
         * Shared fallback with empty texts and both flags false, so hasUpgrade is false for it.
         */
        private static UpgradeInfo DEFAULT = new UpgradeInfo();

        private UpgradeInfo() {
            title = desc = buttonText = "";
            forceUpgrade = false;
            alwaysAlert = false;
        }

        /**
         * Missing text keys become "" and missing booleans become false, so a partial blob yields
         * an object whose hasUpgrade is false.
         */
        private UpgradeInfo(JSONObject json) {
            title = json.optString("title");
            desc = json.optString("desc");
            buttonText = json.optString("buttonText");
            forceUpgrade = json.optBoolean("forceUpgrade", false);
            alwaysAlert = json.optBoolean("alwaysAlert", false);
        }

        /**
         * All three texts must be non-empty, so DEFAULT never offers an upgrade.
         */
        public boolean hasUpgrade() {
            return !TextUtils.isEmpty(title) &&
                   !TextUtils.isEmpty(desc) &&
                   !TextUtils.isEmpty(buttonText);
        }
    }
}

/*
 * Keeps a brand's settings in shared preferences. updateBrand takes a brand id and a brand-URL
 * response, copies the response's URL and three flags into the singleton's fields, and writes each
 * of them plus the id to preferences under the keys declared near the end. The static getters read
 * those preference values back, not the instance fields, so they see the last saved state even in
 * a later process.
 */
package com.pf.youcamnail.utility;

import android.net.Uri;
import android.text.TextUtils;

import com.pf.youcamnail.Globals;
import com.pf.youcamnail.networkmanager.NetworkManager;
import com.pf.youcamnail.networkmanager.task.GetBrandUrlResponse;

public class BrandSettings {

    private Uri brandUri = null;
    private boolean gotoDetailPage;

    private boolean showPerfect;

    private boolean showEcLink;

    private BrandSettings() {

    }

    /**
     * The holder class is loaded on the first call, so the single instance is created lazily, and
     * JVM class initialization makes that creation happen once.
     */
    public static BrandSettings getInstance() {
        return BrandSettings.InstanceHolder.INSTANCE;
    }

    public void updateBrand(String brand, GetBrandUrlResponse response) {
        // Anything other than an OK response, including null, clears the URL and turns all three
        // flags off, so settings from an earlier brand are not kept.
        if (response != null && response.getStatus() == NetworkManager.ResponseStatus.OK) {
            brandUri = response.getUrl();
            gotoDetailPage = response.isDetailPage();
            showPerfect = response.isShowPerfect();
            showEcLink = response.isShowECLink();
        } else {
            brandUri = null;
            gotoDetailPage = false;
            showPerfect = false;
            showEcLink = false;
        }
        // A null URL is stored as the empty string. The brand id is saved last, whether or not the
        // response succeeded.
        BrandSettings.saveBrandUrl(brandUri != null ? brandUri.toString() : "");
        setConsultationGotoDetailPage(gotoDetailPage);
        setConsultationShowPerfect(showPerfect);
        setConsultationShowEcLink(showEcLink);
        BrandSettings.saveBrandId(brand);
    }

    public static void saveBrandId(final String brandId) {
        PreferenceHelper.putString(BrandSettings.PREF_SKU_LOOK_INPUT_BRAND_ID, brandId, Globals.getApplication());
    }

    public static String getBrandId(final String defaultValue) {
        return PreferenceHelper.getStringOrDefault(
                BrandSettings.PREF_SKU_LOOK_INPUT_BRAND_ID,
                defaultValue,
                Globals.getApplication());
    }

    /**
     * A missing id and an empty id both count as absent, because the lookup defaults to the empty
     * string.
     */
    public static boolean hasBrandId() {
        return !TextUtils.isEmpty(getBrandId(""));
    }

    public static void setConsultationGotoDetailPage(final boolean isEnable) {
        PreferenceHelper.putBoolean(BrandSettings.PREF_IS_CONSULTATION_GOTO_DETAIL_PAGE, isEnable, Globals.getApplication());
    }

    public static void setConsultationShowPerfect(final boolean isEnable) {
        PreferenceHelper.putBoolean(BrandSettings.PREF_IS_CONSULTATION_SHOW_PERFECT, isEnable, Globals.getApplication());
    }

    /**
     * This flag and the EC-link flag both read as false when nothing has been stored yet.
     */
    public static boolean isConsultationShowPerfect() {
        return PreferenceHelper.getBoolean(BrandSettings.PREF_IS_CONSULTATION_SHOW_PERFECT, false, Globals.getApplication());
    }

    public static void setConsultationShowEcLink(final boolean isEnable){
        PreferenceHelper.putBoolean(BrandSettings.PREF_IS_CONSULTATION_SHOW_EC_LINK, isEnable, Globals.getApplication());
    }

    public static boolean isShowEcLink() {
        return PreferenceHelper.getBoolean(BrandSettings.PREF_IS_CONSULTATION_SHOW_EC_LINK, false, Globals.getApplication());
    }

    public static void saveBrandUrl(final String url) {
        PreferenceHelper.putString(BrandSettings.PREF_BRAND_URL, url, Globals.getApplication());
    }

    private static class InstanceHolder {
        private static final BrandSettings INSTANCE = new BrandSettings();
    }

    private static final String PREF_SKU_LOOK_INPUT_BRAND_ID = "SKU_LOOK_INPUT_BRAND_ID";
    private static final String PREF_IS_CONSULTATION_GOTO_DETAIL_PAGE = "IS_CONSULTATION_GOTO_DETAIL_PAGE";
    private static final String PREF_IS_CONSULTATION_SHOW_PERFECT = "IS_CONSULTATION_SHOW_PERFECT";
    private static final String PREF_IS_CONSULTATION_SHOW_EC_LINK = "IS_CONSULTATION_SHOW_EC_LINK";
    private static final String PREF_BRAND_URL = "BRAND_URL";

    public static String getBrandUrl(final String defaultValue) {
        return PreferenceHelper.getStringOrDefault(
                BrandSettings.PREF_BRAND_URL, defaultValue, Globals.getApplication());
    }
}

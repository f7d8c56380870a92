/*
 * Wraps one named preference store with typed static getters and setters, and adds named accessors
 * that bind each app setting to a fixed or composed key. Most setters return silently on a null
 * key, context or object value, while the getters throw on null arguments. Setters write with
 * commit, and removePreference uses apply. The context argument is only null-checked: every read
 * and write goes through the same static store. Many accessors build keys by joining a prefix with
 * an id, endpoint, enum name or the version name, so one setting can have many stored entries.
 */
package com.pf.youcamnail.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PointF;

import com.pf.common.utility.Preferences;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.setting.PhotoQuality;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public abstract class AppPreferences {
    /**
     * One store shared by every method here; all keys share one namespace, so accessors that build
     * the same key string read and write the same entry.
     */
    private static final Preferences prefs = new Preferences("PreferenceHelper");

    public static void clearAll() {
        // Empties every entry, including the installation id, so the next
        // getOrCreateInstallationId call generates a new one.
        prefs.edit().clear().commit();
    }

    public static void removePreference(String key) {
        prefs.edit().remove(key).apply();
    }

    public static void setBoolean(String key, Boolean value, Context context) {
        // Null arguments are ignored rather than reported, so a skipped write leaves the old value
        // in place.
        if (key == null || value == null || context == null) {
            return;
        }
        prefs.edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(String key, boolean defaultValue, Context context) {
        if (key == null || context == null) {
            // Getters reject nulls by throwing, unlike the setters, which return silently.
            throw new NullPointerException("Parameter can not be null.");
        }

        return Boolean.valueOf(prefs.getBoolean(key, defaultValue));
    }

    public static void setString(String key, String value, Context context) {
        if (key == null || value == null || context == null) {
            return;
        }

        prefs.edit().putString(key, value).commit();
    }

    public static String getString(String key, Context context) {
        return getString(key, "", context);
    }

    public static String getString(String key, String defaultValue, Context context) {
        // defaultValue is checked too, so a null fallback throws instead of being returned.
        if (key == null || defaultValue == null || context == null) {
            throw new NullPointerException("Parameter can not be null.");
        }

        return prefs.getString(key, defaultValue);
    }

    public static void setInt(String key, int value, Context context) {
        if (key == null || context == null) {
            return;
        }

        prefs.edit().putInt(key, value).commit();
    }

    public static int getInt(String key, int defaultValue, Context context) {
        if (key == null || context == null) {
            throw new NullPointerException("Parameter can not be null.");
        }

        return prefs.getInt(key, defaultValue);
    }

    public static void setLong(String key, Long value, Context context) {
        if (key == null || context == null) {
            return;
        }

        prefs.edit().putLong(key, value).commit();
    }

    public static Long getLong(String key, Long defaultValue, Context context) {
        if (key == null || context == null) {
            // Throws IllegalArgumentException here, whereas the boolean, string and int getters
            // throw NullPointerException for the same case.
            throw new IllegalArgumentException("Parameter can not be null.");
        }

        return prefs.getLong(key, defaultValue);
    }

    public static void setFloat(String key, float value, Context context) {
        if (key == null || context == null) {
            return;
        }
        prefs.edit().putFloat(key, value).commit();
    }

    public static float getFloat(String key, float defaultValue, Context context) {
        if (key == null || context == null) {
            throw new IllegalArgumentException("Parameter can not be null.");
        }

        return prefs.getFloat(key, defaultValue);
    }

    public static Set<String> getStringSet(String key, Set<String> defaultValue, Context context) {
        if (key == null || context == null) {
            throw new IllegalArgumentException("Parameter can not be null.");
        }

        Set<String> stored = prefs.getStringSet(key, defaultValue);
        // Returns a copy, so callers can change the result without touching the set held by the
        // store; it returns null only when the key is absent and the default is null.
        return stored == null ? null : new HashSet<>(stored);
    }

    public static void setStringSet(String key, Set<String> values, Context context) {
        if (key == null || context == null) {
            // Unlike the other setters, this one throws on a null key or context instead of
            // returning.
            throw new IllegalArgumentException("Parameter can not be null.");
        }

        SharedPreferences.Editor editor = prefs.edit();
        editor.putStringSet(key, values);
        editor.commit();
    }


    public static String getOrCreateInstallationId(Context context) {
        // Presence is checked with contains, so a stored id is returned whatever its value. The
        // first call stores a random UUID, which keeps the id stable until clearAll or
        // removePreference drops it.
        if (prefs.contains("InstallationId")) {
            return getString("InstallationId", context);
        } else {
            final String id = UUID.randomUUID().toString();
            setString("InstallationId", id, context);
            return id;
        }
    }

    public static String getInstallationId(Context context) {
        // Delegates to the create path, so even a plain read stores a new id if none exists yet.
        return getOrCreateInstallationId(context);
    }

    public static void setMessageNId(long messageNid) {
        // Globals.getInstance() is passed where a Context is expected; it only has to pass the
        // setters' null check.
        setLong("MessageNId", Long.valueOf(messageNid), Globals.getInstance());
    }

    public static long getMessageNId(long defVal) {
        return getLong("MessageNId", defVal, Globals.getInstance());
    }

    public static String getBaiduChannelId() {
        return getString("BaiduCahnnelID", Globals.getInstance());
    }

    public static String getBaiduUserId() {
        return getString("BaiduUserID", Globals.getInstance());
    }

    public static void setNoticeLastModified(Context context, long lastModified) {
        setLong("NoticeLastModified", lastModified, context);
    }

    public static long getNoticeLastModified(Context context, long defaultValue) {
        return getLong("NoticeLastModified", defaultValue, context);
    }

    public static void setBeautyFilmTotalCount(Context context, long filmNId, long totalCount) {
        // One entry per film, e.g. filmNId 42 is stored under "BeautyFilmTotalCount_42".
        setLong("BeautyFilmTotalCount_" + String.valueOf(filmNId), totalCount, context);
    }

    public static long getBeautyFilmTotalCount(Context context, long filmNId, long defaultValue) {
        return getLong("BeautyFilmTotalCount_" + String.valueOf(filmNId), defaultValue, context);
    }

    public static void setNoticeTotalCount(Context context, long totalCount) {
        setLong("NoticeTotalCount", totalCount, context);
    }

    public static long getNoticeTotalCount(Context context, long defaultValue) {
        return getLong("NoticeTotalCount", defaultValue, context);
    }

    public static String getLanguageCode(String defaultLanguage) {
        return getString("LanguageCode", defaultLanguage, Globals.getInstance());
    }

    public static boolean isAmnetTrackSent() {
        return getBoolean("AmnetTrackHasSent", false, Globals.getInstance());
    }

    public static String getSrNumberOri() {
        return getString("SRNumberOri", "", Globals.getInstance());
    }

    public static void setSrNumberOri(String ori) {
        setString("SRNumberOri", ori, Globals.getInstance());
    }

    public static String getSrNumberCurrent() {
        return getString("SRNumberCurrent", "", Globals.getInstance());
    }

    public static void setSrNumberCurrent(String SRNumberCurrent) {
        setString("SRNumberCurrent", SRNumberCurrent, Globals.getInstance());
    }

    public static String getSrNumberAppVersion() {
        return getString("KEY_CURRENT_SRNUMBER_APP_VERSION", "", Globals.getInstance());
    }

    public static void setSrNumberAppVersion(String appVersion) {
        setString("KEY_CURRENT_SRNUMBER_APP_VERSION", appVersion, Globals.getInstance());
    }

    public static String getSkuLanguage(Context context, String defaultValue) {
        return getString("SkuLanguage", defaultValue, context);
    }

    public static void setSkuLanguage(Context context, String SkuLanguage) {
        setString("SkuLanguage", SkuLanguage, context);
    }


    public static void setSkuStatusUpdateTime(Context context, long time) {
        setLong("SkuStatusUpdateTime", time, context);
    }

    public static void setSkuVersion(Context context, float version) {
        setFloat("SkuVersion", version, context);
    }

    public static float getSkuVersion(Context context, float defaultValue) {
        return getFloat("SkuVersion", defaultValue, context);
    }

    public static String getLatestAboutVersion() {
        return getString("ABOUT_LATEST_VERSION", "", Globals.getInstance());
    }

    public static void setLatestAboutVersion(String verion) {
        if (verion == null) {
            return;
        }
        setString("ABOUT_LATEST_VERSION", verion, Globals.getInstance());
    }

    public static boolean isApplyLargePhotoFailedOnce() {
        return getBoolean("ApplyLargePhotoFailedOnce", false, Globals.getInstance());
    }

    public static String getVersionUpgradeHistory() {
        // Uses the two-argument getString, so an absent history reads as the empty string.
        return getString("VERSION_UPGRADE_HISTORY", Globals.getInstance());
    }

    public static boolean isSaveLocationInformation() {
        return getBoolean("SAVE_LOCATION_INFORMATION", true, Globals.getInstance());
    }

    public static void setNeedWelcome(boolean needWelcome) {
        setBoolean("Need_Welcome", needWelcome, Globals.getInstance());
    }

    public static boolean isNeedWelcome() {
        return getBoolean("Need_Welcome", false, Globals.getInstance());
    }

    public static void setBeautyFilmLanguage(long beautyFilmId, String language) {
        // One entry per film id, e.g. id 7 uses "KEY_BEAUTY_FILM_LANGUAGE_7"; a film that has no
        // entry reads as the empty string.
        setString("KEY_BEAUTY_FILM_LANGUAGE_" + beautyFilmId, language, Globals.getInstance());
    }

    public static String getBeautyFilmLanguage(long beautyFilmId) {
        return getString("KEY_BEAUTY_FILM_LANGUAGE_" + beautyFilmId, "", Globals.getInstance());
    }

    public static void setBeautyFilmLastModified(long beautyFilmId, long lastModified) {
        setLong("KEY_BEAUTY_FILM_LASTMODIFIED_" + beautyFilmId, lastModified, Globals.getInstance());
    }

    public static long getBeautyFilmLastModified(long beautyFilmId) {
        return getLong("KEY_BEAUTY_FILM_LASTMODIFIED_" + beautyFilmId, 0L, Globals.getInstance());
    }

    public static boolean isHadShownAdjustHint() {
        return getBoolean("HAD_SHOWN_ADJUST_HINT", false, Globals.getInstance());
    }

    public static void setHadShownAdjustHint(boolean hadShown) {
        setBoolean("HAD_SHOWN_ADJUST_HINT", hadShown, Globals.getInstance());
    }

    public static boolean isCameraTimerSwitcher() {
        return getBoolean("CAMERA_TIMER_SWITCHER", true, Globals.getInstance());
    }

    public static void setCameraTimerSwitcher(boolean isOn) {
        setBoolean("CAMERA_TIMER_SWITCHER", isOn, Globals.getInstance());
    }

    /**
     * Defaults to on when the shorter screen edge is at least 600.
     */
    public static boolean isCameraTouchToShotSwitcher() {
        PointF p = Globals.getInstance().getScreenSizeDp();
        // A stored value always wins; the screen-size default applies only until a value is
        // written. For example, a 360x640 dp screen defaults to off and a 600x960 dp screen to on.
        return getBoolean("CAMERA_TOUCH_TO_SHOT_SWITCHER", Math.min(p.x, p.y) >= 600, Globals.getInstance());
    }

    public static void setCameraTouchToShotSwitcher(boolean isOn) {
        setBoolean("CAMERA_TOUCH_TO_SHOT_SWITCHER", isOn, Globals.getInstance());
    }

    public static boolean isHadShownCameraTouchToShotHint() {
        return getBoolean("HAD_SHOWN_CAMERA_TOUCH_TO_SHOT_HINT", false, Globals.getInstance());
    }

    public static void setHadShownCameraTouchToShotHint(boolean had) {
        setBoolean("HAD_SHOWN_CAMERA_TOUCH_TO_SHOT_HINT", had, Globals.getInstance());
    }

    public static boolean isHasRatedThisApp() {
        return getBoolean("HAS_RATE_THIS_APP", false, Globals.getInstance());
    }

    public static void setHasRatedThisApp(boolean hasRated) {
        setBoolean("HAS_RATE_THIS_APP", hasRated, Globals.getInstance());
    }

    public static void setSaveProjectCount(int count) {
        // saveProjectCountKey is a non-final field, so reassigning it redirects both the setter
        // and the getter to another entry.
        setInt(PreferenceKeys.saveProjectCountKey, count, Globals.getInstance());
    }

    public static int getSaveProjectCount() {
        return getInt(PreferenceKeys.saveProjectCountKey, 0, Globals.getInstance());
    }

    public static void setSkuInputSecretId(Context context, String id) {
        setString("SKU_INPUT_SECRET_ID", id, context);
    }

    public static String getSkuInputSecretId(Context context, String defaultId) {
        return getString("SKU_INPUT_SECRET_ID", defaultId, context);
    }

    public static void incrementLaunchCount() {
        // Read-modify-write: the stored count plus one is written back, e.g. a stored 4 becomes 5;
        // a count that was never written starts from 0, so the first call stores 1.
        setLong("LAUNCH_COUNT", getLaunchCount() + 1, Globals.getInstance());
    }

    public static long getLaunchCount() {
        return getLong("LAUNCH_COUNT", 0L, Globals.getInstance());
    }

    /**
     * @return true while fewer than two launches have been counted
     */
    public static boolean isEarlyLaunch() {
        // A count of 0 or 1 is early; after two increments this stays false.
        return getLaunchCount() < 2;
    }

    public static long getMkLastModified() {
        return getLong("MK_LastModified", 0L, Globals.getInstance());
    }

    public static void setMkLastModified(long timestamp) {
        setLong("MK_LastModified", timestamp, Globals.getInstance());
    }

    public static int getMkListTotalCount() {
        return getInt("KEY_MK_LIST_TOTAL_COUNT", 0, Globals.getInstance());
    }

    public static void setMkListTotalCount(int totalCount) {
        setInt("KEY_MK_LIST_TOTAL_COUNT", totalCount, Globals.getInstance());
    }

    public static void setLastCloseUpgradePromotionTime(long time) {
        // The key is prefixed with Globals.getVersionName() (see PreferenceKeys), so a different
        // version name reads and writes a separate entry that starts at 0.
        setLong(PreferenceKeys.lastCloseUpgradePromotionTimeKey, time, Globals.getInstance());
    }

    public static long getLastCloseUpgradePromotionTime() {
        return getLong(PreferenceKeys.lastCloseUpgradePromotionTimeKey, 0L, Globals.getInstance());
    }

    public static void incrementUpgradePromotionDlgCount() {
        long val = getUpgradePromotionDlgCount();
        // Pre-increment, so the value written is the old count plus one, e.g. a stored 2 becomes
        // 3.
        setLong(PreferenceKeys.upgradePromotionDlgCountKey, ++val, Globals.getInstance());
    }

    public static long getUpgradePromotionDlgCount() {
        return getLong(PreferenceKeys.upgradePromotionDlgCountKey, 0L, Globals.getInstance());
    }

    public static long getNewModified(String endPoint) {
        // One entry per endpoint string, e.g. endpoint "x" uses "NEW_MODIFIED_x"; an endpoint with
        // no entry reads 0.
        return getLong("NEW_MODIFIED_" + endPoint, 0L, Globals.getInstance());
    }

    public static void setNewModified(String endPoint, long modified) {
        setLong("NEW_MODIFIED_" + endPoint, modified, Globals.getInstance());
    }


    public static long getUpdateModified(String endPoint) {
        return getLong("UPDATE_MODIFIED_" + endPoint, 0L, Globals.getInstance());
    }

    public static void setUpdateModified(String endPoint, long modified) {
        setLong("UPDATE_MODIFIED_" + endPoint, modified, Globals.getInstance());
    }

    public static boolean isFirstQueryBrand() {
        // Defaults to true until markFirstQueryBrandDone writes false; only clearAll or
        // removePreference on this key brings the default back.
        return getBoolean("FIRST_QUERY_BRAND", true, Globals.getInstance());
    }

    public static void markFirstQueryBrandDone() {
        setBoolean("FIRST_QUERY_BRAND", false, Globals.getInstance());
    }

    public static String getLookLanguage() {
        return getString("LOOK_LANGUAGE", "", Globals.getInstance());
    }

    public static void setLookLanguage(final String lookLanguage) {
        setString("LOOK_LANGUAGE", lookLanguage, Globals.getInstance());
    }

    public static String getBrandLanguage() {
        return getString("BRAND_LANGUAGE", "", Globals.getInstance());
    }

    public static void setBrandLanguage(final String brandLanguage) {
        setString("BRAND_LANGUAGE", brandLanguage, Globals.getInstance());
    }

    public static boolean isHadEnterUserNailPanel() {
        return getBoolean("HAD_ENTER_USER_NAIL_PANEL", false, Globals.getInstance());
    }

    public static void setHadEnterUserNailPanel(boolean b) {
        setBoolean("HAD_ENTER_USER_NAIL_PANEL", b, Globals.getInstance());
    }

    public static boolean isHadShownBottomToolbarHint(Enum<?> mode) {
        // The key uses only mode.name(), so same-named constants of different enum types share one
        // flag; a null mode throws NullPointerException.
        return getBoolean("HAD_SHOWN_BOTTOM_TOOLBAR_HINT_" + mode.name(), false, Globals.getInstance());
    }

    public static void setHadShownBottomToolbarHint(Enum<?> mode, boolean b) {
        setBoolean("HAD_SHOWN_BOTTOM_TOOLBAR_HINT_" + mode.name(), b, Globals.getInstance());
    }

    public static void setHadShownStylistHint(Enum<?> mode, boolean b) {
        setBoolean("HAD_SHOWN_STYLIST_HINT_" + mode.name(), b, Globals.getInstance());
    }
    public static boolean isHadShownAdjustNailAngleHint() {
        return getBoolean("HAD_SHOWN_ADJUST_NAIL_ANGLE_HINT", false, Globals.getInstance());
    }

    public static void setHadShownAdjustNailAngleHint(boolean hadShown) {
        setBoolean("HAD_SHOWN_ADJUST_NAIL_ANGLE_HINT", hadShown, Globals.getInstance());
    }

    public static int getLastPromoteUserRatingVersion() {
        return getInt("LAST_PROMOTE_USER_RATING_VERSION", 0, Globals.getInstance());
    }

    public static void setLastPromoteUserRatingVersion(int version) {
        setInt("LAST_PROMOTE_USER_RATING_VERSION", version, Globals.getInstance());
    }

    public static void setNativeAdRequestExpiredTime(long expiredTime) {
        setLong("NATIVE_AD_REQUEST_EXPIRED_TIME", expiredTime, Globals.getInstance());
    }

    public static long getNativeAdRequestExpiredTime() {
        return getLong("NATIVE_AD_REQUEST_EXPIRED_TIME", 0L, Globals.getInstance());
    }

    public static void setPreviousCountryCode(String countryCode) {
        if (countryCode == null) {
            return;
        }
        setString("KEY_PREVIOUS_COUNTRY_CODE", countryCode, Globals.getInstance());
    }

    public static String getPreviousCountryCode() {
        return getString("KEY_PREVIOUS_COUNTRY_CODE", "", Globals.getInstance());
    }

    public static void setBcTile(String bctile) {
        setString("BC_TILE", bctile, Globals.getInstance());
    }

    public static String getBcTile() {
        return getString("BC_TILE", "", Globals.getInstance());
    }

    public static void setUserClickedBcTile(String bctile) {
        setString("USER_CLICKED_BC_TILE", bctile, Globals.getInstance());
    }

    public static String getUserClickedBcTile() {
        return getString("USER_CLICKED_BC_TILE", "", Globals.getInstance());
    }

    public static boolean isCameraSettingGps() {
        return getBoolean("CAMERA_SETTING_GPS", true, Globals.getInstance());
    }

    public static void setCameraSettingGps(boolean isEnable) {
        setBoolean("CAMERA_SETTING_GPS", isEnable, Globals.getInstance());
    }

    public static boolean isGpsPermissionNotAsked() {
        // The stored flag records that the question was asked and is negated here, so a fresh
        // store returns true until markGpsPermissionAsked runs.
        return !getBoolean("GPS_PERMISSION_ALREADY_ASKED", false, Globals.getInstance());
    }

    public static void markGpsPermissionAsked() {
        setBoolean("GPS_PERMISSION_ALREADY_ASKED", true, Globals.getInstance());
    }

    // increments the stored check count and is true exactly on the third call
    public static boolean isThirdGpsLaunch() {
        int launchCount = incrementGpsLaunchCheckCount();
        // Only the third call returns true; later calls see 4, 5 and so on and return false.
        return launchCount == 3;
    }

    private static int incrementGpsLaunchCheckCount() {
        // Starts from 0, so the first call stores and returns 1.
        int launchCount = getInt("GPS_LAUNCH_CHECK_COUNT", 0, Globals.getInstance());
        launchCount++;
        setInt("GPS_LAUNCH_CHECK_COUNT", launchCount, Globals.getInstance());
        return launchCount;
    }
    public static String getRegistrationId() {
        return getString("registration_id", Globals.getInstance());
    }

    public static void setRegistrationId(String registrationId) {
        setString("registration_id", registrationId, Globals.getInstance());
    }

    public static void setAppVersion(int version) {
        setInt("appVersion", version, Globals.getInstance());
    }


    /**
     * The first use of any key here runs all the static initializers together, including both
     * Globals.getVersionName() calls and the PhotoQuality.KEY lookup.
     */
    public static class PreferenceKeys {
        public static final String photoQualityKey = PhotoQuality.KEY.toString();
        /**
         * Both keys are computed once when PreferenceKeys loads, using the prefix Globals.getVersionName()
         * returns at that moment.
         */
        public static final String lastCloseUpgradePromotionTimeKey = Globals.getVersionName() + "_LAST_CLOSE_UPGRADE_PROMOTION_DLG_TIME";
        public static final String upgradePromotionDlgCountKey = Globals.getVersionName() + "_SHOW_UPGRADE_PROMOTION_DLG_COUNT";
        public static String saveProjectCountKey = "SAVE_PROJECT_COUNT";
    }
}

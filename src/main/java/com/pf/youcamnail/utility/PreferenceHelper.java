/*
 * Keeps app settings, counters, flags and cached timestamps in one private SharedPreferences file
 * named "PreferenceHelper", using static typed getters and setters. The named accessors build a
 * key, sometimes by appending an id, category or enum name, and pass it to the generic put and get
 * methods, mostly with the Globals instance as the context. Because SharedPreferences files belong
 * to the app, every context reaches the same file. The generic setters write with a synchronous
 * commit. All setters except putStringSet return silently on a null key or context, while the
 * getters throw, so a caller's null shows up when reading rather than when writing.
 */
package com.pf.youcamnail.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PointF;

import com.pf.youcamnail.Globals;
import com.pf.youcamnail.setting.PhotoQuality;

import java.util.Set;
import java.util.UUID;

public abstract class PreferenceHelper {
    public static class PreferenceKeys {
        // NOTE: do not change key name
        public static final String photoQualityKey = PhotoQuality.KEY.toString();
        /**
         * The version name prefix gives each app version its own key. After an update that changes
         * the version name, this key and the count key below are absent, so their getters return
         * the default 0L.
         */
        public static final String lastCloseUpgradePromotionDlgTimeKey = Globals.getVersionName() + "_LAST_CLOSE_UPGRADE_PROMOTION_DLG_TIME";
        public static final String showUpgradePromotionDlgCountKey = Globals.getVersionName() + "_SHOW_UPGRADE_PROMOTION_DLG_COUNT";
        public static String saveProjectCountKey = "SAVE_PROJECT_COUNT";
    }

    /**
     * Every setter commits at once, so this only waits for the file to be written (before a
     * restart).
     */
    public static void commit() {
        Globals.getInstance().getSharedPreferences("PreferenceHelper", Context.MODE_PRIVATE).edit().commit();
    }

    public static void clear() {
        // Removes every key in the file, including InstallationId, so the next getInstallationId
        // call generates and stores a new UUID.
        Globals.getInstance().getSharedPreferences("PreferenceHelper", Context.MODE_PRIVATE).edit().clear().commit();
    }

    /**
     * The value is a boxed Boolean so that null can be filtered out: with a null key, value or
     * context nothing is written and no error is raised.
     */
    public static void putBoolean(final String key, final Boolean value, final Context context) {
        if (key == null || value == null || context == null) {
            return;
        }

        context.getSharedPreferences("PreferenceHelper", Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(final String key, final boolean defValue,
                                     final Context context) {
        if (key == null || context == null)
            throw new NullPointerException("Parameter can not be null.");

        return Boolean.valueOf(context.getSharedPreferences("PreferenceHelper", Context.MODE_PRIVATE).getBoolean(key, defValue));
    }

    /**
     * A null value is dropped rather than stored, so putString never removes a key and the
     * previous value stays in place.
     */
    public static void putString(final String key, final String value, final Context context) {
        if (key == null || value == null || context == null) {
            return;
        }

        context.getSharedPreferences("PreferenceHelper", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    /**
     * Returns an empty string when the key is absent, so a missing key and a stored empty value
     * cannot be told apart here.
     */
    public static String getString(final String key, final Context context) {
        return getStringOrDefault(key, "", context);
    }

    /**
     * Unlike getInt or getBoolean, a null default also throws, so this method never returns null
     * for a missing key.
     */
    public static String getStringOrDefault(final String key, final String defValue,
                                            final Context context) {
        if (key == null || defValue == null || context == null) {
            throw new NullPointerException("Parameter can not be null.");
        }

        return context.getSharedPreferences("PreferenceHelper", Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void putInt(final String key, final int value, final Context context) {
        if (key == null || context == null) {
            return;
        }

        context.getSharedPreferences("PreferenceHelper", Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    /**
     * Returns 0 when the key has never been written.
     */
    public static int getInt(final String key, final Context context) {
        return getIntOrDefault(key, 0, context);
    }

    public static int getIntOrDefault(final String key, final int defaultValue, final Context context) {
        if (key == null || context == null)
            throw new NullPointerException("Parameter can not be null.");

        return context.getSharedPreferences("PreferenceHelper", Context.MODE_PRIVATE).getInt(key, defaultValue);
    }


    public static void putLong(final String key, final Long value, final Context context) {
        if (key == null || context == null) {
            return;
        }

        context.getSharedPreferences("PreferenceHelper", Context.MODE_PRIVATE).edit().putLong(key, value).commit();
    }

    /**
     * On a null key or context this throws IllegalArgumentException, not the NullPointerException
     * thrown by the int, string and boolean getters. The Long default is unboxed for the lookup,
     * and the result is boxed again.
     */
    public static Long getLongOrDefault(final String key, final Long defaultValue, final Context context) {
        if (key == null || context == null)
            throw new IllegalArgumentException("Parameter can not be null.");

        return context.getSharedPreferences("PreferenceHelper", Context.MODE_PRIVATE).getLong(key, defaultValue);
    }

    public static void putFloat(final String key, final float value, final Context context) {
        if (key == null || context == null) {
            return;
        }

        context.getSharedPreferences("PreferenceHelper", Context.MODE_PRIVATE).edit().putFloat(key, value).commit();
    }

    public static float getFloatOrDefault(final String key, float defaultValue, final Context context) {
        if (key == null || context == null)
            throw new IllegalArgumentException("Parameter can not be null.");

        return context.getSharedPreferences("PreferenceHelper", Context.MODE_PRIVATE).getFloat(key, defaultValue);
    }

    /**
     * Returns the stored set when the key exists, and otherwise the given default, which may be
     * null.
     */
    public static Set<String> getStringSet(final String key, final Set<String> defaultValue,
                                           final Context context) {
        if (key == null || context == null)
            throw new IllegalArgumentException("Parameter can not be null.");

        return context.getSharedPreferences("PreferenceHelper", Context.MODE_PRIVATE).getStringSet(key, defaultValue);
    }

    /**
     * Unlike the other setters, this one throws on a null key or context. A null value is passed
     * on to the editor, where SharedPreferences treats it as removing the key.
     */
    public static void putStringSet(final String key, final Set<String> value, final Context context) {
        if (key == null || context == null)
            throw new IllegalArgumentException("Parameter can not be null.");

        final SharedPreferences sharedPref = context.getSharedPreferences("PreferenceHelper", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPref.edit();
        editor.putStringSet(key, value);
        editor.commit();
    }


    /**
     * On the first call, when the key is absent, a random UUID is generated and persisted. Later
     * calls return that same string until clear() wipes the file. The contains check, not the
     * content of the value, decides whether an id already exists.
     */
    public static String getInstallationId(final Context context) {
        SharedPreferences preferences = context.getSharedPreferences("PreferenceHelper", Context.MODE_PRIVATE);
        String value;
        if (preferences.contains("InstallationId")) {
            value = PreferenceHelper.getString("InstallationId", context);
        } else {
            value = UUID.randomUUID().toString();
            PreferenceHelper.putString("InstallationId", value, context);
        }
        return value;
    }

    public static String getInstallationIdValue(final Context context) {

        return PreferenceHelper.getInstallationId(context);
    }

    public static void setMessageNId(final Context context, final long id) {
        PreferenceHelper.putLong("MessageNId", Long.valueOf(id), context);
    }

    public static long getMessageNId(final Context context, final long defaultValue) {
        return PreferenceHelper.getLongOrDefault("MessageNId", defaultValue, context);
    }

    public static void setBaiduChannelId(final String channal_id) {
        PreferenceHelper.putString("BaiduCahnnelID", channal_id, Globals.getInstance());
    }

    public static String getBaiduChannelId() {
        return PreferenceHelper.getString("BaiduCahnnelID", Globals.getInstance());
    }

    public static void setBaiduUserId(final String user_id) {
        PreferenceHelper.putString("BaiduUserID", user_id, Globals.getInstance());
    }

    public static String getBaiduUserId() {
        return PreferenceHelper.getString("BaiduUserID", Globals.getInstance());
    }

    public static void setNoticeLastModified(final Context context, final long last_modified) {
        PreferenceHelper.putLong("NoticeLastModified", Long.valueOf(last_modified), context);
    }

    public static long getNoticeLastModified(final Context context, final long defaultValue) {
        return PreferenceHelper.getLongOrDefault("NoticeLastModified", defaultValue, context);
    }

    /**
     * Each id gets its own counter key; for example, beauty_id 42 reads and writes
     * "BeautyFilmTotalCount_42". An id that has never been set returns the caller's default.
     */
    public static void setBeautyFilmTotalCount(final Context context, long beauty_id, long beauty_film_total_count) {
        PreferenceHelper.putLong("BeautyFilmTotalCount_" + String.valueOf(beauty_id), Long.valueOf(beauty_film_total_count), context);
    }

    public static long getBeautyFilmTotalCount(final Context context, long beauty_id, long defaultValue) {
        return PreferenceHelper.getLongOrDefault("BeautyFilmTotalCount_" + String.valueOf(beauty_id), defaultValue, context);
    }

    public static void setNoticeTotalCount(final Context context, final long notice_count) {
        PreferenceHelper.putLong("NoticeTotalCount", Long.valueOf(notice_count), context);
    }

    public static long getNoticeTotalCount(final Context context, final long defaultValue) {
        return PreferenceHelper.getLongOrDefault("NoticeTotalCount", defaultValue, context);
    }


    public static String getLanguageCode(final String defaultValue) {
        return PreferenceHelper.getStringOrDefault("LanguageCode", defaultValue, Globals.getInstance());
    }

    public static boolean hasSentAmnetTrack() {
        return PreferenceHelper.getBoolean("AmnetTrackHasSent", false, Globals.getInstance());
    }

    public static String getSrNumberOri() {
        return PreferenceHelper.getString("SRNumberOri", Globals.getInstance());
    }

    public static void setSrNumberOri(final String srNumber) {
        PreferenceHelper.putString("SRNumberOri", srNumber, Globals.getInstance());
    }

    public static String getSkuLanguage(final Context context, final String defaultValue) {
        return PreferenceHelper.getStringOrDefault("SkuLanguage", defaultValue, context);
    }

    public static void setSkuLanguage(final Context context, final String language) {
        PreferenceHelper.putString("SkuLanguage", language, context);
    }

    public static void setSkuStatusUpdateTime(final Context context, final long update_time) {
        PreferenceHelper.putLong("SkuStatusUpdateTime", Long.valueOf(update_time), context);
    }

    public static void setSkuVersion(final Context context, final float sku_version) {
        PreferenceHelper.putFloat("SkuVersion", sku_version, context);
    }

    public static float getSkuVersion(final Context context, final float defaultValue) {
        return PreferenceHelper.getFloatOrDefault("SkuVersion", defaultValue, context);
    }

    public static String getAboutLatestVersion() {
        return PreferenceHelper.getStringOrDefault("ABOUT_LATEST_VERSION", "", Globals.getInstance());
    }

    public static void setAboutLatestVersion(final String version) {
        if (null != version) {
            PreferenceHelper.putString("ABOUT_LATEST_VERSION", version, Globals.getInstance());
        }
    }

    public static boolean hasAppliedLargePhotoFailedOnce() {
        return PreferenceHelper.getBoolean("ApplyLargePhotoFailedOnce", false, Globals.getInstance());
    }


    public static String getVersionUpgradeHistory() {
        return PreferenceHelper.getString("VERSION_UPGRADE_HISTORY", Globals.getInstance());
    }

    /**
     * Defaults to true, so location saving counts as enabled until the key is explicitly written
     * as false.
     */
    public static boolean getSaveLocationInformation() {
        return PreferenceHelper.getBoolean("SAVE_LOCATION_INFORMATION", true, Globals.getInstance());
    }

    public static void setNeedWelcome(final boolean needWelcome) {
        PreferenceHelper.putBoolean("Need_Welcome", needWelcome, Globals.getInstance());
    }

    public static boolean getNeedWelcome() {
        return PreferenceHelper.getBoolean("Need_Welcome", false, Globals.getInstance());
    }


    /**
     * The key carries the film id, so film 7 uses "KEY_BEAUTY_FILM_LANGUAGE_7". The matching
     * getter returns an empty string for a film whose language has never been stored.
     */
    public static void setBeautyFilmLanguage(final long filmId, final String language) {
        PreferenceHelper.putString("KEY_BEAUTY_FILM_LANGUAGE_" + filmId, language, Globals.getInstance());
    }

    public static String getBeautyFilmLanguage(final long filmId) {
        return PreferenceHelper.getStringOrDefault("KEY_BEAUTY_FILM_LANGUAGE_" + filmId, "", Globals.getInstance());
    }

    public static void setBeautyFilmLastModified(final long filmId, final long lastModified) {
        PreferenceHelper.putLong("KEY_BEAUTY_FILM_LASTMODIFIED_" + filmId, lastModified, Globals.getInstance());
    }

    /**
     * A film whose last-modified time has never been stored reads as 0L.
     */
    public static long getBeautyFilmLastModified(final long filmId) {
        return PreferenceHelper.getLongOrDefault("KEY_BEAUTY_FILM_LASTMODIFIED_" + filmId, 0L, Globals.getInstance());
    }


    /**
     * Hint flags such as this one default to false, meaning the hint has not been shown yet, until
     * the matching setter stores true.
     */
    public static boolean hasShownAdjustHint() {
        return PreferenceHelper.getBoolean("HAD_SHOWN_ADJUST_HINT", false, Globals.getInstance());
    }

    public static void setShownAdjustHint(final boolean hadShown) {
        PreferenceHelper.putBoolean("HAD_SHOWN_ADJUST_HINT", hadShown, Globals.getInstance());
    }

    /**
     * The camera timer switch defaults to on until the user turns it off.
     */
    public static boolean isCameraTimerSwitcherOn() {
        return PreferenceHelper.getBoolean("CAMERA_TIMER_SWITCHER", true, Globals.getInstance());
    }

    public static void setCameraTimerSwitcher(final boolean isOn) {
        PreferenceHelper.putBoolean("CAMERA_TIMER_SWITCHER", isOn, Globals.getInstance());
    }

    /**
     * When nothing is stored, the default depends on the screen's smaller side in dp. A 360x640
     * screen gives min 360 < 600, so the default is false; an 800x1280 screen gives 800 >= 600, so
     * the default is true. Once the setter has stored a value, the screen size no longer matters.
     */
    public static boolean isTouchToShotSwitcherOn() {
        final PointF screenSizeDp = Globals.getInstance().getScreenSizeDp();
        return PreferenceHelper.getBoolean("CAMERA_TOUCH_TO_SHOT_SWITCHER",
                Math.min(screenSizeDp.x, screenSizeDp.y) >= 600f, Globals.getInstance());
    }

    public static void setTouchToShotSwitcher(final boolean isOn) {
        PreferenceHelper.putBoolean("CAMERA_TOUCH_TO_SHOT_SWITCHER", isOn, Globals.getInstance());
    }

    public static boolean hasShownTouchToShotHint() {
        return PreferenceHelper.getBoolean("HAD_SHOWN_CAMERA_TOUCH_TO_SHOT_HINT", false, Globals.getInstance());
    }

    public static void setShownTouchToShotHint(final boolean hadShown) {
        PreferenceHelper.putBoolean("HAD_SHOWN_CAMERA_TOUCH_TO_SHOT_HINT", hadShown, Globals.getInstance());
    }

    public static boolean hasRatedThisApp() {
        return PreferenceHelper.getBoolean("HAS_RATE_THIS_APP", false, Globals.getInstance());
    }

    public static void setRatedThisApp(final boolean hasRated) {
        PreferenceHelper.putBoolean("HAS_RATE_THIS_APP", hasRated, Globals.getInstance());
    }

    /**
     * Uses the shared PreferenceKeys constant, so any code reading saveProjectCountKey directly
     * sees the same value.
     */
    public static void setSaveProjectCount(final int saveProjectCount) {
        PreferenceHelper.putInt(PreferenceHelper.PreferenceKeys.saveProjectCountKey, saveProjectCount, Globals.getInstance());
    }

    public static int getSaveProjectCount() {
        return PreferenceHelper.getIntOrDefault(PreferenceHelper.PreferenceKeys.saveProjectCountKey, 0, Globals.getInstance());
    }


    public static void setSkuInputSecretId(final Context context, final String secretId) {
        PreferenceHelper.putString("SKU_INPUT_SECRET_ID", secretId, context);
    }

    public static String getSkuInputSecretId(final Context context, final String defaultValue) {
        return PreferenceHelper.getStringOrDefault("SKU_INPUT_SECRET_ID", defaultValue, context);
    }

    /**
     * Reads the current count, which is 0L when absent, and writes back one more. The first call
     * therefore stores 1.
     */
    public static void incrementLaunchCount() {
        PreferenceHelper.putLong("LAUNCH_COUNT", getLaunchCount() + 1, Globals.getInstance());
    }

    public static long getLaunchCount() {
        return PreferenceHelper.getLongOrDefault("LAUNCH_COUNT", 0L, Globals.getInstance());
    }

    /**
     * True for stored counts 0 and 1, which means incrementLaunchCount has run fewer than two
     * times.
     */
    public static boolean isEarlyLaunch() {
        return PreferenceHelper.getLaunchCount() < 2L;
    }

    public static long getMkLastModified() {
        return getLongOrDefault("MK_LastModified", 0L, Globals.getInstance());
    }

    public static void setMkLastModified(final long lastModified) {
        putLong("MK_LastModified", lastModified, Globals.getInstance());
    }

    public static int getMkListTotalCount() {
        return getIntOrDefault("KEY_MK_LIST_TOTAL_COUNT", 0, Globals.getInstance());
    }

    public static void setMkListTotalCount(int value) {
        putInt("KEY_MK_LIST_TOTAL_COUNT", value, Globals.getInstance());
    }

    public static void setLastCloseUpgradePromotionDlgTime(final long time) {
        PreferenceHelper.putLong(PreferenceKeys.lastCloseUpgradePromotionDlgTimeKey, time, Globals.getInstance());
    }

    public static long getLastCloseUpgradePromotionDlgTime() {
        return getLongOrDefault(PreferenceKeys.lastCloseUpgradePromotionDlgTimeKey, 0L, Globals.getInstance());
    }

    /**
     * Read-then-write increment under the version-prefixed key, so the count starts again from 1
     * after a version-name change.
     */
    public static void incrementShowUpgradePromotionDlgCount() {
        final long value = getShowUpgradePromotionDlgCount() + 1;
        PreferenceHelper.putLong(PreferenceKeys.showUpgradePromotionDlgCountKey, value, Globals.getInstance());
    }

    public static long getShowUpgradePromotionDlgCount() {
        return getLongOrDefault(PreferenceKeys.showUpgradePromotionDlgCountKey, 0L, Globals.getInstance());
    }

    /**
     * The category id is appended as text, so "nails" uses "NEW_MODIFIED_nails" and a null id
     * becomes "NEW_MODIFIED_null". The new and update timestamps are kept under separate key
     * prefixes.
     */
    public static long getNewModified(final String categoryId) {
        return getLongOrDefault("NEW_MODIFIED_" + categoryId, 0L, Globals.getInstance());
    }

    public static void setNewModified(final String categoryId, final long modified) {
        putLong("NEW_MODIFIED_" + categoryId, modified, Globals.getInstance());
    }

    public static long getUpdateModified(final String categoryId) {
        return getLongOrDefault("UPDATE_MODIFIED_" + categoryId, 0L, Globals.getInstance());
    }

    public static void setUpdateModified(final String categoryId, final long modified) {
        putLong("UPDATE_MODIFIED_" + categoryId, modified, Globals.getInstance());
    }

    /**
     * Reports true until markFirstQueryBrandDone stores false under the same key.
     */
    public static boolean isFirstQueryBrand() {
        return getBoolean("FIRST_QUERY_BRAND", true, Globals.getInstance());
    }

    public static void markFirstQueryBrandDone() {
        putBoolean("FIRST_QUERY_BRAND", false, Globals.getInstance());
    }

    public static String getLookLanguage() {
        return getStringOrDefault("LOOK_LANGUAGE", "", Globals.getInstance());
    }

    public static void setLookLanguage(final String value) {
        putString("LOOK_LANGUAGE", value, Globals.getInstance());
    }

    public static String getBrandLanguage() {
        return getStringOrDefault("BRAND_LANGUAGE", "", Globals.getInstance());
    }

    public static void setBrandLanguage(final String value) {
        putString("BRAND_LANGUAGE", value, Globals.getInstance());
    }

    public static boolean hasEnteredUserNailPanel() {
        return getBoolean("HAD_ENTER_USER_NAIL_PANEL", false, Globals.getInstance());
    }

    public static void setEnteredUserNailPanel(boolean value) {
        putBoolean("HAD_ENTER_USER_NAIL_PANEL", value, Globals.getInstance());
    }

    /**
     * The key uses the enum constant's name, so a mode named EDIT maps to
     * "HAD_SHOWN_BOTTOM_TOOLBAR_HINT_EDIT". Renaming a constant therefore loses its stored flag,
     * and a null mode throws from name().
     */
    public static boolean hasShownBottomToolbarHint(final Enum<?> mode) {
        return getBoolean("HAD_SHOWN_BOTTOM_TOOLBAR_HINT_" + mode.name(), false, Globals.getInstance());
    }

    public static void setShownBottomToolbarHint(final Enum<?> mode,
                                                 final boolean value) {
        putBoolean("HAD_SHOWN_BOTTOM_TOOLBAR_HINT_" + mode.name(), value, Globals.getInstance());
    }

    public static boolean hasShownAdjustNailAngleHint() {
        return getBoolean("HAD_SHOWN_ADJUST_NAIL_ANGLE_HINT", false, Globals.getInstance());
    }

    public static void setShownAdjustNailAngleHint(boolean value) {
        putBoolean("HAD_SHOWN_ADJUST_NAIL_ANGLE_HINT", value, Globals.getInstance());
    }
}

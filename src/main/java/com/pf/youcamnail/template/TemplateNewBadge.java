/*
 * Decides whether a template still earns a new badge by comparing its version code with the app's
 * current and previous version codes, all integers grouped by hundreds. The enum's single instance
 * reads the version state from preferences when created; after a version jump it records the new
 * range and clears both sets. isNew holds the range test and records in-range guids, and markSeen
 * adds guids that suppress the badge. hasNewPerfectItem caches one answer per template table.
 */
package com.pf.youcamnail.template;

import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.pf.common.utility.Log;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.utility.PreferenceHelper;
import com.pf.youcamnail.utility.ProductInfo;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public enum TemplateNewBadge {
    INSTANCE;

    private static final String KEY_CURRENT_VERSION = "TemplateNewBadge_CURRENT_VERSION";
    private static final String KEY_PREVIOUS_VERSION = "TemplateNewBadge_PREVIOUS_VERSION";
    private static final String KEY_IS_NEW_LIST = "TemplateNewBadge_IS_NEW_LIST";
    private static final String KEY_SEEN_LIST = "TemplateNewBadge_SEEN_LIST";
    private static final String KEY_HAS_CHECKED_PREFIX = "TemplateNewBadgeHAS_CHECKED_NEW_PERFECT_ITEM";
    private static final String KEY_HAS_NEW_PREFIX = "TemplateNewBadgeHAS_NEW_PERFECT_ITEM";

    private Set<String> mIsNewSet = new HashSet<>();
    private Set<String> mSeens = new HashSet<>();

    private final String versionCode;
    private final String defaultVersionCode;


    TemplateNewBadge() {
        versionCode = ProductInfo.getInstance().getVersionCode();
        defaultVersionCode = previousVersion(versionCode);

        initVersionStatus();
    }

    @NonNull
    private static String previousVersion(String currentVersion) {
        // Throws NumberFormatException for a non-numeric code; for 1205 this returns 1204.
        return String.valueOf(Integer.parseInt(currentVersion) - 1);
    }

    private static int parseVersionGroup(@NonNull String versionCode) {
        // Integer division drops the last two digits, so 1205 and 1299 both give group 12.
        return Integer.parseInt(versionCode) / 100;
    }

    private void initVersionStatus() {
        Log.d("TemplateNewBadge", "initVersionStatus");

        String previousVersionCode = PreferenceHelper.getStringOrDefault(KEY_CURRENT_VERSION, defaultVersionCode, Globals.getContext());

        // The saved sets are kept only when nothing is stored yet, the stored code equals the
        // current one, or it is exactly one below the current one; any other stored value rewrites
        // both version keys and clears the sets and the brush check flag.
        if (previousVersionCode.equals(defaultVersionCode) || previousVersionCode.equals(versionCode)) {
            // A copy, since isNew adds to this set in place and the preferences' own instance must
            // not change.
            mIsNewSet = new HashSet<>(PreferenceHelper.getStringSet(KEY_IS_NEW_LIST, mIsNewSet, Globals.getContext()));
            mSeens = PreferenceHelper.getStringSet(KEY_SEEN_LIST, mSeens, Globals.getContext());
        } else {
            Log.d("TemplateNewBadge", "Update preference, previous version:" + previousVersionCode + ", current version:" + versionCode);

            PreferenceHelper.putString(KEY_CURRENT_VERSION, versionCode, Globals.getContext());
            // The stored code becomes the previous version, which is the lower bound isNew uses,
            // and the running code becomes the current one.
            PreferenceHelper.putString(KEY_PREVIOUS_VERSION, previousVersionCode, Globals.getContext());

            mIsNewSet.clear();
            PreferenceHelper.putStringSet(KEY_IS_NEW_LIST, mIsNewSet, Globals.getContext());

            mSeens.clear();
            PreferenceHelper.putStringSet(KEY_SEEN_LIST, mSeens, Globals.getContext());

            // Only the brushes check flag is reset here, so after a version jump hasNewPerfectItem
            // rescans brushes while other tables keep their cached answer.
            PreferenceHelper.putBoolean(KEY_HAS_CHECKED_PREFIX +
                    TemplateManager.TemplateDao.BRUSHES.dbClass.getSimpleName(), false, Globals.getContext());
        }
    }


    public boolean isNew(String guid, String version) {
        if (TextUtils.isEmpty(guid) || TextUtils.isEmpty(version)) {
            return false;
        }

        // A seen guid is never new again, whatever its version.
        if (mSeens.contains(guid)) {
            return false;
        }

        String currentVersion = PreferenceHelper.getStringOrDefault(KEY_CURRENT_VERSION, versionCode, Globals.getContext());
        String previousVersion = PreferenceHelper.getStringOrDefault(KEY_PREVIOUS_VERSION, defaultVersionCode, Globals.getContext());

        int currentStableVersion = parseVersionGroup(currentVersion);
        int previousStableVersion = parseVersionGroup(previousVersion);

        int stableVersion = parseVersionGroup(version);

        // Example: stored current 1205 and previous 1100 give groups 12 and 11, so version 1203 is
        // new while 1150 (group 11) and 1310 (group 13) are not. The answer does not depend on
        // mIsNewSet; the set only records and persists each guid the first time it is found new.
        if (stableVersion > previousStableVersion && stableVersion <= currentStableVersion) {
            if (mIsNewSet.contains(guid)) {
                return true;
            }
            mIsNewSet.add(guid);
            Log.d("TemplateNewBadge", "Update preference, mIsNewSet: " + mIsNewSet);
            PreferenceHelper.putStringSet(KEY_IS_NEW_LIST, mIsNewSet, Globals.getContext());
            return true;
        }

        return false;
    }

    public boolean hasNewPerfectItem(TemplateManager.TemplateDao dao, String perfectId) {
        if (!PreferenceHelper.getBoolean(KEY_HAS_CHECKED_PREFIX + dao.dbClass.getSimpleName(), false, Globals.getContext())) {
            // Runs once per table, because the stored flags are keyed only by the table class
            // name, so a later call with another perfectId still returns the first answer. The
            // scan also records new guids through isNew and stops at the first new one.
            List<? extends TemplateManager.BaseTemplate> bases = TemplateManager.findBySku(dao, perfectId);
            boolean hasNewPerfectItem = false;
            for (TemplateManager.BaseTemplate base : bases) {
                boolean isNew = isNew(base.guid, base.version);
                if (isNew) {
                    hasNewPerfectItem = true;
                    break;
                }
            }

            PreferenceHelper.putBoolean(KEY_HAS_NEW_PREFIX + dao.dbClass.getSimpleName(), hasNewPerfectItem, Globals.getContext());
            PreferenceHelper.putBoolean(KEY_HAS_CHECKED_PREFIX + dao.dbClass.getSimpleName(), true, Globals.getContext());

            return hasNewPerfectItem;

        } else {
            return PreferenceHelper.getBoolean(KEY_HAS_NEW_PREFIX + dao.dbClass.getSimpleName(), false, Globals.getContext());
        }
    }

    public void markSeen(String guid, String version) {
        if (isNew(guid, version)) {
            // Copies instead of adding in place, because mSeens may be the preferences' own set,
            // which must not be modified.
            Set<String> seens = new HashSet<>();
            seens.addAll(mSeens);
            seens.add(guid);
            mSeens = seens;
            Log.d("TemplateNewBadge", "Update preference, mSeens: " + mSeens);
            PreferenceHelper.putStringSet(KEY_SEEN_LIST, seens, Globals.getContext());
        }
    }

    public void resetNewPerfectItem(TemplateManager.TemplateDao dao) {
        // Only the result is cleared, not the checked flag, so hasNewPerfectItem keeps returning
        // false for this table without rescanning until that flag is reset.
        PreferenceHelper.putBoolean(KEY_HAS_NEW_PREFIX + dao.dbClass.getSimpleName(), false, Globals.getContext());
    }
}

/*
 * Tracks per-key "new" badges by comparing the highest item id the server reports with the highest
 * one the user has seen. Each value is cached in memory and mirrored into preferences under
 * prefix-qualified names. Subclasses call loadState to pull a key's stored values, then applyTid
 * with each server maximum; a raise triggers a recomputation of that key's new flag. markSeen
 * copies the server maximum into the seen value, and clearNew turns the flag off, both persisting
 * at once.
 */
package com.pf.youcamnail.networkmanager.state;

import com.pf.youcamnail.Globals;
import com.pf.youcamnail.utility.PreferenceHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractNewBadge implements NewBadgeState.NewBadge {
    /**
     * In-memory copies of the three preference values, keyed by the subclass's own key strings;
     * loadState overwrites them from preferences.
     */
    private final Map<String, Boolean> newFlags = new HashMap<String, Boolean>();
    private final Map<String, Long> serverTids = new HashMap<String, Long>();
    private final Map<String, Long> seenTids = new HashMap<String, Long>();

    protected abstract String getKeyPrefix();

    /**
     * The preference name is the prefix, a fixed label and the key, e.g. prefix "NoticeNewBadge"
     * and key "NOTICE_BUTTON" give "NoticeNewBadge.Server_MAX_TID(NOTICE_BUTTON)", so stores with
     * different prefixes never share stored values.
     */
    private String serverTidKey(String key) {
        return getKeyPrefix() + ".Server_MAX_TID(" + key + ")";
    }

    private String seenTidKey(String key) {
        return getKeyPrefix() + ".Seen_MAX_TID(" + key + ")";
    }

    private String newFlagKey(String key) {
        return getKeyPrefix() + ".IS_NEW(" + key + ")";
    }

    @Override
    public boolean isNew(String key) {
        return newFlags.containsKey(key) ? newFlags.get(key) : false;
    }

    @Override
    public boolean hasUpdate(String key, long maxTid) {
        // A key never loaded counts as seen up to 0, so any positive maxTid reports an update.
        return maxTid > (seenTids.containsKey(key) ? seenTids.get(key) : 0);
    }

    @Override
    public void clearNew(String key) {
        newFlags.put(key, false);
        PreferenceHelper.putBoolean(newFlagKey(key), false, Globals.getInstance());
    }

    @Override
    public void markSeen(String key) {
        // With no server value cached, 0 is stored as the seen value.
        final long maxTid = (serverTids.containsKey(key) ? serverTids.get(key) : 0);

        seenTids.put(key, maxTid);
        PreferenceHelper.putLong(seenTidKey(key), maxTid, Globals.getInstance());
    }

    /**
     * @return true if the stored server tid was raised, false otherwise.
     */
    protected boolean setServerTid(String key, long tid) {
        // Only a strictly larger tid is stored; equal or lower values leave memory and preferences
        // untouched, so the stored maximum never decreases.
        final long old = (serverTids.containsKey(key) ? serverTids.get(key) : 0);
        if (old == tid) {
            return false;
        } else if (old > tid) {
            return false;
        } else {
            serverTids.put(key, tid);
            PreferenceHelper.putLong(serverTidKey(key), tid, Globals.getInstance());
            return true;
        }
    }

    protected void refreshNewFlag(String key) {
        // A flag that is already true is left alone, so a badge stays new until clearNew even if
        // seen catches up. Otherwise it becomes true when server exceeds seen, e.g. server 12 and
        // seen 10 give true.
        if (!newFlags.containsKey(key) || !newFlags.get(key)) {
            final long old = (seenTids.containsKey(key) ? seenTids.get(key) : 0);
            // serverTids must hold the key here; applyTid guarantees this by calling setServerTid
            // first.
            final boolean newValue = serverTids.get(key) > old;

            newFlags.put(key, newValue);
            PreferenceHelper.putBoolean(newFlagKey(key), newValue, Globals.getInstance());
        }
    }

    @Override
    public void register(String key) {
        loadState(java.util.Collections.singletonList(key));
    }

    protected void loadState(List<String> keys) {
        for (String key : keys) {
            // Missing preferences load as 0 or false; since every setter writes memory and
            // preferences together, reloading yields the same values.
            seenTids.put(key, PreferenceHelper.getLongOrDefault(seenTidKey(key), 0L, Globals.getInstance()));
            serverTids.put(key, PreferenceHelper.getLongOrDefault(serverTidKey(key), 0L, Globals.getInstance()));
            newFlags.put(key, PreferenceHelper.getBoolean(newFlagKey(key), false, Globals.getInstance()));
        }
    }

    /**
     * Returns true only when the server maximum rose, which callers use to decide whether
     * listeners need notifying.
     */
    protected boolean applyTid(String key, long maxTid) {
        final boolean maxTidUpdated = setServerTid(key, maxTid);
        if (maxTidUpdated) {
            refreshNewFlag(key);
        }

        return maxTidUpdated;
    }
}

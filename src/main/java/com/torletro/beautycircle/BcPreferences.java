/*
 * Holds the app's single preferences store, named BeautyCircle; the holder class creates it lazily
 * and thread-safely on the first getPrefs call.
 */
package com.torletro.beautycircle;

import com.pf.common.utility.Preferences;

public class BcPreferences extends Preferences {
    private BcPreferences(String prefName) {
        super(prefName);
    }

    private static class InstanceHolder {
        static final BcPreferences INSTANCE = new BcPreferences("BeautyCircle");
    }

    public static BcPreferences getPrefs() {
        return InstanceHolder.INSTANCE;
    }
}

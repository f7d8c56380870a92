/*
 * Opens named SharedPreferences; the form without a Context uses PfCommon's app Context, and both
 * forms end in the same Context call.
 */
package com.pf.common.utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.pf.common.PfCommon;

public final class SharedPreferencesHelper {

    private SharedPreferencesHelper() {
    }

    public static SharedPreferences getSharedPreferences(String name, int mode) {
        return getSharedPreferences(PfCommon.getContext(), name, mode);
    }

    public static SharedPreferences getSharedPreferences(Context context, String name, int mode) {
        return context.getSharedPreferences(name, mode);
    }
}

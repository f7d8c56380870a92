/*
 * Wraps one SharedPreferences chosen at construction and exposes it to PreferencesDelegate through
 * both getPreferences and delegate.
 */
package com.pf.common.utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.pf.common.PfCommon;

public class Preferences extends PreferencesDelegate
{
	private final SharedPreferences prefs;


	@Override
	protected final SharedPreferences getPreferences()
	{
		return prefs;
	}

	/**
	 * Uses private mode, with no context passed to the helper.
	 */
	public Preferences(String name) {
		this.prefs = SharedPreferencesHelper.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

    public Preferences(String name, int mode) {
        this(PfCommon.getContext(), name, mode);
    }

	public Preferences(Context context, String name, int mode) {
		this.prefs = SharedPreferencesHelper.getSharedPreferences(context, name, mode);
	}

	/**
	 * The context argument is ignored; this behaves exactly like Preferences(name) with private
	 * mode.
	 */
	@Deprecated
	public Preferences(Context context, String name) {
	    this(name);
	}
	
	@Override
	protected Object delegate() {
	    return getPreferences();
	}
}

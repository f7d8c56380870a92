/*
 * Provides one shared preferences store named "PREF_KEY_BIPA", created by the holder object on
 * first getPrefs call.
 */
package app.utility.events

import com.pf.common.utility.Preferences

class BipaPreferences private constructor(s: String) : Preferences(s) {
    private object PrefsHolder {
        val prefs = BipaPreferences("PREF_KEY_BIPA")
    }

    companion object {
        fun getPrefs(): Preferences {
            return PrefsHolder.prefs
        }
    }
}

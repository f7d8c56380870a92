/*
 * Consent is needed when the locale's country is a US country per GdprRegions, is CN, HK or MO, or
 * the build is restricted, and the agreement flag is not yet true. checkConsent either shows the
 * dialog or calls listener.onStart directly.
 */
package app.utility.events

import android.app.Activity
import app.utility.GdprRegions
import com.pf.common.android.PackageUtils
import com.pf.common.utility.Guards
import com.pf.common.utility.LocaleUtils
import java.util.Locale

class BipaConsentManager {
    /**
     * Once set, this is never cleared here, so later showDialog calls on this instance return
     * early.
     */
    private var dialog: BipaConsentDialog? = null

    fun needsConsent(): Boolean = isInBipaRegion() && !hasAgreed()

    private fun hasAgreed(): Boolean {
        return BipaPreferences.getPrefs().getBoolean("PREF_KEY_BIPA_AGREE", false)
    }

    fun isInBipaRegion(): Boolean {
        val locale: Locale = LocaleUtils.getLocale()
        val countryCode = locale.country
        return GdprRegions.isUsCountry(countryCode) || restrictedCountries.contains(countryCode) || PackageUtils.isRestrictedBuild()
    }

    fun checkConsent(
        activity: Activity,
        listener: Listener?
    ) {
        if (needsConsent()) {
            showDialog(activity, listener)
        } else {
            listener?.onStart()
        }
    }

    private fun showDialog(context: Activity, listener: Listener?) {
        // In either case the listener gets no callback at all.
        if (!Guards.isAlive(context) || this.dialog != null) {
            return
        }
        dialog = BipaConsentDialog(context, listener)
        dialog?.show()
    }

    companion object {
        private val restrictedCountries: Array<String> = arrayOf("CN", "HK", "MO")
    }
}

/*
 * Shows a consent dialog that reports each user action to an optional listener and then dismisses
 * itself. Agreeing stores a true flag under "PREF_KEY_BIPA_AGREE" in the shared BipaPreferences
 * store, which BipaConsentManager reads to decide whether to show the dialog again. The back key
 * is consumed, so the dialog closes only through its two buttons.
 */
package app.utility.events

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.widget.TextView
import app.dialogs.BaseDialog
import com.pf.common.PfCommon
import com.renvivel.ycn.R
import com.pf.common.utility.LocaleUtils
import com.pf.common.utility.DrawableUtils
import com.pf.common.utility.StringUtils

class BipaConsentDialog(activity: Activity, val listener: Listener?) :
    BaseDialog(activity, R.layout.dialog_bipa_consent) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fires once when the dialog is created, before any button is pressed.
        listener?.onStop()

        findViewById<TextView>(R.id.cancel_btn).setOnClickListener {
            listener?.onReset()
            dismiss()
        }

        findViewById<TextView>(R.id.agree_btn).setOnClickListener {
            // The flag is written before the listener is called, so it is already stored when the
            // listener reacts.
            saveAgreement()
            listener?.onFailure()
            dismiss()
        }

        val moreInfo = findViewById<TextView>(R.id.more_info)
        moreInfo.text = StringUtils.toStyledText(
            PfCommon.getContext().getString(
                R.string.bipa_description_more_info
            )
        )

        // Tapping this text leaves the dialog open and passes the listener a title and a privacy
        // URL formatted with the locale string.
        moreInfo.setOnClickListener {
            val privacy = DrawableUtils.getString(R.string.bc_user_profile_privacy)
            val replyBody = DrawableUtils.getString(R.string.bc_url_privacy_policy)
            val url = String.format(replyBody, LocaleUtils.getLocaleString())
            listener?.onResult(privacy, url)
        }
    }

    private fun saveAgreement() {
        // This key must match the one read in BipaConsentManager.hasAgreed.
        BipaPreferences.getPrefs().putBoolean("PREF_KEY_BIPA_AGREE", true)
    }


    /**
     * Consuming the back key-up keeps the dialog open; other keys go to the base class.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Disable Back button
            return true
        }

        return super.onKeyUp(keyCode, event)
    }
}

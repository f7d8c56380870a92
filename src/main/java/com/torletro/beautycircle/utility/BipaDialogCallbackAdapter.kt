/*
 * Forwards dialog Listener callbacks to an AdStateListener and logs a BipaDialogEvent for stop,
 * reset and failure.
 */
package com.torletro.beautycircle.utility

import android.app.Activity
import com.torletro.beautycircle.Intents
import com.torletro.beautycircle.controller.clflurry.BipaDialogEvent
import app.utility.events.Listener

class BipaDialogCallbackAdapter(private val activity: Activity, private val callback: AdStateListener) : Listener {
    override fun onStart() {
        callback.onAdLoaded()
    }

    override fun onStop() {
        (BipaDialogEvent(BipaDialogEvent.Operation.show)).send()
    }

    override fun onReset() {
        (BipaDialogEvent(BipaDialogEvent.Operation.cancel)).send()
        callback.onAdClosed()
    }

    /**
     * Failure is logged as the agree operation and reported as an ad click.
     */
    override fun onFailure() {
        (BipaDialogEvent(BipaDialogEvent.Operation.agree)).send()
        callback.onAdClicked()
    }

    /**
     * Opens the url in the app's web viewer with the given title.
     */
    override fun onResult(title: String, url: String) {
        Intents.startWebViewer(activity, url, 0, 0L, title, false)
    }
}

/*
 * Turns URI actions from web pages into calls on a process-wide set of listeners. handleUri picks
 * the branch by action name: simple actions notify listeners at once, sign-in reports back only
 * after the account updates, and share opens the share sheet. sendCountlyEvent reads an event id
 * from JSON and forwards it with the current session. Both session paths wrap the account token
 * and user id in a BcEventAppRequest and pass it as data with empty strings.
 */
package com.torletro.beautycircle.utility

import android.app.Activity
import android.net.Uri
import com.torletro.beautycircle.BaseFbActivity
import com.torletro.beautycircle.R
import com.torletro.beautycircle.controller.adapter.ShareAdapter
import com.torletro.beautycircle.controller.clflurry.CampaignEventTracker
import com.torletro.beautycircle.model.WebHelperStruct
import com.renvivel.model.Model
import com.pf.common.utility.Log
import com.pf.common.utility.ResourceUtils
import org.json.JSONObject

/**
 * Helper class to provide client to web communication for BC Event.
 */
class WebHelper {
    /**
     * Layout and simple actions arrive with null data; session replies arrive as a
     * BcEventAppRequest in data with both strings empty.
     */
    interface Listener {
        fun onEvent(eventName: String, topBarTitle: String, data: Model?)
    }

    companion object {
        /**
         * Static, so registrations outlive any one screen until removed; as a HashSet, adding the
         * same listener twice keeps one entry and gives no fixed notification order.
         */
        private val listeners = HashSet<Listener>()

        /**
         * Unknown actions fall through and do nothing.
         */
        fun handleUri(context: Activity, action: String, uri: Uri) {
            when (action) {
                "layout" -> {
                    // Defaults to true when topbar is absent; the flag goes out as text, e.g.
                    // "false", in the first argument with "layout" as the second.
                    val topBar = uri.getBooleanQueryParameter("topbar", true)
                    notifyListeners(topBar.toString(), "layout", null)
                }
                "web_ready" -> notifyListeners("", "web_ready", null)
                "action_back" -> notifyListeners("", "action_back", null)
                "action_signup_dialog" -> {
                    val source = uri.getQueryParameter("SourceType")
                    val type = uri.getQueryParameter("type")
                    // Any other type, including a missing one, leaves the sign-in hint null.
                    val signInHint = when (type) {
                        "ChallengeVote" -> ResourceUtils.getString(R.string.challenge_sign_in_vote)
                        "ChallengeJoin" -> ResourceUtils.getString(R.string.challenge_sign_in_join)
                        else -> null
                    }
                    CampaignEventTracker.setSourceType(source)
                    AccountManager.signIn(AccountManager.SignInParams.Builder(context, object : AccountManager.AccountCallback {
                                override fun onAccountCleared() {
                                }

                                override fun onAccountFailed() {
                                }

                                // Only a successful account update answers the page; the cleared
                                // and failed callbacks send nothing.
                                override fun onAccountUpdated(userId: String?) {
                                    val sessionInfo = WebHelperStruct.Session(AccountManager.getAccountToken(), AccountManager.getUserId().toString())
                                    val sessionResponse = WebHelperStruct.SessionResponse(successResult, sessionInfo)
                                    val response = WebHelperStruct.BcEventAppRequest("nf.bc.session.update", sessionResponse)
                                    notifyListeners("", "", response)
                                }
                            })
                            .setHint(signInHint)
                            .build()
                    )
                }
                "action_share" -> {
                    val shareInfo = ShareOutUtils.ShareInfo().also {
                        it.url = uri.getQueryParameter("url")
                        // The image url is parsed into a Uri only when the parameter is present.
                        it.imageUri = uri.getQueryParameter("imgurl")?.let(Uri::parse)
                        it.title = uri.getQueryParameter("title")
                        it.description = uri.getQueryParameter("desc")
                        it.prepare()
                    }

                    // The cast requires the caller to be a BaseFbActivity; any other activity
                    // throws ClassCastException here.
                    ShareOutUtils.share(context as BaseFbActivity, shareInfo, ShareAdapter.ShareListMode.EventWhiteList, null, R.string.bc_share_to)
                }
            }
            return
        }

        /**
         * Null is ignored; a listener stays registered until removeListener is called with the
         * same instance.
         */
        fun addListener(listener: Listener?) {
            if (listener != null) listeners.add(listener)
        }

        fun removeListener(listener: Listener?) {
            if (listener != null) listeners.remove(listener)
        }

        private fun notifyListeners(eventName: String, topBarTitle: String, data: Model?) {
            // Iterates the live set, so a listener that adds or removes listeners inside onEvent
            // would cause a ConcurrentModificationException.
            for (listener in listeners) {
                listener.onEvent(eventName, topBarTitle, data)
            }
        }

        /**
         * Expects a JSON object with an eid string, e.g. {"eid":"x"} gives event name x; a parse
         * failure is only logged, and the request still goes out with a null name.
         */
        fun sendCountlyEvent(eventValue: String) {
            var eventName: String? = null
            try {
                val eventJson = JSONObject(eventValue)
                eventName = eventJson.getString("eid")
            } catch (e: Exception) {
                Log.e("WebHelper", "sendCountlyEvent: $e")
            }
            val sessionInfo = WebHelperStruct.Session(AccountManager.getAccountToken(), AccountManager.getUserId()?.toString())
            val sessionResponse = WebHelperStruct.SessionResponse(successResult, sessionInfo)
            val response = WebHelperStruct.BcEventAppRequest(eventName, sessionResponse)
            notifyListeners("", "", response)
        }

        /**
         * Result string put into every session response sent from this helper.
         */
        private var successResult = "success"
        private const val failResult = "fail"
    }
}

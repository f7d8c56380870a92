/*
 * Connects the chat session, first fetching the user's own info when the session holds no jid, and
 * sending a heartbeat first when the cv flag is "0". connect() either requests self info, whose
 * callback stores the result and continues to checkAndConnect(), or goes straight there.
 * checkAndConnect() connects at once when ChatConnection is already enabled; otherwise it enables
 * and connects when cv is not "0", or sends a heartbeat whose result "1" enables and connects.
 * Failures are only logged or ignored.
 */
package com.torletro.you.sync;

import android.util.Log;

import com.torletro.you.AppSession;
import com.torletro.you.chat.ChatConnection;
import com.torletro.you.friends.FriendApi;
import com.torletro.you.friends.FriendCallbacks;
import com.torletro.you.friends.FriendManager;
import com.torletro.you.friends.UserInfo;

public class XmppConnectHelper {
	private static final String TAG = XmppConnectHelper.class.getSimpleName();
	private FriendManager session;
	private FriendCallbacks selfInfoRequest;
	private FriendCallbacks heartbeatRequest;

	/**
	 * The session is kept in a field so the callbacks can reuse it for later requests.
	 */
	public void connect(FriendManager session) {
		Log.d(TAG, "[checkJIDAndHeartbeatBeforeConnect] start");
		this.session = session;
		String jid = AppSession.getInstance().getJid();
		if(jid == null || jid.isEmpty()) {
			Log.d(TAG, "[connectXMPP] jid is null or empty.");
			// Need to get user info to retrieve JID
			SelfInfoCallback callback = new SelfInfoCallback();
			selfInfoRequest = FriendApi.getSelfInfo(this.session, callback, callback);
			selfInfoRequest.execute();
			return;
		}
		checkAndConnect();
	}

	private void checkAndConnect() {
		Log.d(TAG, "[checkAndConnect] start");
		// Check if XMPP is enable
		if(!ChatConnection.getInstance().isEnabled()) {
			if(isChatFlagOff()) {
				// Heartbeat cv is empty: send a heartbeat before connecting.
				Log.d(TAG, "[checkAndConnect] cv is empty");
				HeartbeatCallback callback = new HeartbeatCallback();
				heartbeatRequest = FriendApi.heartbeat(session, callback, callback);
				heartbeatRequest.execute();
			}
			else {
				Log.d(TAG, "[checkAndConnect] cv is not empty");
				enableXmpp();
				doConnectXmpp();
			}
		}
		else {
			Log.d(TAG, "[checkAndConnect] xmpp is enable");
			doConnectXmpp();
		}
	}

	/**
	 * True only when cv equals "0"; any other value, including an empty one, counts as on.
	 */
	public boolean isChatFlagOff() {
		return (AppSession.getInstance().getCv().equals("0"));
	}

	private void enableXmpp() {
		ChatConnection.getInstance().setEnabled(true);
	}

	public void doConnectXmpp() {
		Log.d(TAG, "[doConnectXMPP] start. jid=" + AppSession.getInstance().getJid());
		// Both jid and token are read from AppSession at call time, so the self-info path must
		// have stored them first.
		ChatConnection.getInstance().connect(AppSession.getInstance().getJid(), AppSession.getInstance().getToken(), false, null);
	}

	private class SelfInfoCallback implements FriendCallbacks.ResultCallback<UserInfo>, FriendCallbacks.ErrorCallback {
		@Override
		public void onComplete(UserInfo result) {
			Log.d(TAG, "[GetSelfInfoCallback] onComplete");

			if(result != null) {
				AppSession.getInstance().setSelfInfo(result);
				// Re-enters checkAndConnect rather than connect, so no second self-info request is
				// made.
				checkAndConnect();
			}
			else {
				Log.d(TAG, "[GetSelfInfoCallback] result is null.");
			}
		}

		@Override
		public void onError(String errorMsg) {
			Log.d(TAG, "[GetSelfInfoCallback] errorMsg=" + errorMsg);
		}
	}

	private class HeartbeatCallback implements FriendCallbacks.ResultCallback<String>,
			FriendCallbacks.ErrorCallback {
		@Override
		public void onComplete(String result) {
			handleHeartbeat(result);
		}

		@Override
		public void onError(String errorMsg) {
		}

		public void handleHeartbeat(String result) {
			Log.d(TAG, "heartbeat result=" + result);
			// Only the result "1" enables chat; null or any other reply leaves it off.
			if(result != null && result.equals("1")) {
				enableXmpp();
				doConnectXmpp();
			}
		}
	}
}

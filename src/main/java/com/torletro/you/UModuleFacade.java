/*
 * Exposes static entry points that host SDK code calls to start the U module, route push payloads
 * and shared content into it, and tear it down. init copies the given parameters into
 * FriendManager preferences and the AppSession singleton. It then starts the friend data load, the
 * module starter, the chat manager and a background task that replays stored new messages through
 * ChatConnection. When the friend load succeeds, CommandUrlCallback resolves the user's own info,
 * may log in to chat and loads stickers. Push payloads are filtered into an Intent and dispatched
 * by handleMessage, while logout and cleanFiles clear session state and caches in two separate
 * calls.
 */
package com.torletro.you;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.torletro.you.activity.ForwardActivity;
import com.torletro.you.activity.SharePostActivity;
import com.torletro.you.chat.ChatManager;
import com.torletro.you.chat.ChatConnection;
import com.torletro.you.chat.ChatParser;
import com.torletro.you.chat.NotificationHelper;
import com.torletro.you.database.MessageObj;
import com.torletro.you.friends.FriendManager;
import com.torletro.you.friends.UserInfo;
import com.torletro.you.push.NotificationRouter;
import com.torletro.you.startup.ModuleStarter;
import com.torletro.you.sticker.StickerLoader;
import com.torletro.you.utility.ULogUtility;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The APIs for SDK modules to init and operate data of the U module.
 */
public class UModuleFacade {
    /**
     * Tag for Logcat output, the simple class name "UModuleFacade".
     */
    private static final String logTag = UModuleFacade.class.getSimpleName();

    /**
     * Callback invoked after the logout clean-up has run.
     */
    public interface LogoutCallback {
        /**
         * Called from the background worker thread of cleanFiles, not the main thread, once both
         * caches are cleared.
         */
        void onDone();
    }

    /**
     * Start of the module
     * @param initParams the initialization parameters
     */
    public static void init(InitParams initParams) {
        // A missing context aborts init before any session value or preference is written, so
        // nothing is started.
        if (initParams.context == null) {
            Log.d(logTag, "[init] context is null");
            return;
        }
        logMessage("[init] start \n" + initParams.toString());

        initLoginTime(initParams);

        setDomainUrl(initParams.domainUrl);
        setAccountInfo(initParams.account, initParams.accountList);
        setCdnUrl(initParams.cdnUrl);
        setFileUrl(initParams.fileUrl);
        setStickerUrl(initParams.stickerUrl);
        AppSession.getInstance().setChatServer(initParams.chatServer);
        AppSession.getInstance().setApiUrl(initParams.apiUrl);
        AppSession.getInstance().setCallbackUrl(initParams.callbackUrl);
        AppSession.getInstance().setUserId(initParams.userId, false);
        setUsername(initParams);
        setToken(initParams);
        AppSession.getInstance().setLanguage(initParams.language);
        AppSession.getInstance().setCountry(initParams.country);
        // Status and session id are only overwritten when given, so a null keeps whatever
        // AppSession already holds.
        if (initParams.status != null) {
            AppSession.getInstance().setStatus(initParams.status);
        }
        if (initParams.sessionId != null) {
            AppSession.getInstance().setSessionId(initParams.sessionId);
        }

        // The friend data load runs only for a non-empty username. Its result arrives through
        // CommandUrlCallback, the only place in this class that logs in to chat, so without a
        // username no chat login is made here.
        if (isNotEmpty(initParams.username)) {
            logMessage("[init] start U module load API");
            FriendManager.load(initParams.username, new CommandUrlCallback(initParams.username), initParams.appKey);
        }

        ModuleStarter.instance().start();

        ChatManager.getInstance().connect();

        // initApplication receives the same context object checked at the top of init, and the
        // translate task is started last, in the background.
        initApplication(initParams.context);
        startTranslateTask();
    }

    /**
     * Treats null and "" alike as empty, while whitespace-only strings count as non-empty.
     */
    private static boolean isNotEmpty(String value) {
        return value != null && !value.isEmpty();
    }

    private static void setDomainUrl(String domainUrl) {
        FriendManager.setDomain(domainUrl);
        logMessage("[setDomainUrl] domainUrl=" + FriendManager.getDomain());
    }

    /**
     * Stores the preferred account through FriendManager.setPref and keeps the list in the static
     * accountList field exactly as given, including null.
     */
    private static void setAccountInfo(String prefAccount, List<String> accountList) {
        FriendManager.setPref(FriendManager.keyAccount, FriendManager.keyAccountList, prefAccount);
        FriendManager.accountList = accountList;
    }

    private static void setCdnUrl(String cdnUrl) {
        FriendManager.setPref(FriendManager.prefName, FriendManager.keyCdnUrl, cdnUrl);
    }

    private static void setFileUrl(String fileUrl) {
        FriendManager.setPref(FriendManager.prefName, FriendManager.keyFileUrl, fileUrl);
    }

    private static void setStickerUrl(String stickerUrl) {
        FriendManager.setPref(FriendManager.prefName, FriendManager.keyStickerUrl, stickerUrl);
    }

    private static void initLoginTime(InitParams initParams) {
        // The time is set only when a username is given and none is stored yet, so a second init
        // in the same session keeps the first login time; for example, init at t=1000 ms and again
        // at t=5000 ms leaves 1000.
        if (isNotEmpty(initParams.username) && !AppSession.getInstance().isLoginTimeSet()) {
            AppSession.getInstance().setLoginTime((new Date()).getTime());
        }
    }

    private static void setUsername(InitParams initParams) {
        // A null username becomes "", so AppSession never receives null from this method.
        String username = (initParams.username != null) ? initParams.username : "";
        AppSession.getInstance().setUsername(username);
    }

    private static void setToken(InitParams initParams) {
        // A null token leaves the previously stored token in place.
        if (initParams.token != null) {
            AppSession.getInstance().setToken(initParams.token);
        }
    }

    /**
     * Receives the outcome of the FriendManager.load started in init. account holds the username,
     * which loginChat later passes as the chat password.
     */
    private static class CommandUrlCallback implements FriendManager.LoadCallback {
        private String account;

        public CommandUrlCallback(String userName) {
            account = userName;
        }

        @Override
        public void onSuccess() {
            logMessage("[CommandUrlCallback] success");

            // Prefers the cached self info. Only if it is absent is a temporary FriendManager
            // created, asked for it, and released, with the result stored back into AppSession.
            UserInfo selfInfo = AppSession.getInstance().getSelfInfo();
            if (selfInfo == null) {
                FriendManager friendManager = new FriendManager();
                selfInfo = friendManager.getSelfInfo();
                AppSession.getInstance().setSelfInfo(selfInfo);
                friendManager.release();
            }
            // Without self info there is no chat id, so the handler stops before the chat login,
            // the sticker load and onLoginComplete.
            if (selfInfo == null) {
                logMessage("[CommandUrlCallback] selfInfo is null");
                return;
            }

            String whenToConnect = FriendManager.getConnectMode();
            logMessage("[CommandUrlCallback] whenToConnect=" + whenToConnect);
            // Any connect mode other than "afterOpenningMessages" logs in at once, while that mode
            // leaves the chat login undone in this callback.
            if (!whenToConnect.equals("afterOpenningMessages")) {
                loginChat(selfInfo.chatId, account);
            }

            // Stickers are loaded and login completion is signalled whether or not the chat login
            // above was made.
            final StickerLoader stickerLoader = new StickerLoader();
            stickerLoader.load();
            AppSession.getInstance().onLoginComplete();
        }

        @Override
        public void onFail() {
            // Failure is only logged: there is no retry, and the values set by init stay in the
            // session.
            logMessage("[CommandUrlCallback] fail.");
        }
    }

    private static void initApplication(Application application) {
        AppDataManager.instance().init(application);
    }

    private static void loginChat(String chatId, String password) {
        // Both calls go to the same ChatConnection singleton, with the chat id as login name and
        // the username as password.
        ChatConnection.getInstance().setEnabled(true);
        ChatConnection.getInstance().connect(chatId, password, false, null);
    }

    public static void sharePost(Context context, String postId) {
        // The post id is sent to SharePostActivity as the "post" extra.
        Intent intent = new Intent(context, SharePostActivity.class);
        intent.putExtra("post", postId);
        context.startActivity(intent);
        logMessage("[shareBCPost] start. post=" + postId);
    }

    public static boolean handlePushPayload(Context context, Map<String, String> pushPayload) {
        Intent intent = new Intent();
        // A payload without "type" is rejected with false and nothing is dispatched. Otherwise
        // only the listed keys are copied, each only when present, so other fields are dropped;
        // for example, {type=OBMessage, iid=7, extra=x} yields an Intent with type and iid only,
        // which handleMessage shows as an official notification, returning true.
        String type = pushPayload.get("type");
        if (type != null) {
            intent.putExtra("type", type);
            String iid = pushPayload.get("iid");
            if (iid != null) {
                intent.putExtra("iid", iid);
            }
            String notificationBarText = pushPayload.get("TickerText");
            if (notificationBarText != null) {
                intent.putExtra("TickerText", notificationBarText);
            }
            String notificationBarTitle = pushPayload.get("Title");
            if (notificationBarTitle != null) {
                intent.putExtra("Title", notificationBarTitle);
            }
            String notificationBarMessage = pushPayload.get("Msg");
            if (notificationBarMessage != null) {
                intent.putExtra("Msg", notificationBarMessage);
            }
            String messageId = pushPayload.get("messageId");
            if (messageId != null) {
                intent.putExtra("messageId", messageId);
            }
            return handleMessage(context, intent);
        }
        return false;
    }

    public static boolean handleMessage(Context context, Intent intent) {
        // A missing type becomes "", which falls into the user branch below, and a missing iid
        // stays "".
        String messageType = intent.hasExtra("type") ? intent.getStringExtra("type") : "";
        String iid = "";
        if (intent.hasExtra("iid")) {
            iid = intent.getStringExtra("iid");
        }

        logMessage("[handleMessageGcm] start. intent=" + dumpIntentExtras(intent));

        // Only "OBMessage" is shown directly as an official notification and always returns true.
        // Every other type, including "", is marked as a user message, and NotificationRouter's
        // result becomes the return value.
        if (messageType.equals("OBMessage")) {
            UModuleEventManager.getInstance().setMessageSource("official");
            UModuleEventManager.getInstance().setIid(iid);
            NotificationHelper.showNotification(intent);
            return true;
        } else {
            UModuleEventManager.getInstance().setMessageSource("user");
            return NotificationRouter.handleIntent(intent);
        }
    }

    public static void shareMediaMessage(Activity activity, Intent intent) {
        // Logging runs before the null check; dumpIntentExtras returns "" for null, so a null
        // intent is logged and then ignored.
        logMessage("[shareMediaMessage] start. intent=" + dumpIntentExtras(intent));
        if (intent != null) {
            // setClass only retargets the incoming intent, so its action, data and extras reach
            // ForwardActivity unchanged.
            intent.setClass(activity, ForwardActivity.class);
            activity.startActivity(intent);
        }
    }

    public static void setNotificationEnable(Context context, boolean enable) {
        AppSession.getInstance().setNotificationEnable(enable);
        logMessage("[setNotificationEnable] start. enable=" + enable);
    }

    public static void logout() {
        // Clears only session state; cached files are removed separately by cleanFiles.
        AppSession.getInstance().clearSession();
        logMessage("[logout] start.");
    }

    public static void cleanFiles(Context context, final LogoutCallback callback) {
        // The clearing runs on the thread pool. The callback fires on that worker thread right
        // after both caches are cleared, before onPostExecute logs on the main thread.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                FriendManager.clearCache();
                AppSession.getInstance().clearCache();

                if (callback != null) {
                    callback.onDone();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                logMessage("[logout] cleanFiles done.");
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // Logged right after scheduling, so it normally appears before the clean-up has finished.
        logMessage("[logout] cleanFiles.");
    }

    private static void logMessage(String msg) {
        // Each message goes both to Logcat under logTag and to ULogUtility.writeLog under
        // "Umodule".
        Log.d(logTag, msg);
        ULogUtility.writeLog("Umodule", msg);
    }

    /**
     * Builds one "key=value" line per extra, or just the key when the value is null; for example,
     * extras {type=OBMessage, iid=null} give "type=OBMessage\niid\n". A null intent or an intent
     * without extras gives "".
     */
    private static String dumpIntentExtras(Intent intent) {
        if (intent != null) {
            StringBuilder sb = new StringBuilder();
            final Bundle bundle = intent.getExtras();
            if (bundle != null) {
                for (String key : bundle.keySet()) {
                    Object value = bundle.get(key);
                    if (value != null) {
                        sb.append(String.format("%s=%s\n", key, value.toString()));
                    } else {
                        sb.append(key).append("\n");
                    }
                }
            }
            return sb.toString();
        }
        return "";
    }

    private static void startTranslateTask() {
        // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of waiting in
        // the default serial queue.
        new TranslateNewMessageTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Replays messages the DAO reports as new by parsing each stored content string into Stanza
     * packets and handing them to ChatConnection.
     */
    public static class TranslateNewMessageTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // Names the pooled worker thread so its work is identifiable in thread dumps.
            Thread.currentThread().setName("Translate new message AsyncTask");
            Log.d("Translate new message", "start query new message");
            List<MessageObj> newMessages = AppDataManager.getMessageDao().loadNewMessages();
            Log.d("Translate new message", "end query new message");
            // A null result is logged as size 0, and an empty list logs size 0 and runs no loop
            // iterations.
            if (newMessages != null) {
                Log.d("Translate new message", "new message size=" + newMessages.size());
                for (MessageObj msgObj : newMessages) {
                    Log.d("Translate new message", "new message string=" + msgObj.getContent());
                    // Each stored message is parsed back into packets and passed to ChatConnection
                    // with the "(NEW)" tag, one message at a time.
                    List<org.jivesoftware.smack.packet.Stanza> list = ChatParser.parsePackets(msgObj.getContent(), "");
                    Log.d("Translate new message", "start handle new packet");
                    // Packets are handled one message after another, in the order the DAO returned
                    // them, on this background thread.
                    ChatConnection.getInstance().handlePackets(list, ChatManager.REPLAY_TAG, false);
                    Log.d("Translate new message", "end handle new packet");
                }
            } else {
                Log.d("Translate new message", "new message size=0");
            }
            return null;
        }
    }
}

/*
 * Static entry points that a host app calls to start and drive the U module. initialize stores the
 * context, start time, URLs, token, registration id and server mode in AppContext and
 * FriendManager. It loads the command URL only when a token is present and the URL is not loaded
 * yet. On success, CommandUrlCallback resolves and caches the self user info, then opens the chat
 * connection unless the stored setting defers it. The remaining methods set the shared context and
 * then forward to sharing, push message, notification, logout and cleanup handling.
 */
package com.torletro.you;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.torletro.you.activity.SharePostActivity;
import com.torletro.you.chat.ChatConnection;
import com.torletro.you.chat.ChatManager;
import com.torletro.you.friends.FriendManager;
import com.torletro.you.friends.FriendManager.LoadCallback;
import com.torletro.you.friends.UserInfo;
import com.torletro.you.gcm.MessageHandler;
import com.torletro.you.utility.ULogUtility;

import java.util.Date;
import java.util.List;

public class UModuleBridge
{
    private final static String TAG = UModuleBridge.class.getSimpleName();

    public interface LogoutCallback
    {
        void onCleanup();
    }

    /**
     * Receives the outcome of FriendManager.loadCommandUrl and holds the token that initialize
     * passed, so the chat connect reuses the same token.
     */
    private static class CommandUrlCallback implements LoadCallback
    {
        private String token;

        public CommandUrlCallback(String token)
        {
            this.token = token;
        }

        @Override
        public void onSuccess()
        {
            log("[CommandUrlCallback] success");

            UserInfo selfInfo = AppContext.getInstance().getSelfInfo();

            // Falls back to a temporary FriendManager, closed right after the read, and caches the
            // result in AppContext so later successes skip this lookup.
            if (selfInfo == null)
            {
                FriendManager fm = new FriendManager();
                selfInfo = fm.getSelfInfo();
                AppContext.getInstance().setSelfInfo(selfInfo);
                fm.close();
            }

            // If self info is still null, chat is not connected and onCommandUrlLoaded is not
            // signalled.
            if (selfInfo == null)
            {
                log("[CommandUrlCallback] selfInfo is null");
            }
            else
            {
                // equals is called on this value, so a null result would throw here.
                String whenToConnect = FriendManager.getWhenToConnect();
                log("[CommandUrlCallback] whenToConnect=" + whenToConnect);
                // connect now unless the connection waits until messages are opened

                if (!whenToConnect.equals("afterOpenningMessages"))
                {
                    connectChat(selfInfo.userId, token);
                }

                // Signalled whether chat connected now or was deferred until messages are opened.
                AppContext.getInstance().onCommandUrlLoaded();
            }
        }

        @Override
        public void onFailure()
        {
            log("[CommandUrlCallback] fail.");
        }
    }

    public static void initialize(InitParams initParams)
    {
        // Nothing is set up without a context; the method returns before any state is touched.
        if (initParams.context == null) {
            Log.d(TAG, "[init] context is null");
            return;
        }

        // Stored before any AppContext.getInstance use below.
        AppContext.setContext(initParams.context);

        // the token itself is kept out of the log
        log("[init] start \n token = " + (initParams.token != null ? "<hidden>" : null) + "\n serverMode = " + initParams.serverMode
                + "\n registrionId = " + initParams.registrationId + "\n domainUrl = "
                + initParams.domainUrl + "\n searchUrl = " + initParams.searchUrl + "\n needInit = " + initParams.needInit);

        // remember the start time if none is stored yet

        long currentTime = new Date().getTime();
        boolean hasStartTime = AppContext.getInstance().hasStartTime();

        // Only the first initialize stores a start time; later calls keep the original value.
        if (!hasStartTime)
        {
            AppContext.getInstance().setStartTime(currentTime);
        }

        setDomainUrl(initParams.domainUrl);

        // Set search people API URL

        setSearchPeopleUrl(initParams.searchUrl, initParams.meaningfulWords);

        // refresh local token with new incoming token

        if (isNonEmpty(initParams.token)) {
            // A null or empty token keeps the previously stored one rather than clearing it.
            AppContext.getInstance().setToken(initParams.token);
        }

        // Save GCM registration ID

        if (initParams.registrationId != null) {
              AppContext.getInstance().setRegistrationId(initParams.registrationId);
        }

        // Unlike the token and registration id, the server mode is overwritten on every call.
        AppContext.getInstance().setServerMode(initParams.serverMode);

        // Load Command URL or call connection

        if (isNonEmpty(initParams.token) && !FriendManager.isCommandUrlLoaded()) {
            log("[init] start U module load API");
            // Chat is connected only from the callback, so a call with no token never connects
            // here.
            FriendManager.loadCommandUrl(initParams.token, new CommandUrlCallback(initParams.token), initParams.needInit);
        }

        // These run on every call that has a context, including calls without a token.
        ChatManager.getInstance().init();
        initApplication(initParams.context);

    }

    /**
     * Returns false for null and for "", and true for any string with at least one character.
     */
    private static boolean isNonEmpty(String string)
    {
        return (string != null && !string.isEmpty());
    }

    private static void setDomainUrl(String domainUrl)
    {
        FriendManager.setDomainUrl(domainUrl);
        log("[setDomainUrl] domainUrl=" + FriendManager.getDomainUrl());
    }

    private static void setSearchPeopleUrl(String searchPeopleUrl, List<String> meaningfulWords)
    {
        // Assigned straight to static fields, so a null URL or word list replaces the earlier
        // values as is.
        FriendManager.searchPeopleUrl = searchPeopleUrl;
        FriendManager.meaningfulWords = meaningfulWords;
        log("[setSearchPeopleUrl] searchPeopleUrl=" + searchPeopleUrl);
    }

    private static void initApplication(Application context)
    {
        AppLifecycle.getInstance().init(context);
    }

    private static void connectChat(String userId, String token)
    {
        // Auto-connect is switched on before the connect call.
        ChatConnection.getInstance().setAutoConnect(true);
        ChatConnection.getInstance().connect(userId, token, false, null);
    }

    public static void shareBCPost(Context context, String post)
    {
        AppContext.setContext(context);

        Intent intentSP = new Intent(context, SharePostActivity.class);
        // The post text travels to SharePostActivity as the "post" extra.
        intentSP.putExtra("post", post);
        context.startActivity(intentSP);
        log("[shareBCPost] start. post=" + post);
    }

    public static void handleMessageGcm(Context context, Intent intent)
    {
        AppContext.setContext(context);
        MessageHandler.handleMessage(intent);
        log("[handleMessageGcm] start.");
    }

    public static void setNotificationEnable(Context context, boolean enable)
    {
        AppContext.setContext(context);
        AppContext.getSettings(context).setNotificationEnabled(enable);
        log("[setNotificationEnable] start. enable=" + enable);
    }

    public static void logout()
    {
        AppContext.getInstance().logout();
        log("[logout] start.");
    }

    public static void logoutAndCleanFiles(Context context, final LogoutCallback callback)
    {
        // Stores the application context rather than the passed context.
        AppContext.setContext(context.getApplicationContext());

        // Cleanup runs on the thread pool, so callback.onCleanup is invoked on a background
        // thread; the post-execute step does nothing.
        new AsyncTask<Void, Void, Void>()
        {
            protected Void cleanInBackground(Void... arg0)
            {
                AppContext.getInstance().cleanFiles();
                if (callback != null)
                {
                    callback.onCleanup();
                }
                return null;
            }

            protected void onCleanupDone(Void result)
            {
            }

            @Override
            protected Void doInBackground(Void... arg0)
            {
                return cleanInBackground(arg0);
            }

            @Override
            protected void onPostExecute(Void aVoid)
            {
                onCleanupDone(aVoid);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // Logged as soon as the task is queued, before the cleanup finishes.
        log("[logout] cleanFiles.");
    }

    private static void log(String content)
    {
        Log.d(TAG, content);
        // Each message goes both to Logcat under TAG and to ULogUtility under "Umodule".
        ULogUtility.h("Umodule", content);
    }
}

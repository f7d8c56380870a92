package com.torletro.you;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;

import com.pf.common.PfCommon;
import com.pf.common.android.PackageUtils;
import com.torletro.you.chat.ChatConnection;
import com.torletro.you.friends.UserInfo;
import com.torletro.you.sync.FriendSyncHelper;

import java.io.File;

/**
 * The signed-in user's chat session, kept in the app's preferences so that it outlives the
 * process: ids, token, self info and the chat server and URLs that init passed.
 */
public class AppSession {
    private static final AppSession instance = new AppSession();

    private boolean externalActivityStarted;

    public static AppSession getInstance() {
        return instance;
    }

    public Context getContext() {
        return PfCommon.getContext();
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences("u_session", Context.MODE_PRIVATE);
    }

    private void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    private String get(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public void setChatServer(String chatServer) {
        put("chatServer", chatServer);
    }

    public String getChatServer() {
        return get("chatServer", "");
    }

    public void setApiUrl(String apiUrl) {
        put("apiUrl", apiUrl);
    }

    public void setCallbackUrl(String callbackUrl) {
        put("callbackUrl", callbackUrl);
    }

    /**
     * Another user than the stored one starts from an empty chat database unless keepData is set.
     */
    public void setUserId(long userId, boolean keepData) {
        long previous = getUserId();
        if (!keepData && previous != 0 && previous != userId) {
            AppDataManager.clear();
        }
        prefs().edit().putLong("userId", userId).apply();
    }

    public long getUserId() {
        return prefs().getLong("userId", 0);
    }

    public void setUsername(String username) {
        put("username", username);
    }

    public void setToken(String token) {
        put("token", token);
    }

    public String getToken() {
        return get("token", "");
    }

    public void setLanguage(String language) {
        put("language", language);
    }

    public void setCountry(String country) {
        put("country", country);
    }

    public void setStatus(String status) {
        put("status", status);
    }

    public void setSessionId(String sessionId) {
        put("sessionId", sessionId);
    }

    public boolean isLoginTimeSet() {
        return prefs().contains("loginTime");
    }

    public void setLoginTime(long time) {
        prefs().edit().putLong("loginTime", time).apply();
    }

    public UserInfo getSelfInfo() {
        String json = get("selfInfo", null);
        return json != null ? UserInfo.fromJson(json) : null;
    }

    public void setSelfInfo(UserInfo selfInfo) {
        put("selfInfo", selfInfo != null ? selfInfo.toJson() : null);
    }

    /**
     * The chat user's bare jid, "" before the self info is known.
     */
    public String getJid() {
        UserInfo selfInfo = getSelfInfo();
        return selfInfo != null ? selfInfo.jid : "";
    }

    /**
     * The chat-enabled flag of the self info; "0" while unknown.
     */
    public String getCv() {
        UserInfo selfInfo = getSelfInfo();
        return selfInfo != null && selfInfo.cv != null ? selfInfo.cv : "0";
    }

    public void onLoginComplete() {
        prefs().edit().putBoolean("loggedIn", true).apply();
    }

    public boolean isLoggedIn() {
        return prefs().getBoolean("loggedIn", false);
    }

    public void setNotificationEnable(boolean enable) {
        prefs().edit().putBoolean("notification", enable).apply();
    }

    public boolean isNotificationEnabled() {
        return prefs().getBoolean("notification", true);
    }

    /**
     * Set while a camera, gallery or crop app runs for the chat, so leaving for it is no sign-out.
     */
    public void setExternalActivityStarted(boolean started) {
        externalActivityStarted = started;
    }

    /**
     * Forgets the user and closes the chat connection; stored chats stay until clearCache.
     */
    public void clearSession() {
        prefs().edit().clear().apply();
        ChatConnection.getInstance().disconnect();
    }

    public void clearCache() {
        AppDataManager.clear();
        FriendSyncHelper.reset();
        deleteTree(new File(getContext().getCacheDir(), "u_photo"));
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }

    public ResourceManager getResourceManager() {
        return new ResourceManager();
    }

    /**
     * Looks up resources of the host app by name.
     */
    public static class ResourceManager {
        public int getDrawableId(Context context, String name) {
            return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        }

        public String getStringValue(Context context, String name) {
            int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
            return id != 0 ? context.getString(id) : name;
        }
    }

    /**
     * A green box when selected, grey otherwise.
     */
    public static Drawable createCheckboxBackground() {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(Color.rgb(0x4c, 0xaf, 0x50)));
        drawable.addState(new int[0], new ColorDrawable(Color.rgb(0xbd, 0xbd, 0xbd)));
        return drawable;
    }

    /**
     * The app's deep link to a user's profile.
     */
    public static Uri buildUserLink(long userId) {
        return Uri.parse(PackageUtils.getScheme() + "://profile/" + userId);
    }

    /**
     * The app's deep link to a post.
     */
    public static Uri buildPostLink(String postId) {
        return Uri.parse(PackageUtils.getScheme() + "://post/" + postId);
    }

    /**
     * The app's deep link to the messages page.
     */
    public static Uri buildMessagesLink() {
        return Uri.parse(PackageUtils.getScheme() + "://messages");
    }
}

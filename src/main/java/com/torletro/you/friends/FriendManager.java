/*
 * Keeps the chat server's settings in the "u_friend" preferences file and posts form requests to
 * that server. load() fetches the command table from the domain's /chat/init and stores it, and
 * call() looks up a command's URL in that table, so setDomain and a successful load must come
 * before any FriendApi request. post() adds the session's user id and token, checks the HTTP code
 * and the answer's status, and returns the parsed JSON. An instance only carries the released flag
 * that FriendCallbacks checks before delivering.
 */
package com.torletro.you.friends;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.pf.common.PfCommon;
import com.torletro.you.AppSession;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The chat's web API: init loads the table of command URLs from the domain URL, and each call
 * posts to the URL of its command with the session's token. An instance is the owner of calls
 * made for one screen; once released, their callbacks are dropped.
 */
public class FriendManager {
    private static final String TAG = "FriendManager";
    public static final String prefName = "u_friend";
    public static final String keyAccount = "u_account";
    public static final String keyAccountList = "accountList";
    public static final String keyCdnUrl = "cdnUrl";
    public static final String keyFileUrl = "fileUrl";
    public static final String keyStickerUrl = "stickerUrl";
    private static final String keyDomain = "domainUrl";
    private static final String keyCommands = "commands";
    private static final String keyConnectMode = "connectMode";

    public static List<String> accountList;

    public interface LoadCallback {
        void onSuccess();

        void onFail();
    }

    /**
     * Volatile because release() and the check in FriendCallbacks.deliver can run on different
     * threads.
     */
    private volatile boolean released;

    public FriendManager() {
    }

    public FriendManager(Context context) {
    }

    public void release() {
        // Requests already sent still run and still write to the database; only their callbacks
        // are skipped.
        released = true;
    }

    public boolean isReleased() {
        return released;
    }

    /**
     * Asks the server on the calling thread; null when the call fails.
     */
    public UserInfo getSelfInfo() {
        try {
            // Blocks on the network, so callers must be off the main thread. Any failure,
            // including one from the parser, is logged and turned into null.
            return FriendApi.getSelfInfo(this, null, null).get();
        } catch (Exception e) {
            Log.w(TAG, "[getSelfInfo] " + e.getMessage());
            return null;
        }
    }

    /**
     * The users with the given ids from the server, on the calling thread; none when the call
     * fails.
     */
    public List<Friend> getFriends(List<Long> userIds) {
        try {
            return FriendApi.getUsers(this, userIds, null, null).get();
        } catch (Exception e) {
            Log.w(TAG, "[getFriends] " + e.getMessage());
            // A new empty list, so to the caller a failure looks like no matching users.
            return new ArrayList<>();
        }
    }

    private static SharedPreferences prefs(String name) {
        // Looked up again on each access through the context from PfCommon.
        return PfCommon.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void setPref(String name, String key, String value) {
        // apply() updates memory at once, so a later getPref sees the value, and it writes the
        // file in the background.
        prefs(name).edit().putString(key, value).apply();
    }

    public static String getPref(String name, String key) {
        // A missing key reads as an empty string, never null. call() relies on that to spot a
        // command table that was never loaded.
        return prefs(name).getString(key, "");
    }

    public static void setDomain(String domainUrl) {
        setPref(prefName, keyDomain, domainUrl);
    }

    public static String getDomain() {
        return getPref(prefName, keyDomain);
    }

    /**
     * When chat connects: "afterOpenningMessages" waits until the messages page opens.
     */
    public static String getConnectMode() {
        return getPref(prefName, keyConnectMode);
    }

    public static void clearCache() {
        // Clears every key in the file, the domain included, so requests fail until setDomain and
        // load run again.
        prefs(prefName).edit().clear().apply();
    }

    /**
     * Loads the command table on a worker thread; the callback runs on that thread.
     */
    public static void load(final String account, final LoadCallback callback, final String appKey) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Map<String, String> params = new LinkedHashMap<>();
                    params.put("account", account);
                    params.put("appKey", appKey);
                    // The domain is used as given. With none set, the URL has no scheme, so
                    // opening it fails and the call ends in onFail.
                    JSONObject answer = post(getDomain() + "/chat/init", params);
                    // A missing "commands" object throws before anything is saved, which leaves
                    // the previous table in place. connectMode becomes an empty string when it is
                    // absent.
                    setPref(prefName, keyCommands, answer.getJSONObject("commands").toString());
                    setPref(prefName, keyConnectMode, answer.optString("connectMode"));
                } catch (Exception e) {
                    Log.w(TAG, "[load] " + e);
                    callback.onFail();
                    return;
                }
                // Called outside the try, so an exception thrown by onSuccess is not turned into
                // onFail.
                callback.onSuccess();
            }
        }, "U command URL").start();
    }

    static JSONObject call(String command, Map<String, String> params) throws Exception {
        String commands = getPref(prefName, keyCommands);
        // An empty preference and a command missing from the table both give an empty URL. A
        // stored table that is not valid JSON throws a JSONException instead.
        String url = commands.isEmpty() ? "" : new JSONObject(commands).optString(command);
        if (url.isEmpty()) {
            throw new IOException("command URL not loaded: " + command);
        }
        return post(url, params);
    }

    /**
     * Posts the form with the session's user id and token; an answer whose status is not "OK"
     * throws with its message.
     */
    private static JSONObject post(String url, Map<String, String> params) throws Exception {
        StringBuilder form = new StringBuilder();
        Map<String, String> all = new LinkedHashMap<>(params);
        // The caller's map is copied first, so it is not changed. userId and token are put last
        // and replace any same-named fields the caller gave.
        all.put("userId", String.valueOf(AppSession.getInstance().getUserId()));
        all.put("token", AppSession.getInstance().getToken());
        for (Map.Entry<String, String> param : all.entrySet()) {
            // Null values, such as a missing token or an unset optional field, are left out of the
            // form entirely.
            if (param.getValue() == null) {
                continue;
            }
            // Both key and value are form-encoded: {page=2, userId=5, token=a b} becomes
            // page=2&userId=5&token=a+b.
            form.append(form.length() > 0 ? "&" : "").append(URLEncoder.encode(param.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Any code but 200, even another 2xx code, is a failure whose message carries the
            // code.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                int n;
                // read() returns -1 at the end of the stream, which ends the loop.
                while ((n = in.read(buffer)) > 0) {
                    bytes.write(buffer, 0, n);
                }
            }
            JSONObject answer = new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
            // The status is read only after the body parses. A body that is not JSON throws a
            // JSONException with no server message.
            if (!"OK".equals(answer.optString("status"))) {
                throw new IOException(answer.optString("message", "server error"));
            }
            return answer;
        } finally {
            // Runs on every path, whether the request succeeds or throws.
            connection.disconnect();
        }
    }
}

/*
 * Turns analytics sessions and events into URL-encoded form requests and posts them one at a time
 * from a single daemon thread. init must run before anything is queued, or queue throws. onStart
 * and onStop count nested starts, so only the first start and the last stop open and close a
 * session. The queue, event buffer and settings are guarded by the instance's monitor, while the
 * network I/O runs outside it on the executor thread.
 */
package com.torletro.uma.countly;

import android.content.Context;
import android.text.TextUtils;

import com.torletro.uma.IoUtils;
import com.torletro.uma.UMA;
import com.torletro.uma.internal.ConnectionHook;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

import javax.net.ssl.HttpsURLConnection;

/**
 * Sessions and events become requests in one queue; a single background thread posts them in
 * order to the server's /i path. A request the server accepts (2xx) or refuses (4xx) leaves the
 * queue; after a network error or a server error (5xx) it stays and is sent again on the next
 * flush.
 */
public class CountlyCore {
    private static final String TAG = "CountlyCore";

    /**
     * The single instance is built when this holder class is first initialised, on the first
     * getInstance call.
     */
    public static final class InstanceHolder {
        private static final CountlyCore INSTANCE = new CountlyCore();

        public static CountlyCore getInstance() {
            return INSTANCE;
        }
    }

    /**
     * A single thread means sends never overlap and requests leave in queue order; it is a daemon
     * thread, so it does not keep the process alive.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "UMA");
            thread.setDaemon(true);
            return thread;
        }
    });
    /**
     * The head is removed only after send reports it done, so a failing head holds back every
     * request behind it until a later flush.
     */
    private final Deque<String> requests = new ArrayDeque<>();
    /**
     * Holds events recorded but not yet queued; after queueing it is replaced by a new array
     * rather than cleared.
     */
    private JSONArray events = new JSONArray();
    private String appKey;
    private String serverUrl;
    private String deviceId;
    private ConnectionHook hook;
    /**
     * Counts starts without a matching stop; a session runs from the 0 to 1 step until the 1 to 0
     * step.
     */
    private int activityCount;
    private long sessionStartMillis;

    public synchronized void init(Context context, String appKey, String serverUrl, String deviceId, ConnectionHook hook) {
        if (TextUtils.isEmpty(serverUrl)) {
            throw new IllegalArgumentException("A server URL is required");
        }
        if (TextUtils.isEmpty(appKey)) {
            throw new IllegalArgumentException("An app key is required");
        }
        if (TextUtils.isEmpty(deviceId)) {
            throw new IllegalArgumentException("A device id is required");
        }
        this.appKey = appKey;
        this.serverUrl = serverUrl;
        this.deviceId = deviceId;
        // With a null hook, ConnectionHook.DEFAULT is used, so sendQueued can call the hook
        // without null checks.
        this.hook = hook != null ? hook : ConnectionHook.DEFAULT;
    }

    public synchronized void onStart() {
        // Because this is a post-increment, only the call that moves the count from 0 to 1 begins
        // a session.
        if (activityCount++ == 0) {
            sessionStartMillis = System.currentTimeMillis();
            queue("begin_session=1");
            flush();
        }
    }

    /**
     * A stop without a matching start is ignored.
     */
    public synchronized void onStop() {
        if (activityCount == 0) {
            return;
        }
        if (--activityCount == 0) {
            // Pending events are queued first, so they are sent ahead of the end_session request.
            queueEvents();
            // Whole seconds, truncated: a session of 65,900 ms reports 65.
            long seconds = (System.currentTimeMillis() - sessionStartMillis) / 1000;
            queue("end_session=1&session_duration=" + seconds);
            flush();
        }
    }

    public synchronized void recordEvent(String key, Map<String, String> segmentation, int count, double sum) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("An event key is required");
        }
        if (count < 1) {
            throw new IllegalArgumentException("The event count must be at least 1");
        }
        try {
            JSONObject event = new JSONObject();
            event.put("key", key);
            event.put("count", count);
            event.put("sum", sum);
            // Seconds since the epoch, the same unit as the request timestamp added in queue.
            event.put("timestamp", System.currentTimeMillis() / 1000);
            if (segmentation != null && !segmentation.isEmpty()) {
                // A null or empty map leaves out the segmentation key entirely rather than sending
                // {}.
                event.put("segmentation", new JSONObject(segmentation));
            }
            events.put(event);
        } catch (JSONException e) {
            // JSONObject refuses, for example, a NaN or infinite sum; that case surfaces to the
            // caller as IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
        // flush queues the buffer synchronously, so each recorded event becomes its own events=
        // request.
        flush();
    }

    /**
     * Queues the recorded events and sends every queued request; the future ends when the queue is
     * empty or a request has to wait for a retry.
     */
    public synchronized Future<?> flush() {
        queueEvents();
        // Each flush submits its own drain task; a task that finds the queue empty returns at
        // once.
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                sendQueued();
            }
        });
    }

    private void queueEvents() {
        if (events.length() > 0) {
            // The JSON array is URL-encoded as one form value: [{"key":"a"}] becomes
            // events=%5B%7B%22key%22%3A%22a%22%7D%5D.
            queue("events=" + encode(events.toString()));
            events = new JSONArray();
        }
    }

    private void queue(String data) {
        // Only init sets serverUrl, so a null here means init has not run.
        if (serverUrl == null) {
            throw new IllegalStateException("init must be called first");
        }
        // The timestamp is fixed at queue time, so a retried request still carries the time it was
        // made.
        requests.add("app_key=" + encode(appKey)
                + "&device_id=" + encode(deviceId)
                + "&timestamp=" + System.currentTimeMillis() / 1000
                + "&" + data);
    }

    private void sendQueued() {
        while (true) {
            String request;
            String url;
            ConnectionHook h;
            // Only the peek and the settings are read under the lock; the network call runs
            // unlocked, so recording is never held up by a slow server.
            synchronized (this) {
                request = requests.peek();
                url = serverUrl + "/i";
                h = hook;
            }
            // The hook's parameters are appended at each attempt and are not stored in the queue;
            // an empty queue or a false from send ends this drain.
            if (request == null || !send(url, request + h.getVendorInfoParam() + h.takeActiveUserParam(), h)) {
                return;
            }
            synchronized (this) {
                // Only this executor thread removes entries, and others only append, so the head
                // is still the request just sent.
                requests.poll();
            }
        }
    }

    /**
     * @return false when the request has to be sent again later
     */
    private boolean send(String url, String content, ConnectionHook h) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // A 30-second connect or read timeout throws an IOException, which keeps the request
            // queued.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            secure(connection);
            h.onRequest(content, connection);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(content.getBytes("UTF-8"));
            } finally {
                out.close();
            }
            int code = connection.getResponseCode();
            if (code >= 200 && code < 300) {
                // A 2xx answer must parse as JSON; a result other than Success is logged, but the
                // request still counts as done.
                String result = new JSONObject(read(connection.getInputStream())).optString("result");
                if (!"Success".equals(result)) {
                    refused(result, content);
                }
                return true;
            }
            // getErrorStream can be null; read turns that into an empty string.
            String answer = read(connection.getErrorStream());
            if (code >= 400 && code < 500) {
                refused(code + " " + answer, content);
                return true;
            }
            // Codes outside 2xx and 4xx, such as 503, keep the request for the next flush.
            UMA.UmaLog.logMessage(TAG, "Server error " + code + ", the request will be sent again");
            return false;
        } catch (JSONException e) {
            // A 2xx body that is not JSON is logged and dropped like a refusal.
            refused("an answer that is no JSON", content);
            return true;
        } catch (IOException e) {
            UMA.UmaLog.d(TAG, "Cannot reach the server, the request will be sent again", e);
            return false;
        } finally {
            // The connection is released on every path, including after an exception.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void secure(URLConnection connection) {
        if (connection instanceof HttpsURLConnection) {
            HttpsURLConnection https = (HttpsURLConnection) connection;
            // The socket factory is replaced only when UMASecurity provides one; otherwise the
            // platform default stays.
            if (UMASecurity.TLSSocketFactory.INSTANCE != null) {
                https.setSSLSocketFactory(UMASecurity.TLSSocketFactory.INSTANCE);
            }
            new UMASecurity.DefaultServerVerifier(https);
        }
    }

    /**
     * A request that the server answers but refuses is dropped: sending it again would not help.
     */
    private static void refused(String reason, String content) {
        UMA.UmaLog.logMessage(TAG, "The server refused the request (" + reason + "), dropped: " + content);
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try {
            return new String(IoUtils.readBytes(in), "UTF-8");
        } finally {
            in.close();
        }
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run.
            throw new AssertionError(e);
        }
    }
}

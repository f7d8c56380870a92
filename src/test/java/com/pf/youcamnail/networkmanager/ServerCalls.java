package com.pf.youcamnail.networkmanager;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Test helper: waits for the app's network tasks while running its main looper, and reads what
 * the replacement server (stubs/server) recorded.
 */
public final class ServerCalls {
    private ServerCalls() {
    }

    /** The result, with the main looper run meanwhile, as the task chain needs it. */
    static <T> T await(Future<T> future) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!future.isDone()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return future.get(0, TimeUnit.MILLISECONDS);
    }

    /** The posts the server recorded for a path, oldest first. */
    static JSONArray posts(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("https://app.vendor.example/_server/posts?path=" + path).openConnection();
        try {
            return new JSONObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("posts");
        } finally {
            connection.disconnect();
        }
    }

    /** The next call to the path gets this HTTP status and body. */
    public static void failNext(String path, int code, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("https://app.vendor.example/_server/fail").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("path=" + URLEncoder.encode(path, "UTF-8") + "&code=" + code + "&body=" + URLEncoder.encode(body, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        connection.getInputStream().close();
    }
}

/*
 * Base for POST tasks run by NetworkManager: runTask delegates to the subclass's execute, and
 * notifyFailure to its onError. Subclasses build an HttpRequest and call sendRequest, which
 * prepares it once and then tries to send it with 3000, 6000 and finally 21000 ms timeouts. It
 * returns the body of the first success, or an empty string if all three fail. Each attempt opens
 * a fresh HttpURLConnection, writes either a multipart body or a URL-encoded form body, reads the
 * whole response as text and disconnects. Errors from any step are turned into runtime exceptions
 * so the retry loop can catch them.
 */
package com.pf.youcamnail.networkmanager.task;

import android.util.Pair;

import com.google.common.collect.ImmutableList;
import com.pf.common.io.IO;
import com.pf.common.network.RequestPreprocessor;
import com.pf.common.network.TextEncoding;
import com.pf.common.utility.ExceptionUtils;
import com.pf.common.utility.HttpRequest;
import com.pf.common.utility.Log;
import com.pf.common.utility.TrafficTracker;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * http task with retries on error, using a longer timeout on each retry
 */
public abstract class HttpTask extends NetworkTask {
    /**
     * Timeouts for the first two attempts; sendRequest follows these with a third attempt that has
     * a fixed, longer timeout.
     */
    private static final List<Integer> RETRY_TIMEOUTS_MS = ImmutableList.of(3000, 6000);
    /**
     * Extra headers added to every connection, in list order, after the default User-Agent and
     * Content-Type.
     */
    private final List<Pair<String, String>> headers = new ArrayList<>();

    public abstract void execute();

    /**
     * @param error error type
     */
    public abstract void onError(TaskError error);

    /**
     * Runs through NetworkManager like the other network tasks.
     */
    @Override
    public void runTask() {
        execute();
    }

    @Override
    public void notifyFailure(TaskError error) {
        onError(error);
    }

    String sendRequest(HttpRequest request) {
        // Runs once before the loop, so the same prepared request object is reused for every
        // attempt.
        RequestPreprocessor.prepare(request);
        for (int timeout : RETRY_TIMEOUTS_MS) {
            try {
                // Returns on the first attempt that succeeds; a failure is logged and the next,
                // longer timeout is tried.
                return sendWithTimeout(request, timeout);
            } catch (Throwable e) {
                Log.warn("InfoTask", "retry " + request.buildRequestUrl() + " with error", e);
            }
        }
        try {
            // Last attempt; if it fails too, an empty string is returned instead of an exception.
            return sendWithTimeout(request, 21000);
        } catch (Throwable e) {
            Log.d("InfoTask", "URL:" + request.buildRequestUrl() + ", failed with exception", e);
        }
        return "";
    }

    private String sendWithTimeout(HttpRequest request, int timeoutMs) {
        // A traffic record is created for each attempt, before the input checks, and only a
        // successful read adds to it.
        final int trafficId = TrafficTracker.nextId();
        TrafficTracker.Record statics = new TrafficTracker.Record(trafficId);

        if (null == request) {
            throw new NullPointerException("Input HttpRequest is null");
        }

        String url = request.getBaseUrl();

        if (null == url) {
            throw new NullPointerException("Bad post url");
        }

        HttpURLConnection connection = null;
        try {
            connection = openConnection(request, url, timeoutMs);

            // Get Response
            String response = readResponse(connection);

            // The amount added is the response's character count after line breaks were dropped,
            // not the raw byte count.
            statics.addBytes(response.length());

            return response;
        } catch (Throwable e) {
            // Checked exceptions are wrapped so sendRequest can catch every failure the same way.
            throw ExceptionUtils.toRuntimeException(e);
        } finally {
            // The connection is released after the response is read, whether the attempt succeeded
            // or not.
            disconnectQuietly(connection);
        }
    }

    private HttpURLConnection openConnection(HttpRequest request, String url, int timeoutMs) {
        // Multipart is used only when the tag is exactly multipart/form-data and the request has
        // files; any other request, including a multipart-tagged one without files, goes out as a
        // URL-encoded form.
        boolean isMultipartFormData = request.getTag().equals("multipart/form-data") && request.hasFormFiles();

        return isMultipartFormData ? openMultipartConnection(request, timeoutMs) : openFormConnection(request, url, timeoutMs);
    }

    private HttpURLConnection openMultipartConnection(HttpRequest request, int timeoutMs) {
        HttpURLConnection connection = null;
        try {
            // This path posts to the full URL from buildRequestUrl, while the form path posts to
            // the base URL and sends the parameters in the body.
            final URL requestUrl = new URL(request.buildRequestUrl());

            connection = (HttpURLConnection)requestUrl.openConnection();
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            // System.setProperty changes this setting for the whole process, not just for this
            // connection.
            System.setProperty("http.maxConnections", "10");
            connection.setRequestMethod("POST");
            connection.setRequestProperty("User-Agent", "Mozilla/5.0");

            // The boundary is the current time in hex between ==== markers, and the same string is
            // passed to writeFormFiles so the body parts match the header.
            String boundary = "====" + Long.toHexString(System.currentTimeMillis()) + "====";

            String contentType = "multipart/form-data; boundary=" + boundary;

            connection.setRequestProperty("Content-Type", contentType);

            //add headers
            for (Pair<String, String> nameValuePair : headers) {
                connection.addRequestProperty(nameValuePair.first, nameValuePair.second);
            }

            connection.setDoOutput(true);

            writeMultipartBody(connection, request, boundary);

            return connection;
        } catch (Throwable e) {
            // On failure the half-built connection is released before rethrowing, since the caller
            // never receives it.
            disconnectQuietly(connection);
            throw ExceptionUtils.toRuntimeException(e);
        }
    }

    private void writeMultipartBody(HttpURLConnection connection, HttpRequest request, String boundary) {
        OutputStream baseOutStream = null;
        DataOutputStream output = null;
        try {
            baseOutStream = connection.getOutputStream();
            output = new DataOutputStream(baseOutStream);

            request.writeFormFiles(output, boundary);
        } catch (Throwable e) {
            throw ExceptionUtils.toRuntimeException(e);
        } finally {
            IO.closeQuietly(output, baseOutStream);
        }
    }

    private HttpURLConnection openFormConnection(HttpRequest request, String url, int timeoutMs) {
        HttpURLConnection connection = null;
        try {
            final URL requestUrl = new URL(url);
            connection = (HttpURLConnection)requestUrl.openConnection();
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            System.setProperty("http.maxConnections", "10");
            connection.setRequestMethod("POST");
            connection.setRequestProperty("User-Agent", "Mozilla/5.0");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

            //add headers
            for (Pair<String, String> nameValuePair : headers) {
                connection.addRequestProperty(nameValuePair.first, nameValuePair.second);
            }

            connection.setDoOutput(true);

            writeFormBody(connection, request);

            return connection;
        } catch (Throwable e) {
            disconnectQuietly(connection);
            throw ExceptionUtils.toRuntimeException(e);
        }
    }

    private void writeFormBody(HttpURLConnection connection, HttpRequest request) {
        // The parameters are URL-encoded and written as the POST body in TextEncoding.CHARSET.
        final String params = request.buildEncodedQueryString();
        OutputStream baseOutStream = null;
        DataOutputStream output = null;
        try {
            baseOutStream = connection.getOutputStream();
            output = new DataOutputStream(baseOutStream);
            output.write(params.getBytes(TextEncoding.CHARSET));
            output.flush();
        } catch (Throwable e) {
            throw ExceptionUtils.toRuntimeException(e);
        } finally {
            IO.closeQuietly(output, baseOutStream);
        }
    }

    /**
     * Errors from disconnect are ignored, so cleanup never replaces the original failure.
     */
    private static void disconnectQuietly(HttpURLConnection connection) {
        if (connection != null) {
            try {
                connection.disconnect();
            } catch (Throwable ignored) {
            }
        }
    }

    private String readResponse(HttpURLConnection connection) {
        //准备读取返回的JSON
        InputStream baseInStream = null;
        InputStreamReader inputReader = null;
        BufferedReader bufReader = null;
        try {
            // HttpURLConnection throws here for HTTP error statuses, which counts as a failed
            // attempt and leads to a retry.
            baseInStream = connection.getInputStream();
            inputReader = new InputStreamReader(baseInStream, TextEncoding.CHARSET);
            bufReader = new BufferedReader(inputReader);

            StringBuilder bufferRes = new StringBuilder();

            String strTmp;
            // readLine drops line terminators, so a multi-line body comes back joined without
            // newlines.
            while ((strTmp = bufReader.readLine()) != null) {
                bufferRes.append(strTmp);
            }

            return bufferRes.toString();
        } catch (Throwable e) {
            throw ExceptionUtils.toRuntimeException(e);
        } finally {
            IO.closeQuietly(bufReader, inputReader, baseInStream);
        }
    }
}

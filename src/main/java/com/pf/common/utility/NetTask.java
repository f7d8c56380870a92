package com.pf.common.utility;

import com.pf.common.cache.CachePolicy;
import com.pf.common.database.CacheDatabase;
import com.pf.common.database.DatabaseCache;
import com.pf.common.io.IO;
import com.pf.common.network.RequestHandlers;
import com.torletro.beautycircle.model.Cache;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPInputStream;

/**
 * A chain step that sends an {@link HttpRequest} and gives the server's {@link Response}. An
 * HTTP error status is a response, not a failure; a connection failure fails the step with
 * {@link ErrorCode#NETWORK_FAILED}. The cacheable forms, and requests to an address registered in
 * {@link DatabaseCache}, answer from {@link CacheDatabase} while the request's {@link CachePolicy}
 * (its request body handler) keeps the stored answer fresh, and store each 200 answer.
 */
public class NetTask extends PromisedTask<HttpRequest, Float, NetTask.Response> {
    private static final AtomicInteger nextTaskId = new AtomicInteger();
    private static final int TIMEOUT_MILLIS = 30000;

    protected final int taskId = nextTaskId.incrementAndGet();
    private final String method;
    private final boolean cacheable;

    public enum ErrorCode {
        NOT_AVAILABLE(-2147483646),
        NETWORK_FAILED(-0x7ffefffe);

        private final int value;

        ErrorCode(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    public static class Response {
        public final int statusCode;
        public String message;
        public String body;

        public Response(int statusCode, String body) {
            this.statusCode = statusCode;
            this.body = body;
        }

        @Override
        public String toString() {
            return "Response [statusCode=" + statusCode + ", message=" + message + ", body=" + body + "]";
        }
    }

    public static class Progress {
        public final int value;

        private Progress(int value) {
            this.value = value;
        }

        public static class Builder {
            private int value;

            public Builder setValue(int value) {
                this.value = value;
                return this;
            }

            public Progress build() {
                return new Progress(value);
            }
        }
    }

    protected NetTask(String method, boolean cacheable) {
        this.method = method;
        this.cacheable = cacheable;
    }

    public static NetTask create() {
        return post();
    }

    public static NetTask get() {
        return new NetTask("GET", false);
    }

    public static NetTask post() {
        return new NetTask("POST", false);
    }

    public static NetTask getCacheable() {
        return new NetTask("GET", true);
    }

    public static NetTask postCacheable() {
        return new NetTask("POST", true);
    }

    @Override
    protected Response run(HttpRequest request) throws TaskError {
        boolean useCache = cacheable || DatabaseCache.getInstance().isCached(request.getBaseUrl());
        String cacheKey = useCache ? method + " " + request.getUrl() + "#" + request.buildQueryString() : null;
        if (cacheKey != null) {
            Cache cache = CacheDatabase.getInstance().getCache(cacheKey);
            CachePolicy policy = request.getRequestBody() instanceof CachePolicy ? (CachePolicy) request.getRequestBody() : null;
            if (cache != null && (policy == null || !policy.isExpired(cache.lastModified.getTime()))) {
                return new Response(HttpURLConnection.HTTP_OK, cache.data);
            }
        }
        Response response;
        try {
            response = send(request);
        } catch (IOException e) {
            Log.w("NetTask", "[", taskId, "] ", method, " ", request.getUrl(), " failed", e);
            throw new TaskError(ErrorCode.NETWORK_FAILED.value()).setMessage(e.toString());
        }
        if (cacheKey != null && response.statusCode == HttpURLConnection.HTTP_OK) {
            CacheDatabase.getInstance().putCache(cacheKey, response.body);
        }
        if (request.getCallback() != null) {
            request.getCallback().onResponse(response);
        }
        return response;
    }

    /**
     * Finishes the step with the response.
     */
    protected void onResponse(Response response) {
        super.complete(response);
    }

    /**
     * Called once the server's status and headers have arrived.
     */
    protected void onConnected(HttpURLConnection connection) {
    }

    /**
     * Writes the request body; the default sends the parameters as a form (multipart when the
     * request holds files) for POST and nothing for GET.
     */
    protected void writeBody(HttpRequest request, HttpURLConnection connection) throws IOException {
        if (!"POST".equals(method)) {
            return;
        }
        connection.setDoOutput(true);
        if (request.hasFormFiles()) {
            String boundary = UUID.randomUUID().toString();
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            OutputStream out = connection.getOutputStream();
            request.writeMultipart(new PrintWriter(out), out, boundary);
        } else {
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request.buildEncodedQueryString().getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private Response send(HttpRequest request) throws IOException {
        String url = request.getUrl();
        // A POST sends its parameters in the body, so it goes to the URL without them.
        if ("POST".equals(method) && url.equals(request.buildRequestUrl())) {
            url = request.getBaseUrl();
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestProperty("Connection", request.isKeepAlive() ? "keep-alive" : "close");
            if (request.isUseGzip()) {
                connection.setRequestProperty("Accept-Encoding", "gzip");
            }
            if (request.getHeaders() != null) {
                for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            for (RequestHandlers.Handler handler : new RequestHandlers.Handler[]{request.getRequestBody(), request.getResponseParser()}) {
                if (handler != null) {
                    handler.onConnection(request, connection);
                }
            }
            writeBody(request, connection);

            int statusCode = connection.getResponseCode();
            onConnected(connection);
            InputStream in = statusCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in != null && "gzip".equalsIgnoreCase(connection.getContentEncoding())) {
                in = new GZIPInputStream(in);
            }
            Response response = new Response(statusCode, in == null ? "" : readText(in));
            response.message = connection.getResponseMessage();
            return response;
        } finally {
            connection.disconnect();
        }
    }

    private static String readText(InputStream in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        IO.copy(in, out);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * Sends a part of a file (all of it when the length is 0) as the body of a PUT.
     */
    public static class UploadTask extends NetTask {
        private final File file;
        private final long offset;
        private final long length;

        public UploadTask(File file, long offset, long length) {
            super("PUT", false);
            this.file = file;
            this.offset = offset;
            this.length = length;
        }

        @Override
        protected void writeBody(HttpRequest request, HttpURLConnection connection) throws IOException {
            long size = length > 0 ? length : file.length() - offset;
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(size);
            try (RandomAccessFile input = new RandomAccessFile(file, "r");
                 OutputStream out = connection.getOutputStream()) {
                input.seek(offset);
                byte[] buffer = new byte[8192];
                for (long left = size; left > 0; ) {
                    int n = input.read(buffer, 0, (int) Math.min(buffer.length, left));
                    if (n < 0) {
                        break;
                    }
                    out.write(buffer, 0, n);
                    left -= n;
                }
            }
        }
    }
}

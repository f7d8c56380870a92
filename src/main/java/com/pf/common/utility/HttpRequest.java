/*
 * Holds one HTTP request's URL, query parameters, multipart file parts, headers and handler
 * settings, and renders them as URLs, query strings or a multipart body. A URL passed to a
 * constructor is split by parseUrl into baseUrl, host and decoded query pairs, and addParam and
 * addFormFile append more. buildRequestUrl, buildQueryString and buildEncodedQueryString render
 * the pairs in list order. writeMultipart and writeFormFiles stream pairs and file parts to a
 * connection's output, ending with the closing boundary.
 */
package com.pf.common.utility;

import android.text.TextUtils;
import android.util.Pair;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HttpRequest {

    /**
     * One file for a multipart body. addFormFile never stores it with null data, while a null
     * contentType or fileName is written into the part headers as the text null.
     */
    private class FilePart {
        public byte[] data;
        public String contentType;
        public String fileName;

        public FilePart(byte[] data, String contentType, String fileName) {
            this.data = data;
            this.contentType = contentType;
            this.fileName = fileName;
        }
    }

    /**
     * Collects settings for HttpRequest(Builder), where url is parsed. fullUrl starts empty, so
     * getUrl falls back to the parsed URL unless setFullUrl supplies a non-empty one.
     */
    public static class Builder {
        private boolean enableCache, useGzip;
        private boolean keepAlive;
        private String url;
        private String fullUrl = "";
        private String tag;
        private com.pf.common.network.RequestHandlers.Handler responseParser;
        private com.pf.common.network.RequestHandlers.Handler requestBody;
        private Callback callback;
        private Map<String, String> headers;

        public Builder() {}

        public Builder(String url) {
            this.url = url;
        }

        public HttpRequest build() {
            return new HttpRequest(this);
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setUseGzip(boolean value) {
            this.useGzip = value;
            return this;
        }

        public Builder setRequestBody(com.pf.common.network.RequestHandlers.Handler body) {
            this.requestBody = body;
            return this;
        }

        public Builder setKeepAlive(boolean value) {
            this.keepAlive = value;
            return this;
        }

        public Builder setFullUrl(String url) {
            this.fullUrl = url;
            return this;
        }
    }

    /**
     * baseUrl is the URL before its first '?' and host is its host name. Both stay empty when
     * parsing is skipped or fails early.
     */
    private String baseUrl = "";
    private String host = "";
    private boolean enableCache, useGzip;
    private boolean keepAlive;
    private String fullUrl = "", tag = "";
    private com.pf.common.network.RequestHandlers.Handler responseParser;
    private com.pf.common.network.RequestHandlers.Handler requestBody;
    private Callback callback;
    private Map<String,String> headers;

    /**
     * Query pairs in insertion order. A key may appear more than once, and every URL, query string
     * and multipart text field is built from this list.
     */
    private final ArrayList<Pair<String, String>> queryParams = new ArrayList<Pair<String, String>>();
    /**
     * File parts keyed by form field name, written after the text fields in a multipart body.
     */
    private final ArrayList<Pair<String, FilePart>> formFiles = new ArrayList<Pair<String, FilePart>>();

    /**
     * A non-empty fullUrl wins; a null or empty one falls back to buildRequestUrl, which
     * re-encodes the current pairs.
     */
    public String getUrl() {
        return (TextUtils.isEmpty(fullUrl) ? buildRequestUrl() : fullUrl);
    }

    public HttpRequest(String url) {
        parseUrl(url);
    }

    /**
     * A null builder leaves every field at its default: empty baseUrl and host, and no parameters.
     */
    public HttpRequest(Builder builder) {
        if (null == builder) {
            return;
        }

        parseUrl(builder.url);
        this.tag = builder.tag;
        this.enableCache = builder.enableCache;
        this.useGzip = builder.useGzip;
        this.requestBody = builder.requestBody;
        this.fullUrl = builder.fullUrl;
        this.callback = builder.callback;
        this.keepAlive = builder.keepAlive;
        this.responseParser = builder.responseParser;
        this.headers = builder.headers;
    }


    /**
     * Handlers and callback are shared by reference, and headers get their own map only when
     * non-empty. Each query pair with an empty key or value is dropped. File pairs are new, but
     * they point at the same FilePart objects, so the byte arrays are shared.
     */
    public HttpRequest(HttpRequest rhs) {
        if (null == rhs) {
            return;
        }

        this.baseUrl = rhs.baseUrl;
        this.host = rhs.host;
        this.tag = rhs.tag;
        this.enableCache = rhs.enableCache;
        this.useGzip = rhs.useGzip;
        this.requestBody = rhs.requestBody;
        this.fullUrl = rhs.fullUrl;
        this.callback = rhs.callback;
        this.keepAlive = rhs.keepAlive;
        this.responseParser = rhs.responseParser;
        if (rhs.headers != null && !rhs.headers.isEmpty()) {
            this.headers = new HashMap<>(rhs.headers);
        }

        if (!CollectionUtils.isEmpty(rhs.queryParams)) {
            for (Pair<String, String> query : rhs.queryParams) {
                if (!TextUtils.isEmpty(query.first) && !TextUtils.isEmpty(query.second)) {
                    this.queryParams.add(new Pair<String, String>(query.first, query.second));
                }
            }
        }

        if (!CollectionUtils.isEmpty(rhs.formFiles)) {
            for (Pair<String, FilePart> form : rhs.formFiles) {
                if (!TextUtils.isEmpty(form.first) && null != form.second) {
                    this.formFiles.add(new Pair<String, FilePart>(form.first, form.second));
                }
            }
        }
    }

    private void parseUrl(String url) {
        try {
            // A null url throws here and the catch below only logs it, so baseUrl and host stay empty.
            if (url.length() == 0) {
                return;
            }

            String[] terms = url.split("\\?", 2);
            if (terms.length == 0) {
                return;
            }

            this.baseUrl = terms[0];

            if (terms.length > 1) {
                String[] params = terms[1].split("&");
                for (String param : params) {
                    String[] keyValues = param.split("=");
                    String key = keyValues[0];
                    String value = "";

                    if (keyValues.length == 2) {
                        value = UrlUtils.decode(keyValues[1]);
                    }

                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        queryParams.add(new Pair<String, String>(key, value));
                    }
                }
            }

            // Host is parsed last, so a MalformedURLException leaves host empty but keeps baseUrl
            // and the pairs already added.
            URL hostUrl = new URL(terms[0]);
            host = hostUrl.getHost();
        } catch (Exception e) {
            Log.info("HttpRequest", "init", e);
        }
    }

    public void setEnableCache(boolean enableCache) {
        this.enableCache = enableCache;
    }

    public boolean isEnableCache() {
        return enableCache;
    }

    public void setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
    }

    public boolean isKeepAlive() {
        return keepAlive;
    }

    public void setResponseParser(com.pf.common.network.RequestHandlers.Handler parser) {
        this.responseParser = parser;
    }

    public com.pf.common.network.RequestHandlers.Handler getResponseParser() {
        return responseParser;
    }

    public void setUseGzip(boolean useGzip) {
        this.useGzip = useGzip;
    }

    public boolean isUseGzip() {
        return useGzip;
    }

    public void setRequestBody(com.pf.common.network.RequestHandlers.Handler requestBody) {
        this.requestBody = requestBody;
    }

    public com.pf.common.network.RequestHandlers.Handler getRequestBody() {
        return requestBody;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public Callback getCallback() {
        return callback;
    }

    public String getTag() {
        return tag;
    }

    public boolean hasQueryParams() {
        return !CollectionUtils.isEmpty(queryParams);
    }

    public boolean hasFormFiles() {
        return !CollectionUtils.isEmpty(formFiles);
    }

    public boolean hasAnyParams() {
        return hasQueryParams() || hasFormFiles();
    }

    /**
     * Stores value.toString() and ignores an empty name or a null value. A repeated name adds
     * another pair rather than replacing the first.
     */
    public <T> void addParam(String param, T value) {
        if (!TextUtils.isEmpty(param) && null != value) {
            queryParams.add(new Pair<String, String>(param, value.toString()));
        }
    }

    /**
     * Ignores an empty field name or null data. Repeated field names add separate parts.
     */
    public void addFormFile(String fieldName, byte[] data, String contentType, String fileName) {
        if (TextUtils.isEmpty(fieldName) || null == data) {
            return;
        }

        FilePart file = new FilePart(data, contentType, fileName);
        formFiles.add(new Pair<String, FilePart>(fieldName, file));
    }

    /**
     * Returns the value of the first pair with this key, or null when there is none.
     */
    public String getParam(String key) {
        for (Pair<String, String> query : queryParams) {
            if (query.first.equals(key)) {
                return query.second;
            }
        }
        return null;
    }

    /**
     * Removes every pair with this key, not only the first. Iterator.remove keeps the loop valid
     * while deleting.
     */
    public void removeParam(String key) {
        Iterator<Pair<String, String>> itr = queryParams.iterator();
        while (itr.hasNext()) {
            if (itr.next().first.equals(key)) {
                itr.remove();
            }
        }
    }

    public String getQuery() {
        return buildQueryString();
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getHost() {
        return host;
    }

    /**
     * Joins pairs as key=value with '&', without encoding, and skips empty keys. (q, "a b") and
     * (n, 1) give "q=a b&n=1".
     */
    public String buildQueryString() {
        String queryString = "";
        boolean firstPair = true;

        if (hasQueryParams()) {
            for (Pair<String, String> param : queryParams) {
                String key   = param.first;
                String value = param.second;

                if (key.isEmpty()) {
                    continue;
                }

                if (firstPair) {
                    firstPair = false;
                } else {
                    queryString += "&";
                }

                queryString += key + "=" + value;
            }
        }

        return queryString;
    }

    /**
     * Joins like buildQueryString but URL-encodes keys and values as UTF-8. URLEncoder emits '+'
     * for a space, which is rewritten as %20; a literal '+' was already turned into %2B, so it is
     * unaffected. (q, "a b") and (n, 1) give "q=a%20b&n=1".
     */
    public String buildEncodedQueryString() {
        String queryString = "";
        boolean firstPair = true;

        try {
            if (hasQueryParams()) {
                for (Pair<String, String> param : queryParams) {
                    String key   = param.first;
                    String value = param.second;

                    if (key.isEmpty()) {
                        continue;
                    }

                    if (firstPair) {
                        firstPair = false;
                    } else {
                        queryString += "&";
                    }

                    queryString += URLEncoder.encode(key,   "UTF-8").replaceAll("\\+", "%20") + "="
                            +  URLEncoder.encode(value, "UTF-8").replaceAll("\\+", "%20");
                }
            }
        } catch (Throwable e) {
            throw ExceptionUtils.toRuntimeException(e);
        }

        return queryString;
    }

    /**
     * Writes every query pair as a text field, then each file part, then the "--boundary--" line,
     * and closes the writer. Text goes through the writer and file bytes through output, so the
     * writer is expected to wrap output. Write errors are only logged, and the result is true in
     * every case.
     */
    public boolean writeMultipart(PrintWriter writer, OutputStream output, String boundary) {
        if (hasQueryParams()) {
            for (Pair<String,String> param : queryParams) {
                writeFormField(writer, param.first, param.second, boundary);
            }
        }

        if (hasFormFiles()) {
            for (Pair<String, FilePart> form : formFiles) {
                String name = form.first;
                FilePart file = form.second;

                if (name.isEmpty() || null == file) {
                    continue;
                }

                writeFilePart(writer, name, file, output, boundary);
            }
        }

        writer.append("--").append(boundary).append("--").append("\r\n").flush();
        writer.close();

        return true;
    }

    public boolean writeFormFiles(OutputStream output, String boundary) {
        if (hasFormFiles()) {
            // This writer wraps output itself, so closing it also closes output. With no file
            // parts nothing is written and output stays open. Query pairs are not written here.
            PrintWriter writer = new PrintWriter(output);

            for (Pair<String, FilePart> form : formFiles) {
                String name = form.first;
                FilePart file = form.second;

                if (name.isEmpty() || null == file) {
                    continue;
                }

                writeFilePart(writer, name, file, output, boundary);
            }

            writer.append("--").append(boundary).append("--").append("\r\n").flush();
            writer.close();
        }

        return true;
    }

    /**
     * Emits one part: "--boundary", the Content-Disposition line with the name, a blank line, then
     * the value, each ended by CRLF.
     */
    private void writeFormField(PrintWriter writer, String name, String value, String boundary) {
        try {
            writer.append("--").append(boundary).append("\r\n");
            writer.append("Content-Disposition: form-data; name=\"").append(name).append("\"").append("\r\n");
            writer.append("\r\n");
            writer.append(value).append("\r\n");
            writer.flush();
        } catch (Exception e) {
            Log.info("HttpRequest", "addFormField", e);
        }
    }

    private void writeFilePart(PrintWriter writer, String name, FilePart file, OutputStream output, String boundary) {
        try {
            writer.append("--" + boundary).append("\r\n");
            writer.append("Content-Disposition: form-data; name=\""+name+"\"; filename=\"" + file.fileName + "\"").append("\r\n");
            writer.append("Content-Type: "+file.contentType).append("\r\n");
            writer.append("\r\n");
            // The headers must be flushed before the raw bytes go to output directly; otherwise
            // they would land after the file data in the stream.
            writer.flush();

            try {
                output.write(file.data);
                output.write("\r\n".getBytes());
                output.flush();
            } catch (IOException e) {
                Log.info("HttpRequest", "addFilePart", e);
            }
        } catch (Exception e) {
            Log.info("HttpRequest", "addFilePart", e);
        }
    }

    public String buildRequestUrl() {
        String url = this.baseUrl;
        if (!"".equals(url)) {
            url = this.baseUrl;
        }

        if (hasQueryParams()) {
            boolean firstParam = true;

            for (Pair<String, String> param : queryParams) {
                String key = param.first;
                String value = param.second;

                if (key.isEmpty()) {
                    continue;
                }

                if (firstParam) {
                    firstParam = false;
                    url += "?";
                } else {
                    url += "&";

                }

                try {
                    value = URLEncoder.encode(value, "UTF-8").replaceAll("\\+", "%20");
                } catch (UnsupportedEncodingException e) {
                    Log.info("HttpRequest", "getRequestURL", e);
                }

                url += key + "=" + value;
            }
        }

        return url;
    }

    /**
     * Returns the stored map itself, which setHeaders also keeps by reference. Caller changes
     * therefore affect this request; the result is null when no headers were set.
     */
    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public static interface Callback {
        public void onResponse(NetTask.Response response);
    }
}

package server;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One request to the replacement API server (part of the stand-in server): the parameters of the
 * query string and of a URL-encoded or multipart body, one list per name.
 */
public final class Request {
    public final String method;
    public final String path;
    /** The host the client asked for, with its port when it isn't the default one. */
    public final String host;
    public final boolean https;
    public final Map<String, List<String>> params = new LinkedHashMap<>();
    /** The request's headers and its body as sent (read as UTF-8). */
    public final Headers headers;
    public final String body;
    /** The bytes of each file part of a multipart body, by the part's name. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();

    Request(HttpExchange exchange) throws IOException {
        method = exchange.getRequestMethod();
        path = exchange.getRequestURI().getPath();
        String hostHeader = exchange.getRequestHeaders().getFirst("Host");
        host = hostHeader != null ? hostHeader : "127.0.0.1";
        https = exchange instanceof com.sun.net.httpserver.HttpsExchange;
        parseForm(exchange.getRequestURI().getRawQuery());
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        headers = exchange.getRequestHeaders();
        this.body = new String(body, StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(new String(body, StandardCharsets.ISO_8859_1), type.substring(type.indexOf("boundary=") + 9));
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
    }

    private void parseForm(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            add(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Text parts keep their value; a file part is noted by its file name and size, its bytes in files. */
    private void parseMultipart(String body, String boundary) {
        for (String part : body.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (headerEnd < 0 || nameAt < 0 || nameAt > headerEnd) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
            String value = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
            int fileAt = headers.indexOf("filename=\"");
            if (fileAt >= 0) {
                add(name, headers.substring(fileAt + 10, headers.indexOf('"', fileAt + 10)) + " (" + value.length() + " bytes)");
                files.put(name, value.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                add(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private void add(String name, String value) {
        params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
    }

    /** The first value, or null when the name wasn't sent. */
    public String param(String name) {
        List<String> values = params.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    public String param(String name, String fallback) {
        String value = param(name);
        return value == null || value.isEmpty() ? fallback : value;
    }

    public int intParam(String name, int fallback) {
        String value = param(name);
        return value == null || value.isEmpty() ? fallback : Integer.parseInt(value.trim());
    }

    /** Every value sent under the name, comma-separated values split, empty ones dropped. */
    public List<String> list(String name) {
        List<String> values = params.get(name);
        if (values == null) {
            return Collections.emptyList();
        }
        List<String> result = new ArrayList<>();
        for (String value : values) {
            for (String item : Arrays.asList(value.split(","))) {
                if (!item.trim().isEmpty()) {
                    result.add(item.trim());
                }
            }
        }
        return result;
    }

    /** An absolute URL on this server for a path the data files give, e.g. "/files/a.png". */
    public String url(String relative) {
        if (relative == null || relative.isEmpty() || relative.contains("://")) {
            return relative;
        }
        return (https ? "https://" : "http://") + host + relative;
    }
}

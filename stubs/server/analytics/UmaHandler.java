/*
 * Replacement for the UMA analytics server (its /i path), part of the replacement server: it
 * accepts the requests that com.torletro.uma.countly.CountlyCore posts when they carry app_key and
 * device_id and a UMA-H header that verifies (SHA256withRSA) against the public half of the
 * project's test key (src/main/assets/uma/uma.0), and records them.
 */
package server.analytics;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UmaHandler implements HttpHandler {
    /** Public half of the test key that the app ships as assets/uma/uma.0. */
    private static final String PUBLIC_KEY =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA1HsBL6+nr86KyDeZE4bTto11WlYikO1IL8FyuVTOn+RyZ8cw6u5R"
            + "HD/kDYewJWkyZkUVBeDYwLROiwmVc9EkfOa476tvuVuexnss8BxGmAXCNGJWmdBxXOM61Nuu5GCOys0LG2R91aC1APbODPX5"
            + "2qbEJXwKavrdoy2nlx9O/Nupmjvuk66v3VLZYbgQAiO1ason2ExjdU5c73v6cNrDZYnM49ka4pzpROj2DdMnR8aSQrl+HD6m"
            + "CH3qWtVSBZvCMPEMLYwN3ThRlVBsNjDxQSZqum31jdPfHnFiN9NI63/iXKd4vxkEMmVk8kfsmibPyk/FCGnTuqsqAdi5+ErJ"
            + "iQIDAQAB";

    private final List<Map<String, String>> received = Collections.synchronizedList(new ArrayList<>());

    /** The accepted requests' parameters, in the order they came. */
    public List<Map<String, String>> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                answer(exchange, 405, "Method not allowed");
                return;
            }
            String body = read(exchange.getRequestBody());
            Map<String, String> params = parse(body);
            if (isEmpty(params.get("app_key")) || isEmpty(params.get("device_id"))) {
                answer(exchange, 400, "Missing parameter: app_key and device_id are required");
            } else if (!verify(body, exchange.getRequestHeaders().getFirst("UMA-H"))) {
                answer(exchange, 403, "Bad or missing signature");
            } else {
                received.add(params);
                answer(exchange, 200, "Success");
            }
        } finally {
            exchange.close();
        }
    }

    private static boolean verify(String body, String signature) {
        if (signature == null) {
            return false;
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(PUBLIC_KEY)));
            Signature verifier = Signature.getInstance("SHA256withRSA");
            verifier.initVerify(key);
            verifier.update(body.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.getDecoder().decode(signature));
        } catch (Exception e) {
            return false;
        }
    }

    private static Map<String, String> parse(String body) {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    private static void answer(HttpExchange exchange, int code, String result) throws IOException {
        byte[] bytes = ("{\"result\":\"" + result + "\"}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

/*
 * The UMA analytics server's part of the replacement server (a stand-in for the maker's UMA
 * server, not its code). POST /i takes what com.torletro.uma.countly.CountlyCore posts: a request
 * with app_key and device_id whose UMA-H header verifies (SHA256withRSA over the body) against the
 * public half of the project's test key (src/main/assets/uma/uma.0) is stored and answered
 * "Success"; any other is refused with the reason. GET /o lists the stored requests of a
 * device_id.
 */
package server.analytics;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import server.ApiServer;
import server.Request;

public final class UmaApi {
    /** Public half of the test key that the app ships as assets/uma/uma.0. */
    private static final String PUBLIC_KEY =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA1HsBL6+nr86KyDeZE4bTto11WlYikO1IL8FyuVTOn+RyZ8cw6u5R"
            + "HD/kDYewJWkyZkUVBeDYwLROiwmVc9EkfOa476tvuVuexnss8BxGmAXCNGJWmdBxXOM61Nuu5GCOys0LG2R91aC1APbODPX5"
            + "2qbEJXwKavrdoy2nlx9O/Nupmjvuk66v3VLZYbgQAiO1ason2ExjdU5c73v6cNrDZYnM49ka4pzpROj2DdMnR8aSQrl+HD6m"
            + "CH3qWtVSBZvCMPEMLYwN3ThRlVBsNjDxQSZqum31jdPfHnFiN9NI63/iXKd4vxkEMmVk8kfsmibPyk/FCGnTuqsqAdi5+ErJ"
            + "iQIDAQAB";

    private final List<JsonObject> stored = new ArrayList<>();

    private UmaApi() {
    }

    public static void register(ApiServer server) {
        UmaApi api = new UmaApi();
        server.route("/i", api::write);
        server.route("/o", api::read);
    }

    private JsonObject write(Request request) {
        if (!"POST".equals(request.method)) {
            return result("Only POST is accepted");
        }
        if (isEmpty(request.param("app_key")) || isEmpty(request.param("device_id"))) {
            return result("Missing parameter \"app_key\" or \"device_id\"");
        }
        if (!verify(request.body, request.headers.getFirst("UMA-H"))) {
            return result("Bad or missing signature");
        }
        JsonObject params = new JsonObject();
        for (Map.Entry<String, List<String>> param : request.params.entrySet()) {
            params.addProperty(param.getKey(), param.getValue().get(0));
        }
        synchronized (stored) {
            stored.add(params);
        }
        return result("Success");
    }

    private JsonObject read(Request request) {
        JsonArray list = new JsonArray();
        synchronized (stored) {
            for (JsonObject params : stored) {
                if (params.get("device_id").getAsString().equals(request.param("device_id"))) {
                    list.add(params);
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("requests", list);
        return answer;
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

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static JsonObject result(String result) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", result);
        return answer;
    }
}

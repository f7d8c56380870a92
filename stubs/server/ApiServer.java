package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import server.bc.BcApi;
import server.chat.ChatApi;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import server.analytics.UmaApi;

/**
 * Replacement for the app maker's web API, which can't be had (a stand-in server, not the maker's
 * code). It listens on a loopback address (https on 443, plain http on 80) and answers every host
 * that stubs/server/hosts names. Each API is a module that registers its paths with {@link #route}
 * (web pages with {@link #pages}); answers are built from the JSON data files under stubs/server/data, files under
 * stubs/server/files are served as they are (a folder asked for as "name.zip" is zipped), and every
 * POST is recorded. Records and one-shot faults are reached through /_server/posts and
 * /_server/fail, so a test in another class loader sees the same server.
 */
public final class ApiServer {

    /** Builds the JSON answer of one path. */
    public interface Handler {
        JsonObject handle(Request request) throws Exception;
    }

    /** Builds a web page of the paths under a prefix: its HTML, or a link it sends the browser on to. */
    public interface PageHandler {
        Page handle(Request request) throws Exception;
    }

    /** A web page's answer: HTML, or a redirect when location is set. */
    public static final class Page {
        final String html;
        final String location;

        private Page(String html, String location) {
            this.html = html;
            this.location = location;
        }

        public static Page html(String html) {
            return new Page(html, null);
        }

        public static Page redirect(String location) {
            return new Page(null, location);
        }
    }

    private static final String PASSWORD = "changeit";
    private static ApiServer instance;

    final File root;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, PageHandler> pages = new ConcurrentHashMap<>();
    private final List<JsonObject> posts = new ArrayList<>();
    private final Map<String, String[]> faults = new ConcurrentHashMap<>();
    private final Map<String, byte[]> zips = new ConcurrentHashMap<>();
    /** Files uploaded to the server, by their name under /files/. */
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();

    private ApiServer(File root) {
        this.root = root;
    }

    /**
     * Starts the server once per class loader.
     */
    public static synchronized ApiServer start() throws Exception {
        if (instance == null) {
            ApiServer server = new ApiServer(new File(System.getProperty("server.root", "stubs/server")));
            NailApi.register(server);
            UmaApi.register(server);
            BcApi.register(server);
            ChatApi.register(server);
            server.listen();
            instance = server;
        }
        return instance;
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("api server on 127.0.0.1, data in " + instance.root.getAbsolutePath());
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Serves the web pages of every path that starts with the prefix. */
    public void pages(String prefix, PageHandler handler) {
        pages.put(prefix, handler);
    }

    /** Serves the bytes under /files/ + name from now on. */
    public void keep(String name, byte[] bytes) {
        uploads.put(name, bytes);
    }

    /** The handler registered for the path, or null. */
    public Handler handler(String path) {
        return routes.get(path);
    }

    /**
     * Binds a loopback address of its own (127.x.y.z, so test runs of other worktrees on the same
     * machine keep their own server) and writes the hosts file that the JVM reads
     * (-Djdk.net.hosts.file) from stubs/server/hosts with that address. Run without that setting,
     * it takes 127.0.0.1.
     */
    private void listen() throws Exception {
        int httpsPort = Integer.getInteger("server.httpsPort", 443);
        int httpPort = Integer.getInteger("server.httpPort", 80);
        File source = new File(root, "hosts");
        String hostsFile = System.getProperty("jdk.net.hosts.file");
        boolean own = hostsFile != null && !new File(hostsFile).getAbsoluteFile().equals(source.getAbsoluteFile());
        Random random = new Random();
        for (int attempt = 0; ; attempt++) {
            String address = own ? "127." + (1 + random.nextInt(250)) + "." + random.nextInt(256) + "." + (1 + random.nextInt(250)) : "127.0.0.1";
            HttpsServer https;
            HttpServer http;
            try {
                https = HttpsServer.create(new InetSocketAddress(address, httpsPort), 50);
                http = HttpServer.create(new InetSocketAddress(address, httpPort), 50);
            } catch (BindException e) {
                if (!own || attempt > 20) {
                    throw e;
                }
                continue;
            }
            SSLContext context = sslContext();
            // Sets up the JDK's TLS classes now, before a test host (Robolectric) puts another
            // security provider first, under which they fail to load.
            context.createSSLEngine();
            https.setHttpsConfigurator(new HttpsConfigurator(context));
            serve(https);
            serve(http);
            if (own) {
                StringBuilder hosts = new StringBuilder();
                for (String line : Files.readAllLines(source.toPath(), StandardCharsets.UTF_8)) {
                    hosts.append(line.endsWith(" localhost") || line.endsWith(" xmpp.service.example") ? line : line.replace("127.0.0.1", address)).append('\n');
                }
                new File(hostsFile).getParentFile().mkdirs();
                Files.write(new File(hostsFile).toPath(), hosts.toString().getBytes(StandardCharsets.UTF_8));
            }
            return;
        }
    }

    private void serve(HttpServer server) {
        server.createContext("/", this::exchange);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "api-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    /** The key pair that stubs/server/certs.sh makes at build time. */
    private SSLContext sslContext() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("server.keystore", "target/server/keystore.p12"))) {
            keyStore.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private void exchange(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request(exchange);
            String[] fault = faults.remove(request.path);
            if (fault != null) {
                send(exchange, Integer.parseInt(fault[0]), "text/html", fault[1].getBytes(StandardCharsets.UTF_8));
            } else if (request.path.startsWith("/_server/")) {
                admin(exchange, request);
            } else if (request.path.startsWith("/files/")) {
                file(exchange, request.path.substring("/files/".length()));
            } else if (page(request) != null) {
                if ("POST".equals(request.method)) {
                    record(request);
                }
                Page page = page(request).handle(request);
                if (page.location != null) {
                    exchange.getResponseHeaders().set("Location", page.location);
                    send(exchange, 302, "text/plain", new byte[0]);
                } else {
                    send(exchange, 200, "text/html; charset=utf-8", page.html.getBytes(StandardCharsets.UTF_8));
                }
            } else {
                Handler handler = routes.get(request.path);
                if (handler == null) {
                    send(exchange, 404, "text/plain", ("no such path: " + request.path).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                if ("POST".equals(request.method)) {
                    record(request);
                }
                sendJson(exchange, handler.handle(request));
            }
        } catch (Throwable e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private PageHandler page(Request request) {
        for (Map.Entry<String, PageHandler> page : pages.entrySet()) {
            if (request.path.startsWith(page.getKey())) {
                return page.getValue();
            }
        }
        return null;
    }

    private void record(Request request) {
        JsonObject post = new JsonObject();
        post.addProperty("path", request.path);
        post.addProperty("host", request.host);
        JsonObject params = new JsonObject();
        for (Map.Entry<String, List<String>> param : request.params.entrySet()) {
            params.addProperty(param.getKey(), String.join(",", param.getValue()));
        }
        post.add("params", params);
        synchronized (posts) {
            posts.add(post);
        }
    }

    /**
     * GET /_server/posts[?path=...] lists the recorded posts; POST /_server/fail with path, code
     * and body makes the next request to that path answer so.
     */
    private void admin(HttpExchange exchange, Request request) throws IOException {
        if (request.path.equals("/_server/fail")) {
            faults.put(request.param("path"), new String[]{request.param("code", "500"), request.param("body", "")});
            sendJson(exchange, ok());
            return;
        }
        JsonArray list = new JsonArray();
        synchronized (posts) {
            for (JsonObject post : posts) {
                if (request.param("path") == null || request.param("path").equals(post.get("path").getAsString())) {
                    list.add(post);
                }
            }
        }
        JsonObject answer = ok();
        answer.add("posts", list);
        sendJson(exchange, answer);
    }

    private void file(HttpExchange exchange, String name) throws IOException {
        File file = new File(root, "files/" + name);
        if (name.contains("..")) {
            send(exchange, 403, "text/plain", new byte[0]);
        } else if (uploads.containsKey(name)) {
            send(exchange, 200, "application/octet-stream", uploads.get(name));
        } else if (file.isFile()) {
            send(exchange, 200, name.endsWith(".png") ? "image/png" : "application/octet-stream", Files.readAllBytes(file.toPath()));
        } else if (name.endsWith(".zip") && new File(root, "files/" + name.substring(0, name.length() - 4)).isDirectory()) {
            send(exchange, 200, "application/zip", zip(name));
        } else {
            send(exchange, 404, "text/plain", ("no such file: " + name).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A served folder zipped once, entries sorted and dated alike, so its MD5 holds. */
    byte[] zip(String name) throws IOException {
        byte[] bytes = zips.get(name);
        if (bytes == null) {
            File dir = new File(root, "files/" + name.substring(0, name.length() - 4));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                addToZip(zip, dir, "");
            }
            bytes = out.toByteArray();
            zips.put(name, bytes);
        }
        return bytes;
    }

    private static void addToZip(ZipOutputStream zip, File dir, String prefix) throws IOException {
        File[] children = dir.listFiles();
        Arrays.sort(children);
        for (File child : children) {
            if (child.isDirectory()) {
                addToZip(zip, child, prefix + child.getName() + "/");
            } else {
                ZipEntry entry = new ZipEntry(prefix + child.getName());
                entry.setTime(315532800000L);
                zip.putNextEntry(entry);
                zip.write(Files.readAllBytes(child.toPath()));
                zip.closeEntry();
            }
        }
    }

    String md5(byte[] bytes) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** Reads a data file on every call, so edits show at once. */
    JsonElement data(String name) throws IOException {
        try (Reader reader = Files.newBufferedReader(new File(root, "data/" + name).toPath(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }

    static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "OK");
        return answer;
    }

    static JsonObject error(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "ERROR");
        answer.addProperty("message", message);
        return answer;
    }

    private void sendJson(HttpExchange exchange, JsonObject answer) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}

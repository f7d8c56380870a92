package com.torletro.you;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.pf.common.PfCommon;
import com.torletro.you.chat.ChatConnection;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.function.BooleanSupplier;

/**
 * Test helper: the chat's XMPP server (prosody, started by .ci/run or here through
 * stubs/server/chat/prosody.sh) and the module's init as the host app makes it.
 */
public final class ChatTests {
    public static final String DOMAIN_URL = "https://chat.service.example";

    private ChatTests() {
    }

    /**
     * Starts this checkout's prosody (when .ci/run has not) and gives its "host:port".
     */
    public static String startProsody() throws Exception {
        Process process = new ProcessBuilder("bash", "stubs/server/chat/prosody.sh").inheritIO().start();
        if (process.waitFor() != 0) {
            throw new IllegalStateException("prosody did not start");
        }
        return "localhost:" + new String(Files.readAllBytes(new File("target/prosody/port").toPath())).trim();
    }

    public static Application app() {
        Application app = RuntimeEnvironment.getApplication();
        PfCommon.init(app, Collections.<String>emptyList());
        AppDataManager.instance().init(app);
        return app;
    }

    /**
     * Inits the module as the user and waits until the chat is signed in.
     */
    public static void signIn(long userId) throws Exception {
        InitParams params = new InitParams();
        params.context = app();
        params.domainUrl = DOMAIN_URL;
        params.chatServer = startProsody();
        params.userId = userId;
        params.username = token(userId);
        params.token = token(userId);
        UModuleFacade.init(params);
        waitFor(() -> ChatConnection.getInstance().isConnected()
                && String.valueOf(userId).equals(AppSession.getInstance().getSelfInfo() != null
                ? String.valueOf(AppSession.getInstance().getSelfInfo().userId) : null));
    }

    public static String token(long userId) {
        return "token-" + userId;
    }

    /**
     * Makes another user known to the chat server (its account included), as that user's init does.
     */
    public static void initOnServer(long userId) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(DOMAIN_URL + "/chat/init").openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("userId=" + userId + "&token=" + token(userId)).getBytes(StandardCharsets.UTF_8));
        }
        if (connection.getResponseCode() != 200) {
            throw new IllegalStateException("init of " + userId + " failed");
        }
        connection.getInputStream().readAllBytes();
    }

    /**
     * Runs the main looper until the condition holds, for at most 20 seconds.
     */
    public static void waitFor(BooleanSupplier condition) throws Exception {
        waitFor(condition, 20000);
    }

    public static void waitFor(BooleanSupplier condition, long timeoutMillis) throws Exception {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            Thread.sleep(50);
        }
    }
}

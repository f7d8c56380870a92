package com.torletro.beautycircle.model.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torletro.beautycircle.BcTasks;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NetworkFeedbackTest {
    // The nail app's feedback address (its NetworkManager.getFeedbackUrl()).
    private static final String URL = "https://feedback.vendor.example/prog/support/app/feedback.jsp";

    @Before
    public void setUp() throws Exception {
        BcTasks.start();
    }

    @Test
    public void feedbackWithAttachmentReachesTheServer() throws Exception {
        NetworkFeedback.FeedbackConfig config = new NetworkFeedback.FeedbackConfig();
        config.product = "Nails";
        config.version = "1.0";
        NetworkFeedback.FeedbackRequest request = new NetworkFeedback.FeedbackRequest(config);
        request.email = "tester@example.com";
        request.question = "Where are my designs?";
        File log = File.createTempFile("log", ".txt");
        Files.write(log.toPath(), "started".getBytes(StandardCharsets.UTF_8));
        NetworkFile.Attachment attachment = new NetworkFile.Attachment();
        attachment.contentType = "text/plain";
        attachment.fileName = "log.txt";
        attachment.file = log;
        request.attachments = new ArrayList<>();
        request.attachments.add(attachment);

        NetworkFeedback.FeedbackResult result = BcTasks.await(NetworkFeedback.sendFeedback(URL, request));
        assertEquals(NetworkFeedback.FeedbackResult.STATUS_OK, result.status);

        JSONArray posts;
        try (InputStream in = new URL("https://feedback.vendor.example/_server/posts?path=/prog/support/app/feedback.jsp").openStream()) {
            posts = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("posts");
        }
        JSONObject params = posts.getJSONObject(posts.length() - 1).getJSONObject("params");
        assertEquals("Where are my designs?", params.getString("question"));
        assertEquals("Nails", params.getString("product"));
        assertTrue(params.getString("attachment1").startsWith("log.txt"));
    }

    @Test
    public void feedbackWithoutAddressFailsAsNotInitialized() throws Exception {
        assertEquals(NetworkManager.NetworkErrorCode.E_NOT_INITIALIZED.getCode(),
                BcTasks.errorOf(NetworkFeedback.sendFeedback(null, new NetworkFeedback.FeedbackRequest())));
    }
}

/*
 * Records the "BC_Share" analytics event and can also report it to Crashlytics Answers. The
 * event's own parameters are always set. The Answers report depends on the build role and on the
 * operation.
 */
package com.torletro.beautycircle.controller.analytics;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.ShareEvent;
import com.torletro.beautycircle.Globals;
import com.renvivel.analytics.AnalyticsEvent;

public class ShareEvent2 extends AnalyticsEvent {
    public ShareEvent2(String account,
                       String source,
                       String operation,
                       String postId,
                       String contentType,
                       String category) {
        super("BC_Share");

        java.util.Map<String, String> m = new java.util.HashMap<String, String>();
        // contentType and category are not stored here; they are sent only to Answers.
        m.put("account", account);
        m.put("source", source);
        m.put("operation", operation);
        m.put("post_id", postId);
        m.put("ver", "2");
        // Answers logging is skipped whenever Globals.isBuildDefaultRole() returns true.
        if (!Globals.isBuildDefaultRole()) {
            // "share" logs a share and "visit" logs a content view; any other operation sends
            // nothing to Answers. Calling equals on the constant keeps a null operation from
            // throwing.
            if ("share".equals(operation)) {
                Answers.getInstance().logShare(new ShareEvent()
                        .putMethod(source)
                        .putContentType(contentType)
                        .putCustomAttribute("Category", category)
                        .putContentId(postId));
            } else if ("visit".equals(operation)) {
                Answers.getInstance().logContentView(new ContentViewEvent()
                        .putContentType(contentType)
                        .putCustomAttribute("Category", category)
                        .putContentId(postId));
            }
        }
        setParams(m);
    }
}

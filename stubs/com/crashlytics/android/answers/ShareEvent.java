/*
 * Stand-in for Crashlytics Answers (com.crashlytics.android.answers.ShareEvent).
 */
package com.crashlytics.android.answers;

public class ShareEvent extends AnswersEvent<ShareEvent> {
    public ShareEvent putMethod(String method) {
        // Lands among custom attributes, which Answers keeps separate.
        attributes.put("method", method);
        return this;
    }

    public ShareEvent putContentType(String contentType) {
        attributes.put("contentType", contentType);
        return this;
    }

    public ShareEvent putContentId(String contentId) {
        attributes.put("contentId", contentId);
        return this;
    }

    @Override
    String getName() {
        return "share";
    }
}

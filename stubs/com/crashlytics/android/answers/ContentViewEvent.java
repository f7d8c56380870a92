/*
 * Stand-in for Crashlytics Answers (com.crashlytics.android.answers.ContentViewEvent).
 */
package com.crashlytics.android.answers;

public class ContentViewEvent extends AnswersEvent<ContentViewEvent> {
    public ContentViewEvent putContentType(String contentType) {
        // Lands among custom attributes, which Answers keeps separate.
        attributes.put("contentType", contentType);
        return this;
    }

    public ContentViewEvent putContentId(String contentId) {
        attributes.put("contentId", contentId);
        return this;
    }

    @Override
    String getName() {
        return "contentView";
    }
}

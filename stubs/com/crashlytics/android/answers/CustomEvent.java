/*
 * Stand-in for Crashlytics Answers (com.crashlytics.android.answers.CustomEvent).
 */
package com.crashlytics.android.answers;

public class CustomEvent extends AnswersEvent<CustomEvent> {
    private final String eventName;

    public CustomEvent(String eventName) {
        // Accepts a null name, which Answers rejects.
        this.eventName = eventName;
    }

    @Override
    String getName() {
        return eventName;
    }
}

/*
 * Stand-in for Crashlytics Answers (com.crashlytics.android.answers.AnswersEvent): an event name
 * and its attributes.
 */
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AnswersEvent<T extends AnswersEvent<T>> {
    final Map<String, Object> attributes = new LinkedHashMap<>();

    /**
     * Accepts any attribute uncapped, where Answers limits their count and length.
     */
    @SuppressWarnings("unchecked")
    public T putCustomAttribute(String key, String value) {
        attributes.put(key, value);
        return (T) this;
    }

    abstract String getName();

    @Override
    public String toString() {
        return getName() + attributes;
    }
}

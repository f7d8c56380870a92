package com.renvivel.analytics;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * An analytics event: a name (e.g. "BC_Contest") and its string parameters.
 */
public class AnalyticsEvent {
    private final String name;
    private Map<String, String> params = Collections.emptyMap();

    public AnalyticsEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Map<String, String> getParams() {
        return params;
    }

    /**
     * Keeps a copy; entries with a null value are left out.
     */
    protected void setParams(Map<String, String> params) {
        Map<String, String> copy = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                copy.put(entry.getKey(), entry.getValue());
            }
        }
        this.params = copy;
    }

    @Override
    public String toString() {
        return name + params;
    }
}

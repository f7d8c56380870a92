package com.pf.common.network;

import com.pf.common.utility.HttpRequest;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Steps every request of the app's server goes through before it is sent, e.g. adding the
 * parameters that all requests carry. The app adds them at start.
 */
public final class RequestPreprocessor {

    public interface Step {
        void prepare(HttpRequest request);
    }

    private static final List<Step> steps = new CopyOnWriteArrayList<>();

    private RequestPreprocessor() {
    }

    public static void add(Step step) {
        steps.add(step);
    }

    public static void prepare(HttpRequest request) {
        for (Step step : steps) {
            step.prepare(request);
        }
    }
}

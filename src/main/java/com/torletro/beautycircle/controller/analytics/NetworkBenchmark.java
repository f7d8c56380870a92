package com.torletro.beautycircle.controller.analytics;

import java.util.HashMap;
import java.util.Map;

public class NetworkBenchmark extends com.renvivel.analytics.AnalyticsEvent {
    private static final String ANA_EVENT_KEY = "Benchmark_Network";

    private static final String ANA_DOMAIN_KEY = "domain";
    private static final String ANA_API_KEY = "api";
    private static final String ANA_PARAMS_KEY = "params";
    private static final String ANA_RESPONSE_CODE_KEY = "responseCode";
    private static final String ANA_RESPONSE_TIME_KEY = "responseTime";

    public NetworkBenchmark(String domain, String url, String params, String responseCode, String responseTime) {
        super(ANA_EVENT_KEY);
        Map<String, String> param = new HashMap<String, String>();
        param.put(ANA_DOMAIN_KEY, domain);
        // The api key is set only when url is longer than domain; otherwise it is left out.
        if (url.length() > domain.length()) {
            // API path following the domain, with slashes turned into underscores
            int apiPathStart = url.indexOf(domain) + domain.length() + 1;
            param.put(ANA_API_KEY, apiPathStart <= url.length() ?
                    url.substring(apiPathStart).replace("/", "_") : null);
        }
        param.put(ANA_PARAMS_KEY, params);
        param.put(ANA_RESPONSE_CODE_KEY, responseCode);
        param.put(ANA_RESPONSE_TIME_KEY, responseTime);
        setParams(param);
    }
}

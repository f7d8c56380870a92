/*
 * Builds the "Benchmark_ImageDownload" event from a single download-info object. Its fields d, c
 * and b are copied under "url", "contentLength" and "duration", with no version key.
 */
package com.torletro.beautycircle.controller.analytics;

import java.util.HashMap;
import java.util.Map;

public class ImageDownloadBenchmark extends com.renvivel.analytics.AnalyticsEvent {
    private static final String ANA_EVENT_KEY = "Benchmark_ImageDownload";

    private static final String ANA_URL_KEY = "url";
    private static final String ANA_CONTENT_LENGTH_KEY = "contentLength";
    private static final String ANA_DURATION_KEY = "duration";
    private static final String ANA_SPEED_KEY = "speed";

    public ImageDownloadBenchmark(com.nostra13.universalimageloader.core.download.a_2.a_3 info) {
        super(ANA_EVENT_KEY);
        Map<String, String> param = new HashMap<String, String>();
        param.put(ANA_URL_KEY, info.d);
        param.put(ANA_CONTENT_LENGTH_KEY, Integer.toString(info.c));
        param.put(ANA_DURATION_KEY, Long.toString(info.b));
        // Speed is c divided by b in whole numbers and is skipped when b is 0 so the division
        // cannot fail; 50000 over 200 gives "250".
        if (info.b != 0) {
            param.put(ANA_SPEED_KEY, Integer.toString((int) (info.c / info.b)));
        }
        setParams(param);
    }
}

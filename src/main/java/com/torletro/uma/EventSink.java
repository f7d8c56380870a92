/*
 * Contract for an event recorder that can be started, stopped, fed counted and summed events, and
 * flushed.
 */
package com.torletro.uma;

import java.util.Map;

interface EventSink {

    void start();

    void stop();

    void recordEvent(String key, Map<String, String> segmentation, int count, double sum);

    void flush();
}

/*
 * Holds an analytics event as a name plus string parameters, made only through the nested builder,
 * which seeds a "ver" parameter and then takes key-value pairs.
 */
package com.pf.youcamnail.clflurry;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class Event2 {

    private String eventName;
    private Map<String, String> params;
    /**
     * Always set to 1 by the constructor, whatever "ver" string the builder put in the parameters.
     */
    private int version;

    private Event2(EventBuilder builder) {
        eventName = builder.eventName;
        // Takes the builder's own map rather than a copy, so pairs added to the builder after
        // build also show up here.
        params = builder.params;
        version = 1;
    }

    public String getEventName() {
        return eventName;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public int getVersion() {
        return version;
    }

    static class EventBuilder {

        private String eventName;
        private Map<String, String> params;

        EventBuilder(@NonNull String eventName, @NonNull String version){
            this.eventName = eventName;
            params = new HashMap<>();
            // A later addParam with key "ver" replaces this value, since the HashMap keeps one
            // value per key.
            params.put("ver", version);
        }

        // Empty or null keys and values are skipped.
        @NonNull
        EventBuilder addParam(@NonNull String key, @NonNull String value) {
            if (null != key && null != value && key.length() > 0 && value.length() > 0) {
                params.put(key, value);
            }
            return this;
        }

        Event2 build(){
            return new Event2(this);
        }
    }
}

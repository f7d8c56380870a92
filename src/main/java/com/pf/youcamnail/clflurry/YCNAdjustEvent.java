/*
 * Builds the "YCN_Adjust" event at version "1": the constructor records the operation, an optional
 * source can be added, and build returns the event.
 */
package com.pf.youcamnail.clflurry;

import androidx.annotation.NonNull;

public class YCNAdjustEvent {

    public static class AdjustEventBuilder{

        private final Event2.EventBuilder eventBuilder;

        public AdjustEventBuilder(Operation operation) {
            this.eventBuilder = new Event2.EventBuilder("YCN_Adjust", "1");
            eventBuilder.addParam(Operation.getKey(), operation.value);
        }

        /**
         * Calling this twice keeps only the last source, as the map holds one value per key.
         */
        @NonNull
        public AdjustEventBuilder withSource(@NonNull Source value) {
            eventBuilder.addParam(Source.getKey(), value.value);
            return this;
        }

        public Event2 build(){
            return eventBuilder.build();
        }

    }

    /**
     * Only one operation exists, so every adjust event records show under "operation".
     */
    public enum Operation {
        show("show");

        private final String value;

        Operation(String value) {
            this.value = value;
        }

        static final String getKey() {
            return "operation";
        }
    }

    /**
     * Parameter: source
     */
    public enum Source {
        unknown("unknown"),
        handcam("handcam"), // from hand camera
        singleview("singleview"), // from single view
        lobby("lobby");

        private final String value;

        Source(@NonNull String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        static final String getKey(){
            return "source";
        }

        /**
         * Matches ignoring case and falls back to unknown for null or unmatched input, e.g.
         * "HandCam" gives handcam and "camera" gives unknown.
         */
        public static final Source fromValue(String value) {
            Source result = unknown;
            if (value != null) {
                for (Source item : Source.values()) {
                    if (value.equalsIgnoreCase(item.value)) {
                        result = item;
                        break;
                    }
                }
            }

            return result;
        }
    }
}

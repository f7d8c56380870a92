/*
 * Creates "YCN_My_Design" events from an Operation and an optional project count.
 */
package com.pf.youcamnail.clflurry;

import androidx.annotation.NonNull;

/**
 * Groups the builder and the operation values of this event.
 */
public class YCNMyDesignEvent {

    /**
     * Builder for "YCN_My_Design" events, schema version "1".
     */
    public static class Builder {

        private final Event2.EventBuilder eventBuilder;

        public Builder(@NonNull Operation operation) {
            this.eventBuilder = new Event2.EventBuilder("YCN_My_Design", "1");
            // The operation is stored under "operation" using the constant's string value.
            eventBuilder.addParam(Operation.getKey(), operation.getValue());
        }

        @NonNull
        public Builder setProjectCount(@NonNull String count) {
            eventBuilder.addParam("project_count", count);
            return this;
        }

        public Event2 build() {
            return eventBuilder.build();
        }
    }

    public enum Operation {
        show("show"), home("home"), edit("edit"), share("share"), delete("delete"), click_photo("click_photo");

        private final String value;

        Operation(@NonNull String value) {
            this.value = value;
        }

        String getValue() {
            return value;
        }

        static String getKey() {
            return "operation";
        }
    }
}

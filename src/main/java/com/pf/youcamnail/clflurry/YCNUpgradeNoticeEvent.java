/*
 * Builds "YCN_Upgrade_Notice" events. The constructor sets the operation, and the chained setters
 * add the page and a count. Both enums supply their own keys and values, so the strings sent stay
 * defined inside the enums.
 */
package com.pf.youcamnail.clflurry;

import androidx.annotation.NonNull;

public class YCNUpgradeNoticeEvent {

    /**
     * Builder for "YCN_Upgrade_Notice" events, schema version "1".
     */
    public static class Builder {

        private final Event2.EventBuilder eventBuilder;

        public Builder(@NonNull Operation operation) {
            this.eventBuilder = new Event2.EventBuilder("YCN_Upgrade_Notice", "1");
            // The operation is sent under "operation" with the constant's value.
            eventBuilder.addParam(Operation.getKey(), operation.getValue());
        }

        @NonNull
        public Builder setPage(@NonNull Page page) {
            // The page goes under the key "page", with value home or others.
            eventBuilder.addParam(Page.getKey(), page.getValue());
            return this;
        }

        @NonNull
        public Builder setCount(@NonNull String count) {
            // The count is sent as given, a string.
            eventBuilder.addParam("count", count);
            return this;
        }

        public Event2 build() {
            return eventBuilder.build();
        }
    }

    public enum Operation {
        show("show"), cancel("cancel"), upgrade("upgrade");

        private final String value;

        Operation(@NonNull String value) {
            this.value = value;
        }

        String getValue() {
            return value;
        }

        /**
         * A static key shared by all operations.
         */
        static String getKey() {
            return "operation";
        }
    }

    public enum Page {
        home("home"), others("others");

        private final String value;

        Page(@NonNull String value) {
            this.value = value;
        }

        String getValue() {
            return value;
        }

        /**
         * The key for the page parameter, used by setPage.
         */
        static String getKey() {
            return "page";
        }
    }
}

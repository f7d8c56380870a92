/*
 * Builds "YCN_Sharing_Page" events: an operation from the constructor plus optional stay time, tag
 * count and contest id, each added to one Event2.EventBuilder and turned into an Event2 by build.
 */
package com.pf.youcamnail.clflurry;

import androidx.annotation.NonNull;

public class YCNSharingPageEvent {

    /**
     * Builder for "YCN_Sharing_Page" events, schema version "1".
     */
    public static class Builder {

        private final Event2.EventBuilder eventBuilder;

        public Builder(@NonNull Operation operation) {
            this.eventBuilder = new Event2.EventBuilder("YCN_Sharing_Page", "1");
            // The first parameter is always "operation".
            eventBuilder.addParam(Operation.getKey(), operation.getValue());
        }

        @NonNull
        public Builder setStayTime(@NonNull String stayTime) {
            // The key is "staytime", as in the hand camera events.
            eventBuilder.addParam("staytime", stayTime);
            return this;
        }

        @NonNull
        public Builder setTagCount(@NonNull String tagCount) {
            // The tag count is sent as a string and is not checked.
            eventBuilder.addParam("tag_count", tagCount);
            return this;
        }

        @NonNull
        public Builder setContestId(@NonNull String contestId) {
            // Used with the campaign_show and campaign_click operations.
            eventBuilder.addParam("contest_id", contestId);
            return this;
        }

        public Event2 build() {
            return eventBuilder.build();
        }
    }

    public enum Operation {
        show("show"), home("home"), my_designs("my_designs"), create_new("create_new"), save("save"),
        share("share"), campaign_show("campaign_show"), campaign_click("campaign_click");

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

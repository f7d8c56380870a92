/*
 * Wraps a push-receipt Event2 so that it can only be made through Builder. FlurryReporter reads
 * the package-private field and logs it. The setters add the ids, the provider value and the
 * reason.
 */
package com.pf.youcamnail.clflurry;

import androidx.annotation.NonNull;

/**
 * "YCN_Push_Notification_Received": a push arrived, with its ids, its provider and the reason it
 * was or was not shown (a PushListener.FilteredReason name).
 */
public class YCNPushNotificationReceivedEvent {
    /**
     * Package-private so that FlurryReporter in this package can log the wrapped event.
     */
    final Event2 event;

    /**
     * Private, so Builder.build is the only way to create an instance.
     */
    private YCNPushNotificationReceivedEvent(Event2 event) {
        this.event = event;
    }

    public static class Builder {
        /**
         * Created with the field, so unlike the other builders this one starts with no operation
         * parameter.
         */
        private final Event2.EventBuilder eventBuilder = new Event2.EventBuilder("YCN_Push_Notification_Received", "1");

        @NonNull
        public Builder setIid(String iid) {
            eventBuilder.addParam("iid", iid);
            return this;
        }

        @NonNull
        public Builder setNid(String nid) {
            eventBuilder.addParam("nid", nid);
            return this;
        }

        @NonNull
        public Builder setProvider(@NonNull Provider provider) {
            // Sends the provider's lower-case value, such as "google", not the constant's name.
            eventBuilder.addParam("provider", provider.getValue());
            return this;
        }

        @NonNull
        public Builder setReason(String reason) {
            // Expected to be a PushListener.FilteredReason name.
            eventBuilder.addParam("reason", reason);
            return this;
        }

        public YCNPushNotificationReceivedEvent build() {
            return new YCNPushNotificationReceivedEvent(eventBuilder.build());
        }
    }

    public enum Provider {
        GOOGLE("google"), BAIDU("baidu");

        private final String value;

        Provider(@NonNull String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}

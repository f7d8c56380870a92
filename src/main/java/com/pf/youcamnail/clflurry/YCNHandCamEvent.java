/*
 * Builds "YCN_HandCam" events. The constructor records the operation, and the optional chained
 * setters add parameters to one Event2.EventBuilder, each enum sent by its name, until build
 * returns the Event2.
 */
package com.pf.youcamnail.clflurry;

import androidx.annotation.NonNull;

/**
 * "YCN_HandCam" events of the hand camera. Each enum's name is the value that is sent.
 */
public class YCNHandCamEvent {

    public static class Builder {

        private final Event2.EventBuilder eventBuilder;

        public Builder(@NonNull Operation operation) {
            this.eventBuilder = new Event2.EventBuilder("YCN_HandCam", "1");
            // Every event carries "operation"; the remaining parameters depend on which setters
            // are called.
            eventBuilder.addParam("operation", operation.name());
        }

        @NonNull
        public Builder elapsed(@NonNull String value) {
            // The elapsed value goes out under the key "staytime", the same key used by the
            // confirm screen's event.
            eventBuilder.addParam("staytime", value);
            return this;
        }

        @NonNull
        public Builder skinBeautify(@NonNull SkinBeautify value) {
            eventBuilder.addParam("skinbeautify", value.name());
            return this;
        }

        @NonNull
        public Builder extra(@NonNull String value) {
            // A free-form string sent under the key "extra".
            eventBuilder.addParam("extra", value);
            return this;
        }

        @NonNull
        public Builder touchCapture(@NonNull TouchCapture value) {
            eventBuilder.addParam("touch_capture", value.name());
            return this;
        }

        @NonNull
        public Builder hand(@NonNull Hand value) {
            eventBuilder.addParam("hand", value.name());
            return this;
        }

        @NonNull
        public Builder popUpFail(@NonNull PupUpFail value) {
            // The key is "popup_fail", and the value is retake or cancel.
            eventBuilder.addParam("popup_fail", value.name());
            return this;
        }

        public Event2 build() {
            return eventBuilder.build();
        }
    }

    public enum Operation {
        show, back, timer, change_hand, skinbeautify, capture
    }

    public enum SkinBeautify {
        on, off
    }

    public enum TouchCapture {
        on, off
    }

    public enum Hand {
        left, right
    }

    /**
     * The button picked in the dialog shown when no nails were found.
     */
    public enum PupUpFail {
        retake, cancel
    }
}

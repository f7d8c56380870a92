/*
 * Builds "YCN_HandCam_Confirm" events. The constructor sets the operation, and each chained setter
 * adds one parameter to the same Event2.EventBuilder before build produces the Event2.
 */
package com.pf.youcamnail.clflurry;

import androidx.annotation.NonNull;

/**
 * "YCN_HandCam_Confirm" events of the camera result screen. Each enum's name is the value that is
 * sent.
 */
public class YCNHandCamConfirmEvent {

    public static class Builder {

        private final Event2.EventBuilder eventBuilder;

        public Builder(@NonNull Operation operation) {
            this.eventBuilder = new Event2.EventBuilder("YCN_HandCam_Confirm", "1");
            // The operation is always the first parameter, under the key "operation".
            eventBuilder.addParam("operation", operation.name());
        }

        @NonNull
        public Builder setDuration(@NonNull String value) {
            // The duration is sent under the key "staytime".
            eventBuilder.addParam("staytime", value);
            return this;
        }

        @NonNull
        public Builder setChangeSkinBeautify(@NonNull ChangeSkinBeautify value) {
            // The yes or no choice is sent as the enum's name.
            eventBuilder.addParam("change_skinbeautify", value.name());
            return this;
        }

        @NonNull
        public Builder setSkinBeautifyIntensity(@NonNull String value) {
            eventBuilder.addParam("skinbeautify_intensity", value);
            return this;
        }

        @NonNull
        public Builder setLengthenIntensity(@NonNull String value) {
            eventBuilder.addParam("lengthen_intensity", value);
            return this;
        }

        public Event2 build() {
            return eventBuilder.build();
        }
    }

    public enum Operation {
        show, model_hand, retake, start, click_nail
    }

    public enum ChangeSkinBeautify {
        yes, no
    }
}

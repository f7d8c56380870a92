package com.pf.youcamnail.clflurry;

/**
 * Events of the hand camera result and its fine tune: which action the user took.
 */
public class YCNHandCamConfirmEvent {

    public static class Builder {

        private final Event2.EventBuilder eventBuilder;

        public Builder(Operation operation) {
            this.eventBuilder = new Event2.EventBuilder("YCN_HandCam_Confirm", "1");
            eventBuilder.addParam(Operation.getKey(), operation.value);
        }

        public Event2 build() {
            return eventBuilder.build();
        }
    }

    public enum Operation {
        click_nail("click_nail");

        private final String value;

        Operation(String value) {
            this.value = value;
        }

        static String getKey() {
            return "operation";
        }
    }
}

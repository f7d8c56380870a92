/*
 * Builds "YCN_Lobby_BrandBtn" events: the operation is set in the constructor, then the brand name
 * and id are chained on before build.
 */
package com.pf.youcamnail.clflurry;

/**
 * Events of the brand buttons in the looks panel: a brand shown in the list or clicked.
 */
public class YCNLobbyBrandBtnEvent {

    public static class BrandBtnEventBuilder {

        private final Event2.EventBuilder eventBuilder;

        public BrandBtnEventBuilder(Operation operation) {
            this.eventBuilder = new Event2.EventBuilder("YCN_Lobby_BrandBtn", "1");
            // The key comes from Operation.getKey, and the value is the enum's stored string,
            // which here equals its name.
            eventBuilder.addParam(Operation.getKey(), operation.value);
        }

        public BrandBtnEventBuilder withBrandName(String value) {
            eventBuilder.addParam("brand_name", value);
            return this;
        }

        public BrandBtnEventBuilder withBrandId(String value) {
            eventBuilder.addParam("brand_id", value);
            return this;
        }

        public Event2 build() {
            return eventBuilder.build();
        }
    }

    public enum Operation {
        show("show"),
        click("click");

        private final String value;

        Operation(String value) {
            this.value = value;
        }

        /**
         * Shared by every constant, so the operation key is defined in one place.
         */
        static String getKey() {
            return "operation";
        }
    }
}
